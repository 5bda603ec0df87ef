package app.graphql.adapter

import app.api.operations.RegisterPhoneNumberForUserMutation
import m5.b_2
import m5.d_2
import m5.o_2
import q5.f_2
import q5.g_2

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
object RegisterPhoneNumberMutationAdapter : b_2<RegisterPhoneNumberForUserMutation.Data> {
  /**
   * Only branch 0 is handled; any other result ends the loop at once.
   */
  override fun b(reader: f_2, customScalarAdapters: o_2): RegisterPhoneNumberForUserMutation.Data {
    var registerPhoneNumberForUser: Boolean? = null

    while (true) {
      when (reader.g1(FIELD_NAMES)) {
        0 -> registerPhoneNumberForUser = d_2.l.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // No !! is applied, so a missing field yields Data with registerPhoneNumberForUser null
    // instead of throwing.
    return RegisterPhoneNumberForUserMutation.Data(
      registerPhoneNumberForUser = registerPhoneNumberForUser
    )
  }

  override fun a(writer: g_2, customScalarAdapters: o_2, value: RegisterPhoneNumberForUserMutation.Data) {
    writer.u1("registerPhoneNumberForUser")
    d_2.l.a(writer, customScalarAdapters, value.registerPhoneNumberForUser)
  }

  private val FIELD_NAMES = listOf("registerPhoneNumberForUser")
}
