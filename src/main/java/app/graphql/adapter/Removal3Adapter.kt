/*
 * Converts Removal3 values, each an id, a title and an optional subtitle, between JSON and Kotlin.
 * fromJson stores every recognised key in a local as selectName matches it, and builds the result
 * after the loop. toJson writes the three pairs back in RESPONSE_NAMES order. The caller handles
 * the object braces.
 */
package app.graphql.adapter

import app.api.operations.GetStoreViewModelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object Removal3Adapter : Adapter<GetStoreViewModelQuery.Removal3> {
    /**
     * Positions in this list are what selectName returns, so they must match the when branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "title", "subtitle")

    const val INDEX_COUNT: Int = 8

    @Suppress("DUPLICATE_LABEL_IN_WHEN")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoreViewModelQuery.Removal3 {
        var id: String? = null
        var title: String? = null
        var subtitle: String? = null

        while (true) {
            // A key seen twice overwrites the first value, and anything outside 0..2 stops
            // reading.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // !! on id or title throws when that key never arrived. subtitle passes through as null.
        return GetStoreViewModelQuery.Removal3(id = id!!, title = title!!, subtitle = subtitle)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetStoreViewModelQuery.Removal3)
    {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("subtitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    }
}
