/*
 * Converts a removal entry of the customer view model between JSON and
 * GetCustomerViewModelQuery.Removal. fromJson fills three nullable locals from the keys listed in
 * REMOVAL_FIELD_NAMES and then builds the Removal, while toJson writes id, subtitle and title in
 * that same order. Both methods work inside an object that the caller has already opened.
 */
package app.graphql.adapter

import app.api.operations.GetCustomerViewModelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for [GetCustomerViewModelQuery.Removal].
 */
object CustomerViewModelRemovalAdapter : Adapter<GetCustomerViewModelQuery.Removal> {

    /**
     * id and title are required and throw NullPointerException through !! when missing. Only
     * subtitle may be absent or null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerViewModelQuery.Removal {
        var id: kotlin.String? = null
        var subtitle: kotlin.String? = null
        var title: kotlin.String? = null

        while (true) {
            // Branch numbers follow the order of REMOVAL_FIELD_NAMES, where title comes after
            // subtitle. Any other result stops reading.
            when (reader.selectName(REMOVAL_FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // title is read with the non-null StringAdapter, while subtitle uses
                // NullableStringAdapter, which accepts a JSON null.
                2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetCustomerViewModelQuery.Removal(
            id = id!!,
            subtitle = subtitle,
            title = title!!
        )
    }

    /**
     * subtitle is written as JSON null when unset, not skipped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCustomerViewModelQuery.Removal) {
        // Keys are written in REMOVAL_FIELD_NAMES order, although fromJson accepts them in any
        // order.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("subtitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }

    /**
     * Although it is declared after the methods, this object property is initialised when the
     * object is first accessed, so it is set before fromJson can run.
     */
    private val REMOVAL_FIELD_NAMES = listOf("id", "subtitle", "title")
}
