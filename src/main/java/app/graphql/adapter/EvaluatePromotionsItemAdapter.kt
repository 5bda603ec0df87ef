/*
 * Converts a cart item returned by EvaluatePromotionsQuery between JSON and
 * EvaluatePromotionsQuery.Item. fromJson loops over the keys and uses each key's position in
 * FIELD_NAMES to pick one of twenty branches. Each branch stores its value in a nullable local,
 * and the Item is built after the loop. toJson writes the same twenty keys in FIELD_NAMES order.
 * Nested removals go to EvaluatePromotionsRemovalAdapter, and type and status go to
 * ProductTypeAdapter and OrderItemStatusAdapter, so this adapter never parses those values itself.
 * The caller opens and closes the item's object.
 */
package app.graphql.adapter

import adapters.ProductTypeAdapter
import adapters.OrderItemStatusAdapter
import app.api.operations.EvaluatePromotionsQuery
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
 * An item returned by EvaluatePromotionsQuery. Only sku, quantity and maxQuantity are required;
 * every other field may be missing or null.
 */
object EvaluatePromotionsItemAdapter : Adapter<EvaluatePromotionsQuery.Item> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EvaluatePromotionsQuery.Item {
    // All twenty locals start as null, so after the loop a null means an absent key or JSON null;
    // only sku, quantity and maxQuantity are later forced with !!.
    var id: String? = null
    var sku: String? = null
    var quantity: Int? = null
    var removals: List<EvaluatePromotionsQuery.Removal>? = null
    var maxQuantity: Int? = null
    var costCents: Int? = null
    var adjustedCostCents: Int? = null
    var note: String? = null
    var title: String? = null
    var subtitle: String? = null
    var imageUrl: Any? = null
    var sortPriority: Int? = null
    // type and status hold the project model types ProductType and OrderItemStatus rather than raw
    // strings, as produced by their adapters.
    var type: ProductType? = null
    var deliverable: Boolean? = null
    var promotionsApplied: List<String>? = null
    var groupMember: String? = null
    var addedBy: String? = null
    var name: String? = null
    var status: OrderItemStatus? = null
    var completeAt: Any? = null

    // The when branch numbers are indexes into FIELD_NAMES. With twenty entries, inserting or
    // reordering a name shifts every later branch, so FIELD_NAMES, these branches and toJson must
    // be edited together.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Here id is nullable, unlike the id in the other adapters in this package.
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> sku = StringAdapter.fromJson(reader, customScalarAdapters)
        // quantity at 2 and maxQuantity at 4 are the only non-null Ints, while costCents at 5,
        // adjustedCostCents at 6 and sortPriority at 11 use NullableIntAdapter.
        2 -> quantity = IntAdapter.fromJson(reader, customScalarAdapters)
        // removals may be null, but when it is present, each element is a full Removal object and
        // none of them may be null.
        3 -> removals = EvaluatePromotionsRemovalAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        4 -> maxQuantity = IntAdapter.fromJson(reader, customScalarAdapters)
        // costCents and adjustedCostCents are read independently and nothing here relates them, so
        // either may be null while the other is set.
        5 -> costCents = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        6 -> adjustedCostCents = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        7 -> note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // title and subtitle are independent nullable strings, so an item may carry either one,
        // both or neither.
        8 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // imageUrl and completeAt are kept as untyped JSON values, so callers must check their
        // runtime type.
        10 -> imageUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        11 -> sortPriority = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // type and status go through project adapters wrapped in nullable(), so a JSON null
        // becomes null without reaching those adapters.
        12 -> type = ProductTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
        // deliverable keeps three states: true, false, and null for an absent or JSON null key.
        13 -> deliverable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // The list may be null, but its entries may not; a null inside the array fails in
        // StringAdapter.
        14 -> promotionsApplied = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        // groupMember, addedBy and name are nullable strings with no checks across fields.
        15 -> groupMember = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        16 -> addedBy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        17 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Index 18 is status and 19 is completeAt, the last entry in FIELD_NAMES.
        18 -> status = OrderItemStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
        19 -> completeAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing sku, quantity or maxQuantity makes !! throw NullPointerException; nothing falls
    // back to a default.
    return EvaluatePromotionsQuery.Item(
      id = id,
      sku = sku!!,
      quantity = quantity!!,
      removals = removals,
      maxQuantity = maxQuantity!!,
      costCents = costCents,
      adjustedCostCents = adjustedCostCents,
      note = note,
      title = title,
      subtitle = subtitle,
      imageUrl = imageUrl,
      sortPriority = sortPriority,
      type = type,
      deliverable = deliverable,
      promotionsApplied = promotionsApplied,
      groupMember = groupMember,
      addedBy = addedBy,
      name = name,
      status = status,
      completeAt = completeAt
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EvaluatePromotionsQuery.Item
  ) {
    // Every key is written even when its value is null, using the same names that fromJson reads,
    // so the output can be read back.
    writer.name("id")
    // id uses NullableStringAdapter here as it does in fromJson, so a null id is written as JSON
    // null and read back as null.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("sku")
    StringAdapter.toJson(writer, customScalarAdapters, value.sku)
    writer.name("quantity")
    IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    writer.name("removals")
    // This is the same chain as the removals branch of fromJson: a null list is written as JSON
    // null, and otherwise as an array with one object for each Removal.
    EvaluatePromotionsRemovalAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.removals)
    writer.name("maxQuantity")
    IntAdapter.toJson(writer, customScalarAdapters, value.maxQuantity)
    writer.name("costCents")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.costCents)
    writer.name("adjustedCostCents")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.adjustedCostCents)
    writer.name("note")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("imageUrl")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
    writer.name("sortPriority")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.sortPriority)
    writer.name("type")
    // type and status are written through the same nullable() wrappers that are used when reading,
    // so a null value becomes JSON null without reaching the project adapters.
    ProductTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
    writer.name("deliverable")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.deliverable)
    writer.name("promotionsApplied")
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.promotionsApplied)
    writer.name("groupMember")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.groupMember)
    writer.name("addedBy")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.addedBy)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("status")
    OrderItemStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
    writer.name("completeAt")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.completeAt)
  }

  /**
   * Declared last, but initialised together with the object, so it is ready before fromJson uses
   * it. Position 12 is type, which is why the ProductTypeAdapter branch is numbered 12.
   */
  private val FIELD_NAMES: List<String> = listOf("id", "sku", "quantity", "removals", "maxQuantity",
      "costCents", "adjustedCostCents", "note", "title", "subtitle", "imageUrl", "sortPriority",
      "type", "deliverable", "promotionsApplied", "groupMember", "addedBy", "name", "status",
      "completeAt")
}
