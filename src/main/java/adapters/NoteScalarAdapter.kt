package adapters

import app.model.NotificationMode
import m5.b_2
import m5.o_2
import q5.f_2
import q5.g_2

object NoteScalarAdapter: b_2<NotificationMode> {
  override fun b(reader: f_2, customScalarAdapters: o_2): NotificationMode {
    // The non-null assertion fails fast on null, so safeValueOf only receives strings.
    val rawValue = reader.y()!!
    return NotificationMode.safeValueOf(rawValue)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: NotificationMode,
  ) {
    writer.V(value.rawValue)
  }
}
