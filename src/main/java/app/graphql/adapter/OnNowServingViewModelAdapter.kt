/*
 * Converts the now-serving variant of the store view model between JSON and
 * GetStoreViewModelQuery.OnNowServingViewModel. fromJson reads scalar keys with string adapters
 * and hands the nested location object to StoreViewModelLocation1Adapter wrapped in obj(), which
 * opens and closes that object around the inner adapter's fields. toJson mirrors the read and
 * writes the five names in NOW_SERVING_FIELD_NAMES order.
 */
package app.graphql.adapter

import app.api.operations.GetStoreViewModelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Adapter for [GetStoreViewModelQuery.OnNowServingViewModel].
 */
object OnNowServingViewModelAdapter : Adapter<GetStoreViewModelQuery.OnNowServingViewModel> {

    /**
     * Only childId may be null. location has no nullable() wrapper, so it must arrive as a nested
     * object, and if it is absent its !! throws NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoreViewModelQuery.OnNowServingViewModel {
        var id: kotlin.String? = null
        // Stays null both when the key is absent and when it carries JSON null, and either way it
        // passes straight into the model.
        var childId: kotlin.String? = null
        var farm: kotlin.String? = null
        var farmer: kotlin.String? = null
        var location: GetStoreViewModelQuery.Location1? = null

        while (true) {
            // Indices are positions in NOW_SERVING_FIELD_NAMES, and anything else ends the loop.
            when (reader.selectName(NOW_SERVING_FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // NullableStringAdapter accepts a JSON null here, unlike the StringAdapter used
                // for the other string fields.
                1 -> childId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> farm = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> farmer = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> location = StoreViewModelLocation1Adapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // childId is the only argument passed without !!, which matches its nullable adapter
        // above.
        return GetStoreViewModelQuery.OnNowServingViewModel(
            id = id!!,
            childId = childId,
            farm = farm!!,
            farmer = farmer!!,
            location = location!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetStoreViewModelQuery.OnNowServingViewModel) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("childId")
        // A null childId is written as an explicit JSON null, so the key is always present.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.childId)
        writer.name("farm")
        StringAdapter.toJson(writer, customScalarAdapters, value.farm)
        writer.name("farmer")
        StringAdapter.toJson(writer, customScalarAdapters, value.farmer)
        writer.name("location")
        // Written without nullable(), which matches the non-null location read in fromJson.
        StoreViewModelLocation1Adapter.obj().toJson(writer, customScalarAdapters, value.location)
    }

    /**
     * Five names with indices 0 through 4, one for each branch in fromJson.
     */
    private val NOW_SERVING_FIELD_NAMES = listOf("id", "childId", "farm", "farmer", "location")
}
