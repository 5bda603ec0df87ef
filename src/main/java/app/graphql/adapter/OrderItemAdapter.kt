/*
 * Reads and writes one order item of the store view model query as JSON. fromJson matches each
 * name in the object against RESPONSE_NAMES and fills one local per field. It builds the item once
 * selectName yields a result outside the handled indices. toJson hands off to writeOrderItem,
 * which writes the same twenty-one names in the same order. Required fields use plain adapters,
 * optional ones use nullable wrappers, and removals and promotionsApplied use composed list
 * adapters. Positions in RESPONSE_NAMES must stay in step with the numbered when branches.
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

object OrderItemAdapter : Adapter<GetStoreViewModelQuery.OrderItem> {
    /**
     * Hands all the work to writeOrderItem; like ContactAdapter.toJson, it writes only name and
     * value pairs, so the caller has to open and close the surrounding object.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetStoreViewModelQuery.OrderItem,
    ) = writeOrderItem(writer, customScalarAdapters, value)

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetStoreViewModelQuery.OrderItem {
        // Every local starts as null, so a key absent from the response leaves its field null;
        // sku, quantity and maxQuantity are forced with !! in the return, so an item missing any
        // of them throws NullPointerException instead of being built.
        var id: String? = null
        var sku: String? = null
        var quantity: Int? = null
        var removals: List<GetStoreViewModelQuery.Removal?>? = null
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
            // selectName gives the position of the current name in RESPONSE_NAMES, so for "status"
            // it yields 8 and the status branch runs; inserting a name before "note" would shift
            // every later index and put values into the wrong fields.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // sku, quantity and maxQuantity use the non-null adapters, which expect a real
                // value rather than a JSON null.
                1 -> sku = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> quantity = IntAdapter.fromJson(reader, customScalarAdapters)
                // Read from the inside out: obj() reads each element as an object through
                // StoreViewModelRemovalAdapter, the inner nullable() allows null elements, list()
                // reads the array, and the outer nullable() allows the whole field to be null,
                // which matches List<Removal?>?.
                3 -> removals = StoreViewModelRemovalAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                4 -> maxQuantity = IntAdapter.fromJson(reader, customScalarAdapters)
                5 -> costCents = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                6 -> adjustedCostCents = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                7 -> note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() turns a JSON null into null before the custom adapter runs, so
                // OrderItemStatusAdapter and ProductTypeAdapter never see a null token.
                8 -> status = OrderItemStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
                // Same layering as removals, here for a nullable list of nullable strings; for
                // ["a", null] it yields listOf("a", null).
                9 -> promotionsApplied = StringAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
                10 -> groupMember = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> addedBy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                12 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                13 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                14 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // imageUrl and completeAt are typed Any?, so NullableAnyAdapter accepts whatever
                // JSON value appears, such as a string, a number or a nested object.
                15 -> imageUrl = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                16 -> sortPriority = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                17 -> type = ProductTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                18 -> deliverable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                19 -> invalid = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                20 -> completeAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> return GetStoreViewModelQuery.OrderItem(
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
                    completeAt = completeAt,
                )
            }
        }
    }

    /**
     * Property initializers in an object run when the object is first accessed, so this list is
     * set before fromJson can run even though it is declared below it.
     */
    private val RESPONSE_NAMES =
        listOf(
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

    /**
     * Writes the fields in RESPONSE_NAMES order with the same adapter for each field as fromJson,
     * so fromJson can read the output back into the same field values; null fields are written as
     * JSON null rather than left out.
     */
    fun writeOrderItem(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetStoreViewModelQuery.OrderItem,
    ) {
        writer.name("id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("sku")
        StringAdapter.toJson(writer, customScalarAdapters, value.sku)
        writer.name("quantity")
        IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
        writer.name("removals")
        // The same composed adapter as on read, so a null list and null elements inside it are
        // both written as JSON null.
        StoreViewModelRemovalAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.removals)
        writer.name("maxQuantity")
        IntAdapter.toJson(writer, customScalarAdapters, value.maxQuantity)
        writer.name("costCents")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.costCents)
        writer.name("adjustedCostCents")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.adjustedCostCents)
        writer.name("note")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
        writer.name("status")
        // nullable() writes JSON null for a null status itself, so OrderItemStatusAdapter.toJson
        // only ever receives a non-null value; ProductTypeAdapter below is wrapped the same way.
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
}
