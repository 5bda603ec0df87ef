/*
 * Converts one store message between its JSON fields and GetStoreViewModelQuery.Message. fromJson
 * keeps eleven nullable locals and fills them as selectName reports indices into
 * MESSAGE_FIELD_NAMES. It builds the Message once the loop ends, enforcing the required fields
 * there. toJson writes the same eleven keys in the same order. target and messageType go through
 * DeviceRoleAdapter and StoreMessageTypeAdapter, and dismissedAt, createdAt and updatedAt are
 * carried as Any.
 */
package app.graphql.adapter

import adapters.DeviceRoleAdapter
import adapters.StoreMessageTypeAdapter
import app.api.operations.GetStoreViewModelQuery
import app.model.DeviceRole
import app.model.StoreMessageType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for [GetStoreViewModelQuery.Message].
 */
object StoreViewModelMessageAdapter : Adapter<GetStoreViewModelQuery.Message> {

    /**
     * Reads one message object whose fields may come in any order. Each index from selectName
     * picks the adapter at the same position in MESSAGE_FIELD_NAMES, so reordering that list
     * without renumbering the branches misreads fields. A repeated name overwrites the earlier
     * value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoreViewModelQuery.Message {
        // Every local starts as null, meaning not seen, and the required ones are checked only
        // after the loop.
        var id: kotlin.String? = null
        var text: kotlin.String? = null
        var link: kotlin.String? = null
        var target: DeviceRole? = null
        var topic: kotlin.String? = null
        var messageType: StoreMessageType? = null
        var canBeDismissed: kotlin.Boolean? = null
        // autoDismissSeconds is read through NullableIntAdapter, so a JSON null and a missing key
        // both leave it null.
        var autoDismissSeconds: kotlin.Int? = null
        // dismissedAt, createdAt and updatedAt are typed Any, so whatever AnyAdapter or
        // NullableAnyAdapter produces is kept as it is, with no conversion here.
        var dismissedAt: Any? = null
        var createdAt: Any? = null
        var updatedAt: Any? = null

        // Example: an object with id, text, target, messageType and canBeDismissed but no
        // createdAt fills five locals, leaves the loop, and then throws at createdAt!!.
        while (true) {
            // Any result outside 0..10 ends the loop, and the values read so far are used.
            when (reader.selectName(MESSAGE_FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // target is read by DeviceRoleAdapter into a DeviceRole, and that adapter decides
                // how the JSON value maps.
                3 -> target = DeviceRoleAdapter.fromJson(reader, customScalarAdapters)
                4 -> topic = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // messageType is decoded by StoreMessageTypeAdapter into a StoreMessageType.
                5 -> messageType = StoreMessageTypeAdapter.fromJson(reader, customScalarAdapters)
                6 -> canBeDismissed = BooleanAdapter.fromJson(reader, customScalarAdapters)
                7 -> autoDismissSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                8 -> dismissedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                // createdAt uses the non-null AnyAdapter, unlike dismissedAt and updatedAt around
                // it.
                9 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                10 -> updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // id, text, target, messageType, canBeDismissed and createdAt are required, so if one was
        // never read its !! throws NullPointerException. link, topic, autoDismissSeconds,
        // dismissedAt and updatedAt stay null when absent.
        return GetStoreViewModelQuery.Message(
            id = id!!,
            text = text!!,
            link = link,
            target = target!!,
            topic = topic,
            messageType = messageType!!,
            canBeDismissed = canBeDismissed!!,
            autoDismissSeconds = autoDismissSeconds,
            dismissedAt = dismissedAt,
            createdAt = createdAt!!,
            updatedAt = updatedAt
        )
    }

    /**
     * Writes only the name/value pairs, in a fixed order, and the caller opens and closes the
     * object. Null optional fields are written as JSON null, not left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetStoreViewModelQuery.Message) {
        // Key order here matches MESSAGE_FIELD_NAMES, so a written message reads back with indices
        // 0 through 10 in sequence.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("text")
        StringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name("link")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)
        writer.name("target")
        // target and messageType are non-null, and their JSON form is left to their own adapters.
        DeviceRoleAdapter.toJson(writer, customScalarAdapters, value.target)
        writer.name("topic")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.topic)
        writer.name("messageType")
        StoreMessageTypeAdapter.toJson(writer, customScalarAdapters, value.messageType)
        writer.name("canBeDismissed")
        // canBeDismissed is written as a JSON boolean and is always non-null on this path.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.canBeDismissed)
        writer.name("autoDismissSeconds")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.autoDismissSeconds)
        writer.name("dismissedAt")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.dismissedAt)
        writer.name("createdAt")
        AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("updatedAt")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
    }

    /**
     * Positions in this list are the indices matched in fromJson.
     */
    private val MESSAGE_FIELD_NAMES = listOf("id", "text", "link", "target", "topic", "messageType", "canBeDismissed", "autoDismissSeconds", "dismissedAt", "createdAt", "updatedAt")
}
