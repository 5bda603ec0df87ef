/*
 * Converts the now-serving detail variant of the store view model between JSON and
 * GetStoreViewModelQuery.OnNowServingDetailViewModel. fromJson matches each key against
 * FARM_FIELD_NAMES with selectName, stores the value in a nullable holder chosen by index, and
 * builds the model from the holders after the loop. toJson writes the same six names in the same
 * order. It uses StringAdapter for five of them and AnyAdapter for imageUrl, so both directions
 * treat that field alike.
 */
package app.graphql.adapter

import app.api.operations.GetStoreViewModelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for [GetStoreViewModelQuery.OnNowServingDetailViewModel].
 */
object OnNowServingDetailViewModelAdapter : Adapter<GetStoreViewModelQuery.OnNowServingDetailViewModel> {

    /**
     * Every field is required, so the result either has all six or a !! throws
     * NullPointerException. imageUrl goes through AnyAdapter and keeps whatever JSON type arrives
     * rather than a String.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoreViewModelQuery.OnNowServingDetailViewModel {
        var id: kotlin.String? = null
        var title: kotlin.String? = null
        var prefix: kotlin.String? = null
        var farmName: kotlin.String? = null
        var farmDescription: kotlin.String? = null
        // This is typed Any because AnyAdapter picks the runtime type from the JSON token, for
        // example a String for a quoted value or a Map for an object.
        var imageUrl: Any? = null

        while (true) {
            // Each index is a position in FARM_FIELD_NAMES. Changing the list order without the
            // branches puts values into the wrong fields. Anything outside 0..5 ends the loop.
            when (reader.selectName(FARM_FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> prefix = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> farmName = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> farmDescription = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> imageUrl = AnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Reaching here means selectName found no further match. Each !! then checks one field,
        // and the first missing one in argument order throws.
        return GetStoreViewModelQuery.OnNowServingDetailViewModel(
            id = id!!,
            title = title!!,
            prefix = prefix!!,
            farmName = farmName!!,
            farmDescription = farmDescription!!,
            imageUrl = imageUrl!!
        )
    }

    /**
     * Writes the fields in list order, and the caller opens and closes the object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetStoreViewModelQuery.OnNowServingDetailViewModel) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("prefix")
        StringAdapter.toJson(writer, customScalarAdapters, value.prefix)
        writer.name("farmName")
        StringAdapter.toJson(writer, customScalarAdapters, value.farmName)
        writer.name("farmDescription")
        StringAdapter.toJson(writer, customScalarAdapters, value.farmDescription)
        writer.name("imageUrl")
        // imageUrl is written with whatever type it holds, so a non-string value is not written as
        // a string.
        AnyAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    }

    /**
     * Six names with indices 0 through 5, one for each branch in fromJson.
     */
    private val FARM_FIELD_NAMES = listOf("id", "title", "prefix", "farmName", "farmDescription", "imageUrl")
}
