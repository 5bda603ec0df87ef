/*
 * Maps the 21 fields of an order item between JSON and GetStoreViewModelQuery.OrderItem2. fromJson
 * walks the keys of an object that is already open and routes each key, by its index in
 * RESPONSE_NAMES, to a typed local. It builds the item when selectName reports no further match.
 * toJson emits the same 21 keys in RESPONSE_NAMES order. Only sku, quantity and maxQuantity are
 * required, and every other field accepts null. Nested removals go through Removal2Adapter, and
 * status and type go through OrderItemStatusAdapter and ProductTypeAdapter, each wrapped with
 * nullable() here.
 */
package app.graphql.adapter

import adapters.ProductTypeAdapter
import adapters.OrderItemStatusAdapter
import app.api.operations.GetStoreViewModelQuery
import app.api.operations.GetStoreViewModelQuery.Removal2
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
 * Handles only the fields of an order item. Neither method begins or ends the object, so the
 * caller does that.
 */
object OrderItem2Adapter : Adapter<GetStoreViewModelQuery.OrderItem2> {
  /**
   * Reads the keys in any order. Every local starts null, so the result depends only on which keys
   * appeared and on their last values, not on the order they came in.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetStoreViewModelQuery.OrderItem2 {
    // Every field starts null so that an absent key can be detected. The three required fields are
    // unwrapped with !! at the end.
    var id: String? = null
    var sku: String? = null
    var quantity: Int? = null
    var removals: List<Removal2?>? = null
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
      // Branch numbers are positions in RESPONSE_NAMES. Adding or reordering a name requires
      // renumbering here and keeping toJson in step. Any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        // id may be absent or JSON null, and then it stays null, unlike sku, which uses the
        // non-nullable StringAdapter.
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // sku, quantity and maxQuantity are read with non-nullable adapters and checked with !!
        // when building, so a missing key throws NullPointerException.
        1 -> sku = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> quantity = IntAdapter.fromJson(reader, customScalarAdapters)
        // obj() opens and closes each element's object around Removal2Adapter, and list()
        // reads the array. nullable() lets the whole field be null, but not single elements.
        3 -> removals =
            Removal2Adapter.obj().nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        4 -> maxQuantity = IntAdapter.fromJson(reader, customScalarAdapters)
        // costCents and adjustedCostCents are plain nullable Ints with no range check, so a zero
        // or negative value passes through as read.
        5 -> costCents = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        6 -> adjustedCostCents = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        7 -> note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() handles a JSON null before OrderItemStatusAdapter is reached, so OrderItemStatusAdapter only
        // deals with present values.
        8 -> status = OrderItemStatusAdapter.nullable().fromJson(reader,
            customScalarAdapters)
        // The chain works from the inside out. StringAdapter reads each element, the inner
        // nullable() lets an element be null, list() reads the array, and the outer nullable()
        // lets the whole key be null. For example, ["a", null] becomes listOf("a", null).
        9 -> promotionsApplied =
            StringAdapter.nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        10 -> groupMember = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        11 -> addedBy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        13 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        14 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // imageUrl and completeAt are kept as raw decoded JSON values of type Any. No URL or date
        // parsing happens here.
        15 -> imageUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        16 -> sortPriority = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // type follows the same null handling as status.
        17 -> type = ProductTypeAdapter.nullable().fromJson(reader,
            customScalarAdapters)
        // deliverable and invalid have three states: true, false, or null when the key is absent
        // or holds JSON null.
        18 -> deliverable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        19 -> invalid = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        20 -> completeAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A repeated key keeps its last value. Any optional field that never appeared stays null.
    return GetStoreViewModelQuery.OrderItem2(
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
   * Writes fields only, so the caller must call beginObject before and endObject after. Keys are
   * always emitted in RESPONSE_NAMES order, whatever order fromJson read them in.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetStoreViewModelQuery.OrderItem2
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("sku")
    // sku goes straight to the non-nullable StringAdapter, with no null wrapping.
    StringAdapter.toJson(writer, customScalarAdapters, value.sku)
    writer.name("quantity")
    IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    // Null values are written as JSON null, so every key in RESPONSE_NAMES appears in the output.
    writer.name("removals")
    // Uses the same obj().nullable().list().nullable() chain as the read side, so the written JSON reads
    // back into the same shape.
    Removal2Adapter.obj().nullable().list().nullable().toJson(writer,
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
    // Uses the same nullable() wrapping as fromJson, so a null status is written as JSON null and
    // reads back as null.
    OrderItemStatusAdapter.nullable().toJson(writer, customScalarAdapters,
        value.status)
    writer.name("promotionsApplied")
    // Uses the same three-layer chain as fromJson, so listOf("a", null) is written as ["a",null]
    // and reads back equal.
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
    // imageUrl is written back as whatever value NullableAnyAdapter holds, so a value read by
    // fromJson round-trips without interpretation.
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    writer.name("sortPriority")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.sortPriority)
    writer.name("type")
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
   * fromJson matches keys against this list, and index i here is branch i there; for example,
   * "removals" is at 3. toJson writes its own literal names, so a rename must be made in both
   * places.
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
