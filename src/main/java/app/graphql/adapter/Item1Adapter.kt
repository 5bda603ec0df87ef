/*
 * Converts one order item between JSON and GetCustomerViewModelQuery.Item1. fromJson fills 21
 * nullable locals by switching on the index that selectName returns from RESPONSE_KEYS. It returns
 * the finished Item1 from inside the loop as soon as an index outside the list arrives, and toJson
 * writes the 21 keys back in the same order. Scalars go to the built-in adapters, enums to
 * OrderItemStatusAdapter and ProductTypeAdapter, and removals to CustomerViewModelRemovalAdapter.
 */
package app.graphql.adapter

import adapters.ProductTypeAdapter
import adapters.OrderItemStatusAdapter
import app.api.operations.GetCustomerViewModelQuery.Item1
import app.api.operations.GetCustomerViewModelQuery.Removal
import app.model.OrderItemStatus
import app.model.ProductType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Maps one order item between the JSON response and Item1. toJson writes the same key names
 * that fromJson reads, so an item survives a round trip.
 */
object Item1Adapter : Adapter<Item1> {
  /**
   * Each key's position is the index selectName returns, and the when branches in fromJson depend
   * on this order. Inserting a key means renumbering every branch after it.
   */
  private val RESPONSE_KEYS = listOf(
    "id",
    "costCents",
    "adjustedCostCents",
    "imageUrl",
    "note",
    "maxQuantity",
    "quantity",
    "sku",
    "status",
    "sortPriority",
    "subtitle",
    "title",
    "type",
    "deliverable",
    "promotionsApplied",
    "groupMember",
    "addedBy",
    "name",
    "removals",
    "invalid",
    "completeAt",
  )

