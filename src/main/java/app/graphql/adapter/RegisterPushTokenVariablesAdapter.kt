/*
 * Serializes the push-token registration mutation's variables into a JSON object the caller has
 * already opened. The three required variables, clientType, token and userId, are always written
 * first. apnsMode, groups and targets follow, each guarded by an Optional.Present check. fromJson
 * exists only to fulfil the Adapter contract.
 */
package app.graphql.adapter

import adapters.APNSModeAdapter
import adapters.ClientTypeAdapter
import adapters.PushTokenTargetAdapter
import adapters.UserGroupAdapter
import app.api.operations.RegisterPushTokenForUserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of [app.api.operations.RegisterPushTokenForUserMutation]; optional ones only when present.
 */
object RegisterPushTokenVariablesAdapter : Adapter<RegisterPushTokenForUserMutation> {
    /**
     * These variables are only ever written; reading them back fails at once.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterPushTokenForUserMutation {
        // Reached on any read of these variables. Nothing is consumed from the reader.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RegisterPushTokenForUserMutation,
    ) {
        // clientType goes through ClientTypeAdapter, so its JSON form is decided there, not here.
        writer.name("clientType")
        ClientTypeAdapter.toJson(writer, customScalarAdapters, value.clientType)

        writer.name("token")
        // token and userId are written as plain non-null strings.
        StringAdapter.toJson(writer, customScalarAdapters, value.token)

        writer.name("userId")
        StringAdapter.toJson(writer, customScalarAdapters, value.userId)

        // Absent leaves the key out entirely, while Present(null) writes an explicit null, so the
        // two reach the server differently.
        if (value.apnsMode is Optional.Present) {
            writer.name("apnsMode")
            // present() unwraps the Optional that the check above has already proved is Present.
            APNSModeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.apnsMode)
        }

        // Groups and targets follow the same rule: a list is written only when it was set, even if
        // it was set to null.
        if (value.groups is Optional.Present) {
            // The chain reads inside out: UserGroupAdapter handles one element, list() the array,
            // nullable() a null array and present() the Optional wrapper. So Present(null) writes
            // null, and Present(listOf(a, b)) writes a two-element array.
            writer.name("groups")
            UserGroupAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.groups)
        }

        if (value.targets is Optional.Present) {
            writer.name("targets")
            // This is the same chain as for groups, with PushTokenTargetAdapter handling each
            // element.
            PushTokenTargetAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.targets)
        }
    }
}
