/*
 * Writes the variables of PostSurveyResponseMutation as JSON fields to be sent with the mutation.
 * userId and surveyId are always written as strings. response and data are written only when their
 * Optional is Present, so callers control whether those keys appear at all. toJson delegates to
 * write, and fromJson always throws.
 */
package app.graphql.adapter

import app.api.operations.PostSurveyResponseMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Serialises the survey mutation's variables; this adapter only writes.
 */
object PostSurveyResponseVariablesAdapter: Adapter<PostSurveyResponseMutation> {
    /**
     * Expects the caller to have opened the variables object, and writes only names and values.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PostSurveyResponseMutation) {
        writer.name("userId")
        StringAdapter.toJson(writer, customScalarAdapters, value.userId)
        writer.name("surveyId")
        StringAdapter.toJson(writer, customScalarAdapters, value.surveyId)
        // An Absent Optional leaves the key out entirely, so an absent value and an explicit null
        // produce different JSON.
        if (value.response is Optional.Present) {
            writer.name("response")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.response)
        }
        // data goes through NullableAnyAdapter, so maps, lists, primitives or null can be sent. A
        // Present(null) writes "data": null.
        if (value.data is Optional.Present) {
            writer.name("data")
            NullableAnyAdapter.present().toJson(writer, customScalarAdapters, value.data)
        }
    }

    /**
     * Variables are never parsed back, so any read attempt fails at once.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = throw IllegalStateException("Input type used in output position")

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PostSurveyResponseMutation
    ) =
            write(writer, customScalarAdapters, value)
}