  /**
   * Keys may arrive in any order. A key seen twice keeps its last value, and a key never seen
   * leaves its variable null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Item1 {
    // Each v_ local holds the value for the key at the same position in RESPONSE_KEYS, from v_id
    // at 0 to v_complete_at at 20.
    var v_id: String? = null
    var v_cost_cents: Int? = null
    var v_adjusted_cost_cents: Int? = null
    // imageUrl and completeAt are typed Any? because NullableAnyAdapter returns the raw JSON value
    // without conversion.
    var v_image_url: Any? = null
    var v_note: String? = null
    var v_max_quantity: Int? = null
    var v_quantity: Int? = null
    var v_sku: String? = null
    var v_status: OrderItemStatus? = null
    var v_sort_priority: Int? = null
    var v_subtitle: String? = null
    var v_title: String? = null
    var v_type: ProductType? = null
    var v_deliverable: Boolean? = null
    var v_promotions_applied: List<String?>? = null
    var v_group_member: String? = null
    var v_added_by: String? = null
    var v_name: String? = null
    // These removals are GetCustomerViewModelQuery.Removal values, not the
    // EvaluatePromotionsQuery.Removal type that EvaluatePromotionsRemovalAdapter handles.
    var v_removals: List<Removal>? = null
    var v_invalid: Boolean? = null
    var v_complete_at: Any? = null

    // Any selectName result outside 0 to 20 ends the loop and builds the item. At that point a
    // missing maxQuantity, quantity or sku throws NullPointerException through !!, and every other
    // field may stay null.
    while (true) {
      // selectName returns the key's position in RESPONSE_KEYS; for example "sku" gives 7, so
      // branch 7 reads it with StringAdapter. Any other result reaches the else branch, which
      // returns the built item from inside the loop, so no break is needed.
      when (reader.selectName(RESPONSE_KEYS)) {
        // id is read with NullableStringAdapter, so the item is still built when id is null or
        // absent.
        0 -> v_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // costCents and adjustedCostCents are read independently, so either may be null while the
        // other holds a number.
        1 -> v_cost_cents = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> v_adjusted_cost_cents = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> v_image_url = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        4 -> v_note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // maxQuantity, quantity and sku use non-null adapters, so an explicit JSON null for any of
        // them fails while reading, before the item is built.
        5 -> v_max_quantity = IntAdapter.fromJson(reader, customScalarAdapters)
        6 -> v_quantity = IntAdapter.fromJson(reader, customScalarAdapters)
        7 -> v_sku = StringAdapter.fromJson(reader, customScalarAdapters)
        // status and type wrap their enum adapters in nullable(), so a JSON null gives a null enum
        // instead of reaching the enum adapter.
        8 -> v_status = OrderItemStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
        9 -> v_sort_priority = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        10 -> v_subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        11 -> v_title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> v_type = ProductTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
        13 -> v_deliverable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // promotionsApplied is nullable at both levels: null gives a null list, [] an empty list,
        // and ["a", null] a two-element list whose second entry is null.
        14 -> v_promotions_applied =
          StringAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
        15 -> v_group_member = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        16 -> v_added_by = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // groupMember, addedBy and name are separate optional strings, and each may be null
        // without affecting the others.
        17 -> v_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj() makes CustomerViewModelRemovalAdapter read each list element as a nested JSON object.
        // The list as a whole may be null.
        18 -> v_removals = CustomerViewModelRemovalAdapter.obj().list().nullable()
          .fromJson(reader, customScalarAdapters)
        19 -> v_invalid = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        20 -> v_complete_at = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        else -> return Item1(
          id = v_id,
          costCents = v_cost_cents,
          adjustedCostCents = v_adjusted_cost_cents,
          imageUrl = v_image_url,
          note = v_note,
          maxQuantity = v_max_quantity!!,
          quantity = v_quantity!!,
          sku = v_sku!!,
          status = v_status,
          sortPriority = v_sort_priority,
          subtitle = v_subtitle,
          title = v_title,
          type = v_type,
          deliverable = v_deliverable,
          promotionsApplied = v_promotions_applied,
          groupMember = v_group_member,
          addedBy = v_added_by,
          name = v_name,
          removals = v_removals,
          invalid = v_invalid,
          completeAt = v_complete_at,
        )
      }
    }
  }

  /**
   * Every key is written, including null ones, which the nullable adapters emit as JSON null.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Item1,
  ) {
    // Keys are written in RESPONSE_KEYS order, from id to completeAt, so fromJson can read the
    // output key for key.
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("costCents")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.costCents)
    writer.name("adjustedCostCents")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.adjustedCostCents)
    writer.name("imageUrl")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    writer.name("note")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
    writer.name("maxQuantity")
    // maxQuantity, quantity and sku are written with non-null adapters, matching their required
    // reads.
    IntAdapter.toJson(writer, customScalarAdapters, value.maxQuantity)
    writer.name("quantity")
    IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    writer.name("sku")
    StringAdapter.toJson(writer, customScalarAdapters, value.sku)
    writer.name("status")
    OrderItemStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
    writer.name("sortPriority")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.sortPriority)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("type")
    ProductTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
    writer.name("deliverable")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.deliverable)
    writer.name("promotionsApplied")
    // A null promotionsApplied is written as JSON null and an empty one as [], which keeps the
    // distinction that fromJson reads.
    StringAdapter.nullable().list().nullable().toJson(
      writer,
      customScalarAdapters,
      value.promotionsApplied,
    )
    writer.name("groupMember")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.groupMember)
    writer.name("addedBy")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.addedBy)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("removals")
    // Each removal is written as a nested object by CustomerViewModelRemovalAdapter through obj(),
    // and a null list is written as JSON null.
    CustomerViewModelRemovalAdapter.obj().list().nullable().toJson(
      writer,
      customScalarAdapters,
      value.removals,
    )
    writer.name("invalid")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.invalid)
    writer.name("completeAt")
    // completeAt is the last pair, matching index 20 of RESPONSE_KEYS.
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.completeAt)
  }
}
