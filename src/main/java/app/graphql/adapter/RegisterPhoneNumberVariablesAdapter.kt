/*
 * Serializes the two string variables of the phone-number registration mutation into a JSON object
 * that the caller has already opened. toJson writes userId and then phoneNumber, each through
 * StringAdapter, and fromJson exists only to satisfy the Adapter contract.
 */
package app.graphql.adapter

import app.api.operations.RegisterPhoneNumberForUserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the mutation's userId and phoneNumber variables. Reading them back always throws.
 */
object RegisterPhoneNumberVariablesAdapter : Adapter<RegisterPhoneNumberForUserMutation> {
    /**
     * Not supported: the mutation's variables are only written, never read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterPhoneNumberForUserMutation {
        // Any attempt to parse these variables from a response ends here, before anything is taken
        // from the reader.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Both variables are written as non-null strings.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterPhoneNumberForUserMutation) {
        // The key has to be written before its value, because StringAdapter emits only the value.
        writer.name("userId")
        StringAdapter.toJson(writer, customScalarAdapters, value.userId)
        writer.name("phoneNumber")
        StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
    }
}
