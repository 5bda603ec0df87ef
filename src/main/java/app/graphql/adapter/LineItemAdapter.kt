/*
 * Converts one order line of the store view model between JSON and
 * GetStoreViewModelQuery.OrderItem1, covering 21 fields from sku and quantity to pricing, status,
 * removals and display text. fromJson reads fields in any order into nullable locals, then builds
 * the item, requiring only sku, quantity and maxQuantity; toJson writes all 21 in RESPONSE_NAMES
 * order. Nested removal objects go through Removal1Adapter, and status and type through their own
 * adapters.
 */
package app.graphql.adapter

import adapters.ProductTypeAdapter
import adapters.OrderItemStatusAdapter
import app.api.operations.GetStoreViewModelQuery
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

object OrderItem1Adapter : Adapter<GetStoreViewModelQuery.OrderItem1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetStoreViewModelQuery.OrderItem1 {
      // All 21 locals start null so the loop can fill them in whatever order the fields arrive;
      // only indexes 0 to 20 have a branch.
      var __id: String? = null
      var __sku: String? = null
      var __quantity: Int? = null
      var __removals: List<GetStoreViewModelQuery.Removal1?>? = null
      var __maxQuantity: Int? = null
      var __costCents: Int? = null
      var __adjustedCostCents: Int? = null
      var __note: String? = null
      var __status: OrderItemStatus? = null
      var __promotionsApplied: List<String?>? = null
      var __groupMember: String? = null
      var __addedBy: String? = null
      var __name: String? = null
      var __title: String? = null
      var __subtitle: String? = null
      var __imageUrl: Any? = null
      var __sortPriority: Int? = null
      var __type: ProductType? = null
      var __deliverable: Boolean? = null
      var __invalid: Boolean? = null
      var __completeAt: Any? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id uses a nullable adapter and is passed on as-is, so an order line may arrive without
          // an id.
          0 -> __id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // sku, quantity (branch 2) and maxQuantity (branch 4) use non-null adapters and get !!
          // below, so these three are required.
          1 -> __sku = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> __quantity = IntAdapter.fromJson(reader, customScalarAdapters)
          // removals is held as List<Any>, but each element is decoded by Removal1Adapter.
          3 -> __removals = Removal1Adapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // maxQuantity is read as a plain Int with no check against quantity; a maxQuantity of 3
          // with a quantity of 5 is accepted as given.
          4 -> __maxQuantity = IntAdapter.fromJson(reader, customScalarAdapters)
          // costCents and adjustedCostCents are read independently; one may be present while the
          // other is null, and neither is derived from the other here.
          5 -> __costCents = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> __adjustedCostCents = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> __note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // status and type each go through nullable() around their own adapter, matching their
          // nullable properties.
          8 -> __status = OrderItemStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
          // promotionsApplied has two nullable layers: the whole field may be null, and so may
          // each string inside the array. For example, ["A", null] decodes to listOf("A", null),
          // while JSON null gives a null list.
          9 -> __promotionsApplied = StringAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
          10 -> __groupMember = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> __addedBy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> __name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> __title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> __subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // imageUrl, like completeAt further down, is kept as Any? from NullableAnyAdapter, so
          // its JSON value is not parsed into a URL or date type here.
          15 -> __imageUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          16 -> __sortPriority = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          17 -> __type = ProductTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
          18 -> __deliverable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          19 -> __invalid = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          20 -> __completeAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For input holding only sku "X", quantity 1 and maxQuantity 2, the item is built with those
      // three values and every other property null; dropping maxQuantity makes its !! throw
      // NullPointerException.
      return GetStoreViewModelQuery.OrderItem1(
        id = __id,
        sku = __sku!!,
        quantity = __quantity!!,
        removals = __removals,
        maxQuantity = __maxQuantity!!,
        costCents = __costCents,
        adjustedCostCents = __adjustedCostCents,
        note = __note,
        status = __status,
        promotionsApplied = __promotionsApplied,
        groupMember = __groupMember,
        addedBy = __addedBy,
        name = __name,
        title = __title,
        subtitle = __subtitle,
        imageUrl = __imageUrl,
        sortPriority = __sortPriority,
        type = __type,
        deliverable = __deliverable,
        invalid = __invalid,
        completeAt = __completeAt
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetStoreViewModelQuery.OrderItem1
    ) {
      // Fields are written in RESPONSE_NAMES order regardless of the order they were read in, and
      // nullable properties are written as JSON null rather than skipped.
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("sku")
      StringAdapter.toJson(writer, customScalarAdapters, value.sku)
      writer.name("quantity")
      IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
      writer.name("removals")
      // The wrapper chain mirrors fromJson: the outer nullable() lets the list be null, list()
      // writes the array, the inner nullable() allows null elements, and obj() wraps each element
      // in its own object.
      Removal1Adapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.removals)
      writer.name("maxQuantity")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxQuantity)
      writer.name("costCents")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.costCents)
      writer.name("adjustedCostCents")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.adjustedCostCents)
      writer.name("note")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
      writer.name("status")
      OrderItemStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.status)
      writer.name("promotionsApplied")
      StringAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.promotionsApplied)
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
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("sortPriority")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sortPriority)
      writer.name("type")
      ProductTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
      writer.name("deliverable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.deliverable)
      writer.name("invalid")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.invalid)
      writer.name("completeAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.completeAt)
    }

    /**
     * Positions here are the branch numbers in fromJson, from id at 0 to completeAt at 20;
     * inserting a name mid-list shifts every later index, so the branches must be renumbered with
     * it.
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
      "completeAt",
    )
  }
