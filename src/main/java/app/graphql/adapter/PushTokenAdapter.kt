/*
 * Converts a push token entry of GetCustomerViewModelQuery between JSON fields and the PushToken
 * model. fromJson gathers clientType, token and createdAt in any order and builds the PushToken
 * after the loop. toJson writes them back in a fixed order. The caller opens and closes the
 * enclosing object.
 */
package app.graphql.adapter

import adapters.ClientTypeAdapter
import app.api.operations.GetCustomerViewModelQuery
import app.model.ClientType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for [GetCustomerViewModelQuery.PushToken].
 */
object PushTokenAdapter : Adapter<GetCustomerViewModelQuery.PushToken> {

    /**
     * All three fields are required, so a missing one makes its !! throw NullPointerException.
     * createdAt goes through AnyAdapter, so its Kotlin type follows whatever JSON value arrives.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCustomerViewModelQuery.PushToken {
        var clientType: ClientType? = null
        var token: kotlin.String? = null
        var createdAt: Any? = null

        while (true) {
            // Indices follow the order of PUSH_TOKEN_FIELD_NAMES, and any other result ends the
            // loop.
            when (reader.selectName(PUSH_TOKEN_FIELD_NAMES)) {
                0 -> clientType = ClientTypeAdapter.fromJson(reader, customScalarAdapters)
                1 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetCustomerViewModelQuery.PushToken(
            clientType = clientType!!,
            token = token!!,
            createdAt = createdAt!!
        )
    }

    /**
     * Writes clientType, token and createdAt in that order, and does not open or close the object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCustomerViewModelQuery.PushToken) {
        writer.name("clientType")
        ClientTypeAdapter.toJson(writer, customScalarAdapters, value.clientType)
        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)
        writer.name("createdAt")
        // createdAt is written with AnyAdapter, so whatever value fromJson stored, such as a
        // string or a number, is emitted as that JSON type.
        AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    }

    /**
     * Order matters here: index 0 is clientType, 1 is token and 2 is createdAt, matching the
     * branches in fromJson.
     */
    private val PUSH_TOKEN_FIELD_NAMES = listOf("clientType", "token", "createdAt")
}
