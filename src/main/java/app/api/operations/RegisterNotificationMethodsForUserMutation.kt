package app.api.operations

import app.graphql.adapter.NotificationSettingsInputAdapter
import app.graphql.adapter.RegisterNotificationAdapter
import m5.a0_2
import m5.b_2
import m5.d
import m5.o_2
import m5.x_2
import q5.g_2

/**
 * Registers notification methods for one user in a single call; the document requires both userId
 * and the list.
 */
@Suppress("TrailingComma")
data class RegisterNotificationMethodsForUserMutation(
    val userId: String,
    val notificationMethods: List<NotificationMode?>,
) : x_2<RegisterNotificationMethodsForUserMutation.Data> {
    /**
     * The result is a bare Boolean that may be null, so null must be handled apart from false.
     */
    data class Data(
        val registerNotificationMethodsForUser: Boolean?,
    ) : a0_2.a_2

    // Operation name
    override fun e(): String = "registerNotificationMethodsForUser"

    // Operation id
    override fun c(): String = "4e218754564635cfd3b514421b3e3b111a32afdd1ec1358798cdff30be4d2651"

    // Operation document
    override fun d(): String = document

    // Writes the operation variables
    override fun a(
        writer: g_2,
        customScalarAdapters: o_2,
    ) {
        NotificationSettingsInputAdapter.writeValue(writer, customScalarAdapters, this)
    }

    // Adapter for the response data
    override fun b(): b_2<Data> = RegisterNotificationAdapter.d()

    companion object {
        // ${'$'} emits a literal $ so GraphQL variables are not read as Kotlin templates.
        val document: String
            get() =
                "mutation registerNotificationMethodsForUser(${'$'}userId: ID!, ${'$'}notificationMethods: [NotificationMode!]!) { registerNotificationMethodsForUser(userId: ${'$'}userId, notificationMethods: ${'$'}notificationMethods) }"
    }
}
