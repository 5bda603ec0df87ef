/*
 * Converts order items of type GetStoreViewModelQuery.OrderItem3 to and from JSON, field by field,
 * inside an object the caller has opened. fromJson sends each key, by its index in RESPONSE_NAMES,
 * into a nullable local and constructs OrderItem3 when no listed key matches. toJson writes all 21
 * keys in that list's order and uses the same adapter chain for each field as the read side. sku,
 * quantity and maxQuantity must be present, and the rest are nullable. Removal elements are
 * delegated to Removal3Adapter.
 */
package app.graphql.adapter

import adapters.ProductTypeAdapter
import adapters.OrderItemStatusAdapter
import app.api.operations.GetStoreViewModelQuery
import app.api.operations.GetStoreViewModelQuery.Removal3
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
 * Same field layout as OrderItem2Adapter, except that removals hold Removal3. Only the
 * fields are handled, and the caller opens and closes the object.
 */
object OrderItem3Adapter : Adapter<GetStoreViewModelQuery.OrderItem3> {
  /**
   * The order of keys in the input does not matter, because each branch only assigns its own local
   * and the object is built after the loop ends.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetStoreViewModelQuery.OrderItem3 {
    // All locals start as null, which is how an absent key shows up when the object is
    // constructed.
    var id: String? = null
    var sku: String? = null
    var quantity: Int? = null
    var removals: List<Removal3?>? = null
    var maxQuantity: Int? = null
    var costCents: Int? = null
    var adjustedCostCents: Int? = null
    var note: String? = null
    var status: OrderItemStatus? = null
    var promotionsApplied: List<String?>? = null
    var groupMember: String? = null
    var addedBy: String? = null
    var name: String? = null
    var title: String? = null
    var subtitle: String? = null
    var imageUrl: Any? = null
    var sortPriority: Int? = null
    var type: ProductType? = null
    var deliverable: Boolean? = null
    var invalid: Boolean? = null
    var completeAt: Any? = null
    while (true) {
      // Each branch number is an index into RESPONSE_NAMES. Changing that list's order or contents
      // means renumbering these branches and updating toJson to match. Any other result ends the
      // loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        // id uses the nullable adapter, so an item with no id, or with a JSON null id, still
        // builds with id = null.
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // sku, quantity and maxQuantity are required. They use non-nullable adapters, and the !!
        // when building throws NullPointerException if a key never appeared.
        1 -> sku = StringAdapter.fromJson(reader, customScalarAdapters)
        // quantity is a plain Int. No check for zero or negative counts is made here, and nothing
        // compares it with maxQuantity.
        2 -> quantity = IntAdapter.fromJson(reader, customScalarAdapters)
        // Each array element is wrapped by obj() in its own object begin and end. The array may be
        // null as a whole, but its elements may not.
        3 -> removals =
            Removal3Adapter.obj().nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        4 -> maxQuantity = IntAdapter.fromJson(reader, customScalarAdapters)
        // Cost values are read as nullable Ints with no range check, so zero or negative values
        // pass through unchanged.
        5 -> costCents = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        6 -> adjustedCostCents = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        7 -> note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // A JSON null is handled by nullable() before OrderItemStatusAdapter sees the value.
        8 -> status = OrderItemStatusAdapter.nullable().fromJson(reader,
            customScalarAdapters)
        // The innermost StringAdapter reads each entry, the first nullable() allows null entries,
        // list() handles the array, and the outer nullable() allows the key itself to be null. For
        // example, null gives null and [] gives an empty list.
        9 -> promotionsApplied =
            StringAdapter.nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        10 -> groupMember = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        11 -> addedBy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        13 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        14 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // imageUrl and completeAt stay as untyped decoded JSON, with no conversion to a URL or
        // date.
        15 -> imageUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        16 -> sortPriority = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // type is nullable in the same way as status, so ProductTypeAdapter is only called for
        // values that are present.
        17 -> type = ProductTypeAdapter.nullable().fromJson(reader,
            customScalarAdapters)
        // The booleans keep three states: true, false, or null for an absent key or a JSON null.
        18 -> deliverable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        19 -> invalid = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        20 -> completeAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Duplicate keys overwrite earlier values. Absent optional fields remain null.
    return GetStoreViewModelQuery.OrderItem3(
        id = id,
        sku = sku!!,
        quantity = quantity!!,
        removals = removals,
        maxQuantity = maxQuantity!!,
        costCents = costCents,
        adjustedCostCents = adjustedCostCents,
        note = note,
        status = status,
        promotionsApplied = promotionsApplied,
        groupMember = groupMember,
        addedBy = addedBy,
        name = name,
        title = title,
        subtitle = subtitle,
        imageUrl = imageUrl,
        sortPriority = sortPriority,
        type = type,
        deliverable = deliverable,
        invalid = invalid,
        completeAt = completeAt
      )
  }

  /**
   * Emits keys only, and beginObject and endObject are the caller's job. Every key is written,
   * even when its value is null.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetStoreViewModelQuery.OrderItem3
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    // sku, quantity and maxQuantity go through non-nullable adapters, matching the !! checks in
    // fromJson.
    writer.name("sku")
    StringAdapter.toJson(writer, customScalarAdapters, value.sku)
    writer.name("quantity")
    IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    // Mirrors the read chain exactly, so output reads back through fromJson unchanged.
    writer.name("removals")
    Removal3Adapter.obj().nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.removals)
    writer.name("maxQuantity")
    IntAdapter.toJson(writer, customScalarAdapters, value.maxQuantity)
    writer.name("costCents")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.costCents)
    writer.name("adjustedCostCents")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.adjustedCostCents)
    writer.name("note")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
    writer.name("status")
    // nullable() writes JSON null for a null status and otherwise passes the value on to
    // OrderItemStatusAdapter.
    OrderItemStatusAdapter.nullable().toJson(writer, customScalarAdapters,
        value.status)
    // A null list is written as JSON null rather than an empty array, keeping null and empty
    // distinct.
    writer.name("promotionsApplied")
    StringAdapter.nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.promotionsApplied)
    writer.name("groupMember")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.groupMember)
    writer.name("addedBy")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.addedBy)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("imageUrl")
    // imageUrl and completeAt are written back exactly as held, with no URL or date formatting.
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    writer.name("sortPriority")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.sortPriority)
    writer.name("type")
    // The wrapping matches fromJson, so a null type round-trips as JSON null.
    ProductTypeAdapter.nullable().toJson(writer, customScalarAdapters,
        value.type)
    writer.name("deliverable")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.deliverable)
    writer.name("invalid")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.invalid)
    writer.name("completeAt")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.completeAt)
  }

  /**
   * fromJson matches keys against this list by index; for example, "status" is 8 and "completeAt"
   * is 20. toJson spells the names out separately, so both places must change together.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "sku",
    "quantity",
    "removals",
    "maxQuantity",
    "costCents",
    "adjustedCostCents",
    "note",
    "status",
    "promotionsApplied",
    "groupMember",
    "addedBy",
    "name",
    "title",
    "subtitle",
    "imageUrl",
    "sortPriority",
    "type",
    "deliverable",
    "invalid",
    "completeAt"
  )
}
