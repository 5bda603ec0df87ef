/*
 * Reads and writes the fields of one AddOns1 object of GetStoreViewModelQuery, and the obj()
 * wrapper around it handles the object's braces. fromJson collects each field in whatever key
 * order it arrives, then builds the result once the object has no more names. All six fields are
 * required, and options is a required list whose elements may be null.
 */
package app.graphql.adapter

import app.api.operations.GetStoreViewModelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AddOns1Adapter : Adapter<GetStoreViewModelQuery.AddOns1> {
    /**
     * A position here is the branch number in fromJson: 0 is id, 2 is priceCents and 5 is options.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "placeholder", "priceCents", "title", "subtitle",
            "options")

    const val INDEX_COUNT: Int = 8

    @Suppress("DUPLICATE_LABEL_IN_WHEN")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoreViewModelQuery.AddOns1 {
        var id: String? = null
        var placeholder: String? = null
        var priceCents: Int? = null
        var title: String? = null
        var subtitle: String? = null
        var options: List<GetStoreViewModelQuery.Option2?>? = null

        // selectName skips keys that are not in RESPONSE_NAMES and returns -1 at the end of the
        // object, which takes the else branch. A repeated key overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> placeholder = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> priceCents = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> subtitle = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> options = Option2Adapter.obj().nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A key missing from the response leaves its variable null and throws NullPointerException
        // here. For example, an object without subtitle fails even when every other field is
        // present.
        return GetStoreViewModelQuery.AddOns1(id = id!!, placeholder = placeholder!!, priceCents = priceCents!!, title =
                title!!, subtitle = subtitle!!, options = options!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetStoreViewModelQuery.AddOns1)
    {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("placeholder")
        StringAdapter.toJson(writer, customScalarAdapters, value.placeholder)
        writer.name("priceCents")
        IntAdapter.toJson(writer, customScalarAdapters, value.priceCents)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("subtitle")
        StringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        writer.name("options")
        Option2Adapter.obj().nullable().list().toJson(writer, customScalarAdapters,
                value.options)
    }
}
