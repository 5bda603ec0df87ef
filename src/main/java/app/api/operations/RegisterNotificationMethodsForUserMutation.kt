/*
 * Builds an Apollo mutation that stores which notification modes a user has registered. The userId
 * and the notificationMethods list are both required. serializeVariables passes them to
 * RegisterNotificationMethodsVariablesAdapter for the $userId and $notificationMethods variables
 * in document. The server replies with a single nullable Boolean that
 * RegisterNotificationMethodsDataAdapter parses into Data.
 */
package app.api.operations

import app.graphql.adapter.RegisterNotificationMethodsVariablesAdapter
import app.graphql.adapter.RegisterNotificationMethodsDataAdapter
import app.model.NotificationMode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

@Suppress("TrailingComma")
data class RegisterNotificationMethodsForUserMutation(
    val userId: String,
    val notificationMethods: List<NotificationMode>,
) : Mutation<RegisterNotificationMethodsForUserMutation.Data> {
    /**
     * registerNotificationMethodsForUser is nullable, so callers must tell null apart from an
     * explicit false.
     */
    data class Data(
        val registerNotificationMethodsForUser: Boolean?,
    ) : Mutation.Data

    // Operation name
    override fun name(): String = "registerNotificationMethodsForUser"

    // Operation id
    override fun id(): String = "4e218754564635cfd3b514421b3e3b111a32afdd1ec1358798cdff30be4d2651"

    // Operation document
    override fun document(): String = document

    // Writes the operation variables
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The document declares [NotificationMode!]!, so the list and every element must be
        // non-null, which the non-nullable Kotlin type already enforces. An empty list is still
        // valid input.
        RegisterNotificationMethodsVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter for the response data
    override fun adapter(): Adapter<Data> = RegisterNotificationMethodsDataAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    companion object {
        // ${'$'} writes a literal dollar sign for the GraphQL variable names without starting a
        // Kotlin string template.
        val document: String
            get() =
                "mutation registerNotificationMethodsForUser(${'$'}userId: ID!, ${'$'}notificationMethods: [NotificationMode!]!) { registerNotificationMethodsForUser(userId: ${'$'}userId, notificationMethods: ${'$'}notificationMethods) }"
    }
}
