/*
 * Builds an Apollo mutation that records one user's response to a survey. userId and surveyId are
 * required, and the optional response text and JSON data default to Optional.Absent.
 * serializeVariables passes them to PostSurveyResponseVariablesAdapter to fill the matching $
 * variables in document. The reply is a single nullable Boolean that PostSurveyResponseDataAdapter
 * parses.
 */
package app.api.operations

import app.graphql.adapter.PostSurveyResponseDataAdapter
import app.graphql.adapter.PostSurveyResponseVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * In Apollo, Optional.Absent leaves a variable out of the request, while Optional.Present(null)
 * sends an explicit null, and the server may treat these differently.
 */
@Suppress("TrailingComma")
data class PostSurveyResponseMutation(
    val userId: String,
    val surveyId: String,
    val response: Optional<String?> = Optional.Absent,
    val `data`: Optional<Any?> = Optional.Absent,
) : Mutation<PostSurveyResponseMutation.Data> {
    /**
     * postSurveyResponse is nullable, so a null result needs separate handling from false.
     */
    data class Data(
        val postSurveyResponse: Boolean?,
    ) : Mutation.Data

    // Operation name
    override fun name(): String = "postSurveyResponse"

    // Operation id
    override fun id(): String = "625217c80e989097fe60df7537b904c623036f36622cc851d2641175e100bb88"

    // Operation document
    override fun document(): String = document

    // Writes the operation variables
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // Only the variables the adapter writes reach the server, so a new constructor field also
        // needs adapter support.
        PostSurveyResponseVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter for the response data
    override fun adapter(): Adapter<Data> = PostSurveyResponseDataAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    companion object {
        // The data variable is declared as the AWSJSON scalar, which is why the Kotlin property is
        // typed Optional<Any?>.
        val document: String
            get() =
                "mutation postSurveyResponse(${'$'}userId: ID!, ${'$'}surveyId: ID!, ${'$'}response: String, ${'$'}data: AWSJSON) { postSurveyResponse(userId: ${'$'}userId, surveyId: ${'$'}surveyId, response: ${'$'}response, data: ${'$'}data) }"
    }
}
