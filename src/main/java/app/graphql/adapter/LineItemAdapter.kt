package app.graphql.adapter

import adapters.NameWrapperAdapter
import adapters.StatusAdapter
import app.api.operations.GetStoreViewModelQuery
import app.model.OrderItemStatus
import app.model.ProductType
import m5.b_2
import m5.d_2
import m5.o_2
import q5.f_2
import q5.g_2

/**
 * Maps GetStoreViewModelQuery.OrderItem1. Only sku, quantity and maxQuantity are required. The
 * other eighteen fields may be null, id included.
 */
object LineItemAdapter : b_2<GetStoreViewModelQuery.OrderItem1> {
    override fun b(reader: f_2, customScalarAdapters: o_2): GetStoreViewModelQuery.OrderItem1 {
      var __id: String? = null
      var __sku: String? = null
      var __quantity: Int? = null
      var __removals: List<Any>? = null
      var __maxQuantity: Int? = null
      var __costCents: Int? = null
      var __adjustedCostCents: Int? = null
      var __note: String? = null
      var __status: OrderItemStatus? = null
      var __promotionsApplied: List<String>? = null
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
        // There are twenty-one branches, 0 through 20, each the position of a name in
        // RESPONSE_NAMES. A new field must take the same position in both. Any other index ends
        // the loop.
        when (reader.g1(RESPONSE_NAMES)) {
          0 -> __id = d_2.i.b(reader, customScalarAdapters)
          1 -> __sku = d_2.a.b(reader, customScalarAdapters)
          // quantity and maxQuantity share one decoder and are both required. costCents,
          // adjustedCostCents and sortPriority use a different one and may be null.
          2 -> __quantity = d_2.b.b(reader, customScalarAdapters)
          // removals is held as List<Any>, but each element is decoded by TitledIdItemV2Adapter.
          3 -> __removals = d_2.b(d_2.a<GetStoreViewModelQuery.Removal>(d_2.c<GetStoreViewModelQuery.Removal>(TitledIdItemV2Adapter, false))).b(reader, customScalarAdapters)
          4 -> __maxQuantity = d_2.b.b(reader, customScalarAdapters)
          5 -> __costCents = d_2.k.b(reader, customScalarAdapters)
          6 -> __adjustedCostCents = d_2.k.b(reader, customScalarAdapters)
          7 -> __note = d_2.i.b(reader, customScalarAdapters)
          // status and type each go through d_2.b around their own adapter, matching their
          // nullable properties.
          8 -> __status = d_2.b(StatusAdapter).b(reader, customScalarAdapters)
          // promotionsApplied is an optional list of strings. An absent key leaves it null rather
          // than an empty list.
          9 -> __promotionsApplied = d_2.b(d_2.a<String>(d_2.a)).b(reader, customScalarAdapters)
          10 -> __groupMember = d_2.i.b(reader, customScalarAdapters)
          11 -> __addedBy = d_2.i.b(reader, customScalarAdapters)
          12 -> __name = d_2.i.b(reader, customScalarAdapters)
          13 -> __title = d_2.i.b(reader, customScalarAdapters)
          14 -> __subtitle = d_2.i.b(reader, customScalarAdapters)
          15 -> __imageUrl = d_2.m.b(reader, customScalarAdapters)
          16 -> __sortPriority = d_2.k.b(reader, customScalarAdapters)
          17 -> __type = d_2.b(NameWrapperAdapter).b(reader, customScalarAdapters)
          18 -> __deliverable = d_2.l.b(reader, customScalarAdapters)
          19 -> __invalid = d_2.l.b(reader, customScalarAdapters)
          20 -> __completeAt = d_2.m.b(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing sku, quantity or maxQuantity throws NullPointerException here. Everything else
      // is passed through as read.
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

    /**
     * Writes all twenty-one fields in RESPONSE_NAMES order, passing null optionals to their
     * adapters unchanged.
     */
    override fun a(
      writer: g_2,
      customScalarAdapters: o_2,
      `value`: GetStoreViewModelQuery.OrderItem1
    ) {
      writer.u1("id")
      d_2.i.a(writer, customScalarAdapters, value.id)
      writer.u1("sku")
      d_2.a.a(writer, customScalarAdapters, value.sku)
      writer.u1("quantity")
      d_2.b.a(writer, customScalarAdapters, value.quantity)
      writer.u1("removals")
      d_2.b(d_2.a<GetStoreViewModelQuery.Removal>(d_2.c<GetStoreViewModelQuery.Removal>(TitledIdItemV2Adapter, false))).a(writer, customScalarAdapters, value.removals)
      writer.u1("maxQuantity")
      d_2.b.a(writer, customScalarAdapters, value.maxQuantity)
      writer.u1("costCents")
      d_2.k.a(writer, customScalarAdapters, value.costCents)
      writer.u1("adjustedCostCents")
      d_2.k.a(writer, customScalarAdapters, value.adjustedCostCents)
      writer.u1("note")
      d_2.i.a(writer, customScalarAdapters, value.note)
      writer.u1("status")
      d_2.b(StatusAdapter).a(writer, customScalarAdapters, value.status)
      writer.u1("promotionsApplied")
      d_2.b(d_2.a<String>(d_2.a)).a(writer, customScalarAdapters, value.promotionsApplied)
      writer.u1("groupMember")
      d_2.i.a(writer, customScalarAdapters, value.groupMember)
      writer.u1("addedBy")
      d_2.i.a(writer, customScalarAdapters, value.addedBy)
      writer.u1("name")
      d_2.i.a(writer, customScalarAdapters, value.name)
      writer.u1("title")
      d_2.i.a(writer, customScalarAdapters, value.title)
      writer.u1("subtitle")
      d_2.i.a(writer, customScalarAdapters, value.subtitle)
      writer.u1("imageUrl")
      d_2.m.a(writer, customScalarAdapters, value.imageUrl)
      writer.u1("sortPriority")
      d_2.k.a(writer, customScalarAdapters, value.sortPriority)
      writer.u1("type")
      d_2.b(NameWrapperAdapter).a(writer, customScalarAdapters, value.type)
      writer.u1("deliverable")
      d_2.l.a(writer, customScalarAdapters, value.deliverable)
      writer.u1("invalid")
      d_2.l.a(writer, customScalarAdapters, value.invalid)
      writer.u1("completeAt")
      d_2.m.a(writer, customScalarAdapters, value.completeAt)
    }

    /**
     * Positions here are the branch numbers in the reader. Inserting a name in the middle shifts
     * every later branch.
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
