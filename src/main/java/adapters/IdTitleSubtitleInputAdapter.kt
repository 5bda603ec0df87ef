package adapters

import app.model.IdTitleSubtitleInput

internal object InputAdapter_com_tosort_app_IdTitleSubtitleInput : m5.b_2<IdTitleSubtitleInput> {
  /**
   * This type is write-only, so reading it always throws IllegalStateException.
   */
  override fun b(reader: q5.f_2, customScalarAdapters: m5.o_2): IdTitleSubtitleInput =
  error("Input type used in output position")
  override fun a(writer: q5.g_2, customScalarAdapters: m5.o_2,
      value: IdTitleSubtitleInput
  ) {
    // Each field is written only when it is an m5.c0_2.c_2. Otherwise both its name and its value
    // are left out.
    if (value.id is m5.c0_2.c_2) {
      writer.u1("id")
      m5.d_2.e(m5.d_2.i).d(writer, customScalarAdapters, value.id)
    }
    if (value.title is m5.c0_2.c_2) {
      writer.u1("title")
      m5.d_2.e(m5.d_2.i).d(writer, customScalarAdapters, value.title)
    }
    if (value.subtitle is m5.c0_2.c_2) {
      writer.u1("subtitle")
      m5.d_2.e(m5.d_2.i).d(writer, customScalarAdapters, value.subtitle)
    }
  }
}
