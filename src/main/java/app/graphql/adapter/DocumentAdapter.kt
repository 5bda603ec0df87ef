/*
 * Converts a document of the customer view model between JSON and
 * GetCustomerViewModelQuery.Document. fromJson collects eight fields by their index in
 * RESPONSE_NAMES and hands the type field to DocumentTypeAdapter to get a DocumentType. It then
 * builds the Document. toJson writes the same keys in the same order with matching adapters. Both
 * methods work inside an object that the caller has already opened.
 */
package app.graphql.adapter

import adapters.DocumentTypeAdapter
import app.api.operations.GetCustomerViewModelQuery
import app.model.DocumentType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DocumentAdapter : Adapter<GetCustomerViewModelQuery.Document> {
    /**
     * Positions 0 to 7 are the fromJson branch numbers; for example, url sits at 5 and is read by
     * the AnyAdapter branch.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "type", "active", "name", "description", "url",
            "createdAt", "updatedAt")

    const val INDEX_COUNT: Int = 8

    @Suppress("DUPLICATE_LABEL_IN_WHEN")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerViewModelQuery.Document {
        // Six fields are required: id, type, active, name, url and createdAt. description and
        // updatedAt stay null when they are absent or JSON null.
        var id: String? = null
        var type: DocumentType? = null
        var active: Boolean? = null
        var name: String? = null
        var description: String? = null
        var url: Any? = null
        var createdAt: Any? = null
        var updatedAt: Any? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // DocumentTypeAdapter is used directly rather than through nullable(), which fits
                // the !! below that makes type required.
                1 -> type = DocumentTypeAdapter.fromJson(reader, customScalarAdapters)
                2 -> active = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // url is read with AnyAdapter as an untyped value and is still required, so
                // callers must check its runtime type.
                5 -> url = AnyAdapter.fromJson(reader, customScalarAdapters)
                6 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                7 -> updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing required key makes the matching !! throw NullPointerException, so no Document
        // is ever built from a partial payload.
        return GetCustomerViewModelQuery.Document(id = id!!, type = type!!, active = active!!, name = name!!, description =
                description, url = url!!, createdAt = createdAt!!, updatedAt = updatedAt)
    }

    /**
     * Each value is written with the adapter that its fromJson branch reads with, so the output
     * parses back through fromJson.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetCustomerViewModelQuery.Document)
    {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("type")
        DocumentTypeAdapter.toJson(writer, customScalarAdapters, value.type)
        writer.name("active")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.active)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("url")
        AnyAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("createdAt")
        AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("updatedAt")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }
}
