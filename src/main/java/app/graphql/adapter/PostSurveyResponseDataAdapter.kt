/*
 * Converts the response data of PostSurveyResponseMutation, which holds one nullable Boolean under
 * postSurveyResponse, to and from JSON fields inside an object the caller opens.
 */
package app.graphql.adapter

import app.api.operations.PostSurveyResponseMutation.Data
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PostSurveyResponseDataAdapter : Adapter<Data> {
    private val RESPONSE_NAMES = listOf("postSurveyResponse")

    /**
     * Stops at the first selectName result other than 0. If the key never appears, the result is
     * Data(postSurveyResponse = null), the same as for an explicit JSON null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var postSurveyResponse: Boolean? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> postSurveyResponse = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Data(postSurveyResponse = postSurveyResponse)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data
    ) {
        writer.name("postSurveyResponse")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.postSurveyResponse)
    }
}
