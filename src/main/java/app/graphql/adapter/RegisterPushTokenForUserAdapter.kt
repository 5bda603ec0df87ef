/*
 * Converts the result object of the push-token registration mutation between JSON and
 * RegisterPushTokenForUser. fromJson matches names against RESULT_FIELD_NAMES and holds each value
 * in a local until the loop ends, then builds the result. toJson writes the two fields back in the
 * same order. Neither method opens or closes the object.
 */
package app.graphql.adapter

import app.api.operations.RegisterPushTokenForUserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adapter for [RegisterPushTokenForUserMutation.RegisterPushTokenForUser].
 */
object RegisterPushTokenForUserAdapter : Adapter<RegisterPushTokenForUserMutation.RegisterPushTokenForUser> {

    /**
     * success is required and throws NullPointerException through !! when missing. message stays
     * null when absent or null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterPushTokenForUserMutation.RegisterPushTokenForUser {
        // Both locals start as null, so a field that never arrives can be told apart from one that
        // was read.
        var success: kotlin.Boolean? = null
        var message: kotlin.String? = null

        while (true) {
            // 0 and 1 follow the order of RESULT_FIELD_NAMES. Any other result ends the loop, and
            // a repeated name keeps the last value.
            when (reader.selectName(RESULT_FIELD_NAMES)) {
                0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Example: {"message":"ok"} with no success key ends the loop with success still null, so
        // building the result throws.
        return RegisterPushTokenForUserMutation.RegisterPushTokenForUser(
            success = success!!,
            message = message
        )
    }

    /**
     * Both fields are always written, with message as JSON null when unset.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterPushTokenForUserMutation.RegisterPushTokenForUser) {
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
        writer.name("message")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

    /**
     * Holds only the names fromJson accepts. If a third name is added without a matching branch,
     * its index 2 falls to else and reading stops there.
     */
    private val RESULT_FIELD_NAMES = listOf("success", "message")
}
