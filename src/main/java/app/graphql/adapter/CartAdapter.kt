/*
 * Converts the cart of GetCustomerViewModelQuery between JSON and the model. fromJson holds each
 * of the sixteen fields in a nullable local and fills them as names arrive in any order. It builds
 * the Cart when selectName reports no more names. toJson delegates to writeCart, which writes the
 * same fields in list order. The nested items and promotions go through
 * CustomerViewModelItemAdapter and PromotionAdapter, each wrapped in obj() for its braces and
 * list() for the array. Thirteen fields are required and fail with NullPointerException when they
 * are missing.
 */
package app.graphql.adapter

import adapters.FulfillmentModeAdapter
import app.api.operations.GetCustomerViewModelQuery
import app.model.FulfillmentMode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Adapter for the cart object. Neither direction calls beginObject or endObject, so it only works
 * wrapped by obj(), the way this file wraps CustomerViewModelItemAdapter and PromotionAdapter.
 */
object CartAdapter : Adapter<GetCustomerViewModelQuery.Cart> {
    /**
     * Delegates to the public writeCart, which writes the same fields for any caller that has
     * already opened an object.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetCustomerViewModelQuery.Cart,
    ) = writeCart(writer, customScalarAdapters, value)

    /**
     * Keys may come in any order, and selectName skips unknown ones. Example: a cart with no
     * expired key reads fifteen fields, then fails at expired!! when the object ends.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetCustomerViewModelQuery.Cart {
        // Every field starts null so that a field missing from the response is still null when the
        // object ends. For required fields that shows up as a NullPointerException from !! rather
        // than as a default value.
        var id: String? = null
        var fulfillmentMode: FulfillmentMode? = null
        var title: String? = null
        var storeName: String? = null
        var notice: String? = null
        // The element type is non-null, which matches the adapter chain for items having no
        // nullable() layer.
        var items: List<GetCustomerViewModelQuery.Item>? = null
        var note: String? = null
        var promotionCodeButtonTitle: String? = null
        // subtotal, adjustedSubtotal, tax and total are plain strings. This adapter never parses
        // or adds them, so "12.50" is kept exactly as sent.
        var subtotal: String? = null
        var adjustedSubtotal: String? = null
        var tax: String? = null
        var total: String? = null
        var promotions: List<GetCustomerViewModelQuery.Promotion>? = null
        var checkoutButtonTitle: String? = null
        var checkoutButtonEnabled: Boolean? = null
        var expired: Boolean? = null
        // One pass per matched name. If a name appears twice, the later value overwrites the
        // earlier one.
        while (true) {
            // selectName returns a position in RESPONSE_NAMES, so the branch numbers here and the
            // list order must change together. Swapping two entries quietly puts one field's value
            // into another. Any other result ends the object and builds the Cart.
            when (reader.selectName(RESPONSE_NAMES)) {
                // id, title and storeName use StringAdapter, which does not accept JSON null, so
                // an explicit null fails at read time rather than at !!.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> fulfillmentMode = FulfillmentModeAdapter.fromJson(reader, customScalarAdapters)
                2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> storeName = StringAdapter.fromJson(reader, customScalarAdapters)
                // notice, note and promotionCodeButtonTitle are the only optional fields. An
                // explicit null and a missing key both leave them null.
                4 -> notice = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // items and promotions are required lists. An empty array is accepted, but a
                // missing key fails at the !! below.
                5 -> items = CustomerViewModelItemAdapter.obj().list().fromJson(reader, customScalarAdapters)
                // Branches 6 and 7 are optional strings. Both {"note":null} and a cart without
                // note leave note null.
                6 -> note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> promotionCodeButtonTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Branches 8 to 11 are the four amounts, in RESPONSE_NAMES order: subtotal,
                // adjustedSubtotal, tax, total.
                8 -> subtotal = StringAdapter.fromJson(reader, customScalarAdapters)
                9 -> adjustedSubtotal = StringAdapter.fromJson(reader, customScalarAdapters)
                10 -> tax = StringAdapter.fromJson(reader, customScalarAdapters)
                11 -> total = StringAdapter.fromJson(reader, customScalarAdapters)
                // promotions, like items, has no nullable() at either level, so a null array or a
                // null element inside it fails, while [] gives an empty list.
                12 -> promotions = PromotionAdapter.obj().list().fromJson(reader, customScalarAdapters)
                13 -> checkoutButtonTitle = StringAdapter.fromJson(reader, customScalarAdapters)
                // Both booleans are required. A missing checkoutButtonEnabled throws at the end
                // even when expired is present.
                14 -> checkoutButtonEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                15 -> expired = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return GetCustomerViewModelQuery.Cart(
                    id = id!!,
                    fulfillmentMode = fulfillmentMode!!,
                    title = title!!,
                    storeName = storeName!!,
                    notice = notice,
                    items = items!!,
                    note = note,
                    promotionCodeButtonTitle = promotionCodeButtonTitle,
                    subtotal = subtotal!!,
                    adjustedSubtotal = adjustedSubtotal!!,
                    tax = tax!!,
                    total = total!!,
                    promotions = promotions!!,
                    checkoutButtonTitle = checkoutButtonTitle!!,
                    checkoutButtonEnabled = checkoutButtonEnabled!!,
                    expired = expired!!,
                )
            }
        }
    }

    /**
     * Order is significant: each index in the when above refers to a position in this list.
     */
    private val RESPONSE_NAMES =
        listOf(
            "id",
            "fulfillmentMode",
            "title",
            "storeName",
            "notice",
            "items",
            "note",
            "promotionCodeButtonTitle",
            "subtotal",
            "adjustedSubtotal",
            "tax",
            "total",
            "promotions",
            "checkoutButtonTitle",
            "checkoutButtonEnabled",
            "expired",
        )

    /**
     * Writes all sixteen fields, with nullable ones written as explicit nulls. Each field uses the
     * same adapter chain as fromJson, so reading this output back finds every required field.
     */
    fun writeCart(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetCustomerViewModelQuery.Cart,
    ) {
        // Each name call is followed by exactly one value write. Dropping either one leaves the
        // JSON writer out of step between names and values.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("fulfillmentMode")
        FulfillmentModeAdapter.toJson(writer, customScalarAdapters, value.fulfillmentMode)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("storeName")
        StringAdapter.toJson(writer, customScalarAdapters, value.storeName)
        writer.name("notice")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.notice)
        writer.name("items")
        // Items are written as an array of objects, and obj() opens and closes each element. An
        // empty list writes [].
        CustomerViewModelItemAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
        writer.name("note")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
        writer.name("promotionCodeButtonTitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.promotionCodeButtonTitle)
        writer.name("subtotal")
        StringAdapter.toJson(writer, customScalarAdapters, value.subtotal)
        writer.name("adjustedSubtotal")
        StringAdapter.toJson(writer, customScalarAdapters, value.adjustedSubtotal)
        writer.name("tax")
        StringAdapter.toJson(writer, customScalarAdapters, value.tax)
        writer.name("total")
        StringAdapter.toJson(writer, customScalarAdapters, value.total)
        writer.name("promotions")
        PromotionAdapter.obj().list().toJson(writer, customScalarAdapters, value.promotions)
        writer.name("checkoutButtonTitle")
        // Required strings and booleans are written with non-null adapters, matching the !! checks
        // in fromJson.
        StringAdapter.toJson(writer, customScalarAdapters, value.checkoutButtonTitle)
        writer.name("checkoutButtonEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.checkoutButtonEnabled)
        writer.name("expired")
        // expired is written last, matching its last place in RESPONSE_NAMES, although fromJson
        // does not depend on key order.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.expired)
    }
}
