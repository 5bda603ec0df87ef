package app.graphql.adapter

import app.api.operations.PostSurveyResponseMutation
import m5.Adapter
import m5.CustomScalarAdapters
import m5.NullableAnyAdapter
import m5.NullableStringAdapter
import m5.Optional
import m5.StringAdapter
import m5.present
import q5.JsonReader
import q5.JsonWriter

/**
 * Serialises the survey mutation's variables; this adapter only writes.
 */
object SurveyResponseInputAdapter: Adapter<PostSurveyResponseMutation> {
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
