/*
 * Converts a message in the customer view model between JSON and
 * GetCustomerViewModelQuery.Message, one key at a time. fromJson collects each known key into a
 * nullable local and builds the Message once the loop ends, forcing the three required fields.
 * toJson hands off to write, which emits the same five keys in MESSAGE_NAMES order, so reading
 * that output with fromJson fills every field again. Neither method opens or closes the JSON
 * object, so the caller must already be positioned inside it.
 */
package app.graphql.adapter

import app.api.operations.GetCustomerViewModelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps GetCustomerViewModelQuery.Message. id, authorId and createdAt are required, while text and
 * imageUrl may be null.
 */
object CustomerViewModelMessageAdapter : Adapter<GetCustomerViewModelQuery.Message> {
    /**
     * Writes only name/value pairs and relies on the caller to open the object. A null text or
     * imageUrl is written as an explicit null.
     */
    fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetCustomerViewModelQuery.Message
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("authorId")
        StringAdapter.toJson(writer, customScalarAdapters, value.authorId)
        writer.name("text")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("imageUrl")
        // imageUrl and createdAt are untyped values, so they go through the Any adapters rather
        // than StringAdapter, and only imageUrl uses the nullable variant.
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
        writer.name("createdAt")
        AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    }

    /**
     * All serialisation goes through write, so any change to the written keys or their order
     * belongs there and not here.
     */
    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetCustomerViewModelQuery.Message
    ) =
            write(writer, customScalarAdapters, value)

    /**
     * Indices must match the branches in fromJson, for example "text" is 2 and "imageUrl" is 3.
     * Reordering this list means renumbering those branches.
     */
    private val MESSAGE_NAMES =
            listOf(
                    "id",
                    "authorId",
                    "text",
                    "imageUrl",
                    "createdAt"
            )

    override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
    ): GetCustomerViewModelQuery.Message {
        // Every local starts as null, so a key that never arrives can be detected after the loop;
        // for id, authorId and createdAt, that null is what the final !! rejects.
        var id: String? = null
        var authorId: String? = null
        var text: String? = null
        var imageUrl: Any? = null
        var createdAt: Any? = null

        // Keys may arrive in any order. Any index outside 0..4 stops reading.
        loop@ while (true) {
            // selectName gives the position of the current key in MESSAGE_NAMES, so reading
            // {"authorId":"a1","id":"m1"} takes branch 1 first and then branch 0.
            when (reader.selectName(MESSAGE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> authorId = StringAdapter.fromJson(reader, customScalarAdapters)
                // A key sent as JSON null gives the same null as an absent key, so the built
                // Message cannot tell the two apart.
                2 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> imageUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                4 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }

        }

        // A missing id, authorId or createdAt throws NullPointerException here.
        return GetCustomerViewModelQuery.Message(
                id = id!!,
                authorId = authorId!!,
                text = text,
                imageUrl = imageUrl,
                createdAt = createdAt!!
        )
    }
}
