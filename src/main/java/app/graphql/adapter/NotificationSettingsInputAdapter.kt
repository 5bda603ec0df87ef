/*
 * Serialises a RegisterNotificationMethodsForUserMutation as JSON name/value pairs: userId as a
 * string and notificationMethods as an array of NotificationModeAdapter values. It only writes,
 * and reading is rejected.
 */
package app.graphql.adapter

import adapters.NotificationModeAdapter
import app.api.operations.RegisterNotificationMethodsForUserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object RegisterNotificationMethodsVariablesAdapter : Adapter<RegisterNotificationMethodsForUserMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterNotificationMethodsForUserMutation {
    // This always throws, since the adapter has no reading path, so any attempt to parse this type
    // from JSON fails with IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterNotificationMethodsForUserMutation) {
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    writer.name("notificationMethods")
    // list() writes a JSON array with one NotificationModeAdapter value per element, in list
    // order.
    NotificationModeAdapter.list().toJson(writer, customScalarAdapters, value.notificationMethods)
  }
}
