package adapters

import app.model.OrderItemInput
import m5.b_2
import m5.c0_2
import m5.d_2
import m5.o_2
import q5.f_2
import q5.g_2

/**
 * Write-only adapter for OrderItemInput. Keys are emitted in the order of the checks below, so
 * reordering them changes the serialized output.
 */
object OrderItemInputAdapter: b_2<OrderItemInput> {
  override fun b(reader: f_2, customScalarAdapters: o_2): OrderItemInput {
    // Decoding is unsupported; any attempt to read this type throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: OrderItemInput,
  ) {
    // Optional fields are written only when present.
    if (value.id is c0_2.c_2) {
      writer.u1("id")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.id)
    }
    if (value.sku is c0_2.c_2) {
      writer.u1("sku")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.sku)
    }
    if (value.quantity is c0_2.c_2) {
      writer.u1("quantity")
      d_2.e(d_2.k).d(writer, customScalarAdapters, value.quantity)
    }
    if (value.removals is c0_2.c_2) {
      writer.u1("removals")
      // Each removal entry is delegated to IdTitleSubtitleInputAdapter, so its own field layout
      // applies inside this key.
      d_2.e(d_2.b(d_2.a(d_2.d(IdTitleSubtitleInputAdapter)))).d(writer,
          customScalarAdapters, value.removals)
    }
    if (value.maxQuantity is c0_2.c_2) {
      writer.u1("maxQuantity")
      d_2.e(d_2.k).d(writer, customScalarAdapters, value.maxQuantity)
    }
    if (value.costCents is c0_2.c_2) {
      writer.u1("costCents")
      d_2.e(d_2.k).d(writer, customScalarAdapters, value.costCents)
    }
    if (value.adjustedCostCents is c0_2.c_2) {
      writer.u1("adjustedCostCents")
      d_2.e(d_2.k).d(writer, customScalarAdapters, value.adjustedCostCents)
    }
    if (value.note is c0_2.c_2) {
      writer.u1("note")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.note)
    }
    if (value.status is c0_2.c_2) {
      writer.u1("status")
      // Status is encoded by StatusAdapter, which writes OrderItemStatus.rawValue.
      d_2.e(d_2.b(StatusAdapter)).d(writer, customScalarAdapters, value.status)
    }
    if (value.promotionsApplied is c0_2.c_2) {
      writer.u1("promotionsApplied")
      // promotionsApplied nests like removals but uses no custom element adapter.
      d_2.e(d_2.b(d_2.a(d_2.a))).d(writer, customScalarAdapters,
          value.promotionsApplied)
    }
    if (value.groupMember is c0_2.c_2) {
      writer.u1("groupMember")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.groupMember)
    }
    if (value.addedBy is c0_2.c_2) {
      writer.u1("addedBy")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.addedBy)
    }
    if (value.name is c0_2.c_2) {
      writer.u1("name")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.name)
    }
    if (value.title is c0_2.c_2) {
      writer.u1("title")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.title)
    }
    if (value.subtitle is c0_2.c_2) {
      writer.u1("subtitle")
      d_2.e(d_2.i).d(writer, customScalarAdapters, value.subtitle)
    }
    if (value.imageUrl is c0_2.c_2) {
      writer.u1("imageUrl")
      // imageUrl uses d_2.m, not d_2.i like the plain text fields, so it is encoded differently
      // from them.
      d_2.e(d_2.m).d(writer, customScalarAdapters, value.imageUrl)
    }
    if (value.sortPriority is c0_2.c_2) {
      writer.u1("sortPriority")
      d_2.e(d_2.k).d(writer, customScalarAdapters, value.sortPriority)
    }
    if (value.type is c0_2.c_2) {
      writer.u1("type")
      // The type field is delegated to NameWrapperAdapter rather than written inline.
      d_2.e(d_2.b(NameWrapperAdapter)).d(writer, customScalarAdapters, value.type)
    }
    if (value.deliverable is c0_2.c_2) {
      writer.u1("deliverable")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.deliverable)
    }
    if (value.invalid is c0_2.c_2) {
      writer.u1("invalid")
      d_2.e(d_2.l).d(writer, customScalarAdapters, value.invalid)
    }
    if (value.completeAt is c0_2.c_2) {
      writer.u1("completeAt")
      // completeAt uses d_2.m, the same adapter as imageUrl.
      d_2.e(d_2.m).d(writer, customScalarAdapters, value.completeAt)
    }
  }
}
