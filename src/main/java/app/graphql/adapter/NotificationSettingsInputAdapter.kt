package app.graphql.adapter

import adapters.NoteScalarAdapter
import app.api.operations.RegisterNotificationMethodsForUserMutation
import m5.b_2
import m5.d_2
import m5.o_2
import q5.f_2
import q5.g_2

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object NotificationSettingsInputAdapter : b_2<RegisterNotificationMethodsForUserMutation> {
  /**
   * Always throws IllegalStateException, so only a can be used with this type.
   */
  override fun b(reader: f_2, customScalarAdapters: o_2): RegisterNotificationMethodsForUserMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(writer: g_2, customScalarAdapters: o_2, value: RegisterNotificationMethodsForUserMutation) {
    // userId comes before notificationMethods; neither value is null-checked here.
    writer.u1("userId")
    d_2.a.a(writer, customScalarAdapters, value.userId)
    writer.u1("notificationMethods")
    d_2.a(NoteScalarAdapter).d(writer, customScalarAdapters, value.notificationMethods)
  }
}
