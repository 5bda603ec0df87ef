package adapters

import app.model.UserGroup
import m5.b_2
import m5.o_2
import q5.f_2
import q5.g_2

object TokenScalarAdapter: b_2<UserGroup> {
  override fun b(reader: f_2, customScalarAdapters: o_2): UserGroup {
    // The non-null assertion throws when the reader yields null, before safeValueOf runs.
    val rawValue = reader.y()!!
    return UserGroup.safeValueOf(rawValue)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: UserGroup,
  ) {
    writer.V(value.wireValue)
  }
}
