/*
 * Converts the response data of RegisterNotificationMethodsForUserMutation, a single nullable
 * Boolean under registerNotificationMethodsForUser, between JSON and Data. toJson delegates to
 * write, which emits the one key even when its value is null. fromJson reads it back by matching
 * against REGISTER_NAMES. Both work on fields only, within an object the caller opens and closes.
 */
package app.graphql.adapter

import app.api.operations.RegisterNotificationMethodsForUserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Maps the mutation's response data, which is a single nullable boolean.
 */
object RegisterNotificationMethodsDataAdapter : Adapter<RegisterNotificationMethodsForUserMutation.Data> {
    /**
     * Writes the key every time, so a null value appears as JSON null rather than being left out.
     */
    fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: RegisterNotificationMethodsForUserMutation.Data
    ) {
        writer.name("registerNotificationMethodsForUser")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.registerNotificationMethodsForUser)
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: RegisterNotificationMethodsForUserMutation.Data
    ) =
            write(writer, customScalarAdapters, value)

    /**
     * There is only one entry, so selectName returns 0 for this key and any other result ends
     * reading in fromJson.
     */
    private val REGISTER_NAMES =
            listOf(
                    "registerNotificationMethodsForUser"
            )

    override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
    ): RegisterNotificationMethodsForUserMutation.Data {
        // Stays null when the key is missing or holds null, so the result cannot tell the two
        // apart, and construction never fails for a missing key.
        var registerNotificationMethodsForUser: Boolean? = null

        // The labelled break leaves the while loop directly from inside the when.
        loop@ while (true) {
            when (reader.selectName(REGISTER_NAMES)) {
                0 -> registerNotificationMethodsForUser = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }

        }

        return RegisterNotificationMethodsForUserMutation.Data(
                registerNotificationMethodsForUser = registerNotificationMethodsForUser
        )
    }
}
