package app.api.operations

import app.graphql.adapter.PostSurveyResponseAdapter
import app.graphql.adapter.SurveyResponseInputAdapter
import m5.a0_2
import m5.b_2
import m5.c0_2
import m5.d
import m5.o_2
import m5.x_2
import q5.g_2

/**
 * response and data are the only variables the document declares nullable, and the only ones given
 * defaults, so callers may pass just userId and surveyId.
 */
@Suppress("TrailingComma")
data class PostSurveyResponseMutation(
    val userId: String,
    val surveyId: String,
    val response: c0_2<String?> = c0_2.a_2.b,
    val `data`: c0_2<Any?> = c0_2.a_2.b,
) : x_2<PostSurveyResponseMutation.Data> {
    /**
     * The mutation yields a bare Boolean that may be null, so null must be told apart from false.
     */
    data class Data(
        val postSurveyResponse: Boolean?,
    ) : a0_2.a_2

    // Operation name
    override fun e(): String = "postSurveyResponse"

    // Operation id
    override fun c(): String = "625217c80e989097fe60df7537b904c623036f36622cc851d2641175e100bb88"

    // Operation document
    override fun d(): String = document

    // Writes the operation variables
    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
    ) {
        SurveyResponseInputAdapter.write(writer, customScalarAdapters, this)
    }

    // Adapter for the response data
    override fun b(): b_2<Data> = PostSurveyResponseAdapter.d()

    companion object {
        val document: String
            get() =
                "mutation postSurveyResponse(${'$'}userId: ID!, ${'$'}surveyId: ID!, ${'$'}response: String, ${'$'}data: AWSJSON) { postSurveyResponse(userId: ${'$'}userId, surveyId: ${'$'}surveyId, response: ${'$'}response, data: ${'$'}data) }"
    }
}
