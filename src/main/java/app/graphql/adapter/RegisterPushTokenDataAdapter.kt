/*
 * Converts the push-token registration mutation's data payload between JSON and its Kotlin type,
 * reading and writing its single nullable field through RegisterPushTokenForUserAdapter.
 */
package app.graphql.adapter

import app.api.operations.RegisterPushTokenForUserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Adapter for [RegisterPushTokenForUserMutation.Data].
 */
object RegisterPushTokenDataAdapter : Adapter<RegisterPushTokenForUserMutation.Data> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterPushTokenForUserMutation.Data {
        // Stays null when the field never appears in the JSON, so an absent field and an explicit
        // null both produce Data with null.
        var registerPushTokenForUser: RegisterPushTokenForUserMutation.RegisterPushTokenForUser? = null

        while (true) {
            // Index 0 means the name matched "registerPushTokenForUser"; any other result ends the
            // loop.
            when (reader.selectName(REGISTER_PUSH_TOKEN_FIELD_NAMES)) {
                // obj() reads the nested object boundaries around RegisterPushTokenForUserAdapter, and
                // nullable() maps JSON null to null.
                0 -> registerPushTokenForUser = RegisterPushTokenForUserAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return RegisterPushTokenForUserMutation.Data(
            registerPushTokenForUser = registerPushTokenForUser
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterPushTokenForUserMutation.Data) {
        // The name must be written before its value, because the value adapter writes only the
        // value.
        writer.name("registerPushTokenForUser")
        RegisterPushTokenForUserAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.registerPushTokenForUser)
    }

    /**
     * selectName returns positions in this list, so entry 0 must stay matched to the 0 branch in
     * fromJson.
     */
    private val REGISTER_PUSH_TOKEN_FIELD_NAMES = listOf("registerPushTokenForUser")
}
