/*
 * Converts one order object of the GetCustomerViewModelQuery response between Apollo's streaming
 * JSON form and the GetCustomerViewModelQuery.Order model, in both directions. fromJson matches
 * each incoming name against FIELD_NAMES and sends the value to that field's adapter. It holds the
 * results in local nullable variables and builds the Order once the names run out. toJson writes
 * the same 74 names in list order from the model. Nested objects go to CardBillingAddressAdapter,
 * DeliveryAddressAdapter, CustomerViewModelDeliveryAdapter and Item1Adapter, each wrapped by
 * obj(), and enum fields go to the adapters imported from the adapters package. Neither method
 * opens or closes the enclosing JSON object, so each expects its caller to have done so.
 */
package app.graphql.adapter

import adapters.ChargeFeatureAdapter
import adapters.ClientTypeAdapter
import adapters.DeliveryStatusAdapter
import adapters.PaymentCardBrandAdapter
import adapters.FulfillmentModeAdapter
import adapters.OrderStatusAdapter
import adapters.ExternalOrderServiceAdapter
import app.api.operations.GetCustomerViewModelQuery
import app.model.ChargeFeature
import app.model.ClientType
import app.model.DeliveryStatus
import app.model.ExternalOrderService
import app.model.FulfillmentMode
import app.model.OrderStatus
import app.model.PaymentCardBrand
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Implements Adapter for GetCustomerViewModelQuery.Order. Its only state is FIELD_NAMES, a read-only
 * list that nothing here modifies, so the single object instance serves every caller.
 */
internal object OrderAdapter: Adapter<GetCustomerViewModelQuery.Order> {
  /**
   * Position in this list is the branch number in fromJson: "id" is 0 and "updatedAt" is 73, so the 74
   * names map to branches 0 through 73. Inserting, removing or reordering a name without
   * renumbering every branch sends values into the wrong variable. The writes in toJson follow the same
   * order, so keep all three in step.
   */
  private val FIELD_NAMES = listOf("id", "orderId", "customerId", "storeId",
      "deliveryId", "deliveryUrl", "deliveryStatus", "orderNumber", "referenceNumber",
      "localTime", "fiscalDate", "date", "placedAt", "sandwichesReadyAt", "readyAt",
      "completeAt", "customerFirstName", "customerLastName", "customerEmail",
      "customerPhone", "clientType", "storeName", "subtotalCents", "deliveryFeeCents",
      "deliveryTipCents", "taxCents", "discountCents", "tipAmountCents", "totalPaidCents",
      "refundAmountCents", "refundItems", "refundNote", "promotions", "scoreSpent",
      "chargeFeatures", "generatedCardId", "cardId", "cardBrand", "cardLastFour",
      "cardBillingAddress", "pickupLocation", "pickupInstructions", "status",
      "staffStatus", "fulfillmentMode", "externalService",
      "externalServiceEstimatedPickupTime", "externalServicePayout",
      "readyAnnouncementText", "readyAnnouncementAudio", "deliveryAddress", "delivery",
      "estimatedLeadTimeMinutes", "items", "completedItemIds", "cancelable",
      "verifiedAgeAt", "notes", "pendingPrintTicketId", "pendingPrintPromotionId",
      "ticketPdfUrl", "receiptUrl", "personalizationNote", "previousOrders",
      "campaignId", "campaignPromotionId", "campaignPromotionCode", "campaignMessage",
      "feedbackResponse", "feedbackResponseAt", "feedbackRequest", "feedbackRequestAt",
      "createdAt", "updatedAt")

  /**
   * The adapter for each field follows a pattern. Required object and list fields are read without
   * a nullable() wrapper, and optional ones with one. Required scalars use StringAdapter, IntAdapter,
   * BooleanAdapter or AnyAdapter, and optional scalars use the Nullable String, Int or Any adapters. To change a field between required and
   * optional, change its adapter here, its adapter in toJson and its !! below together.
   */
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): GetCustomerViewModelQuery.Order {
    // Every field starts as null, including the required ones, because JSON names can arrive in
    // any order and any of them may be absent. A null still held here after the loop means the
    // name never appeared, or an optional adapter read a JSON null. The constructor call at the
    // end decides whether that null is allowed.
    var id: String? = null
    var orderId: String? = null
    var customerId: String? = null
    var storeId: String? = null
    var deliveryId: String? = null
    var deliveryUrl: String? = null
    var deliveryStatus: DeliveryStatus? = null
    var orderNumber: Int? = null
    var referenceNumber: Int? = null
    var localTime: String? = null
    var fiscalDate: String? = null
    var date: String? = null
    // placedAt and the other Any-typed fields are read by AnyAdapter or NullableAnyAdapter. These
    // keep whatever JSON value arrives as a plain Kotlin value, such as a String, number, Boolean,
    // Map or List, with no conversion, so code that uses them must check the runtime type itself.
    var placedAt: Any? = null
    var sandwichesReadyAt: Any? = null
    var readyAt: Any? = null
    var completeAt: Any? = null
    var customerFirstName: String? = null
    var customerLastName: String? = null
    var customerEmail: Any? = null
    var customerPhone: Any? = null
    var clientType: ClientType? = null
    var storeName: String? = null
    var subtotalCents: Int? = null
    var deliveryFeeCents: Int? = null
    var deliveryTipCents: Int? = null
    var taxCents: Int? = null
    var discountCents: Int? = null
    var tipAmountCents: Int? = null
    var totalPaidCents: Int? = null
    var refundAmountCents: Int? = null
    // List<String?>? carries two levels of nullability: the whole list may be absent or null, and
    // each entry may also be null. This matches the StringAdapter.nullable().list().nullable()
    // chain that fills it.
    var refundItems: List<String?>? = null
    var refundNote: String? = null
    var promotions: List<String?>? = null
    var scoreSpent: Int? = null
    var chargeFeatures: List<ChargeFeature?>? = null
    var generatedCardId: String? = null
    var cardId: String? = null
    var cardBrand: PaymentCardBrand? = null
    var cardLastFour: String? = null
    var cardBillingAddress: GetCustomerViewModelQuery.CardBillingAddress? = null
    var pickupLocation: String? = null
    var pickupInstructions: String? = null
    var status: OrderStatus? = null
    var staffStatus: OrderStatus? = null
    var fulfillmentMode: FulfillmentMode? = null
    var externalService: ExternalOrderService? = null
    var externalServiceEstimatedPickupTime: Any? = null
    var externalServicePayout: Int? = null
    var readyAnnouncementText: String? = null
    var readyAnnouncementAudio: String? = null
    var deliveryAddress: GetCustomerViewModelQuery.DeliveryAddress? = null
    var delivery: GetCustomerViewModelQuery.Delivery? = null
    var estimatedLeadTimeMinutes: Int? = null
    // items differs from the other lists: its entries may be null, but the list itself is
    // required. That is why its adapter chain has no nullable() after list() and why it is
    // unwrapped with !! at the end.
    var items: List<GetCustomerViewModelQuery.Item1?>? = null
    var completedItemIds: List<String?>? = null
    var cancelable: Boolean? = null
    var verifiedAgeAt: Any? = null
    var notes: List<String?>? = null
    var pendingPrintTicketId: String? = null
    var pendingPrintPromotionId: String? = null
    var ticketPdfUrl: String? = null
    var receiptUrl: String? = null
    var personalizationNote: String? = null
    var previousOrders: Int? = null
    var campaignId: String? = null
    var campaignPromotionId: String? = null
    var campaignPromotionCode: String? = null
    var campaignMessage: String? = null
    var feedbackResponse: String? = null
    var feedbackResponseAt: Any? = null
    var feedbackRequest: String? = null
    var feedbackRequestAt: Any? = null
    var createdAt: Any? = null
    var updatedAt: Any? = null
    // Reads fields until the reader reports no further known name
    while (true) {
      // selectName compares the next name as a string against FIELD_NAMES and yields its index;
      // any result outside 0 to 73 falls to else and ends the loop. For example, the key
      // "taxCents" yields 25, so its number is read by IntAdapter into taxCents. If the same name
      // appears twice, the second read overwrites the first, so the last value wins.
      when (reader.selectName(FIELD_NAMES)) {
        // Each branch must consume exactly one JSON value. A branch that left its value unread or
        // read past it would put the reader out of step for the next selectName call.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> orderId = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> customerId = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> storeId = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> deliveryId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> deliveryUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Enum fields go through the imported adapters. The nullable() wrapper returns null for a
        // JSON null without calling DeliveryStatusAdapter, so the enum adapter only ever sees a
        // present value.
        6 -> deliveryStatus = DeliveryStatusAdapter.nullable().fromJson(reader,
            customScalarAdapters)
        7 -> orderNumber = IntAdapter.fromJson(reader, customScalarAdapters)
        8 -> referenceNumber = IntAdapter.fromJson(reader, customScalarAdapters)
        9 -> localTime = StringAdapter.fromJson(reader, customScalarAdapters)
        10 -> fiscalDate = StringAdapter.fromJson(reader, customScalarAdapters)
        11 -> date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> placedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
        13 -> sandwichesReadyAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        14 -> readyAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        15 -> completeAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        16 -> customerFirstName = StringAdapter.fromJson(reader, customScalarAdapters)
        17 -> customerLastName = StringAdapter.fromJson(reader, customScalarAdapters)
        // customerEmail is typed Any but read with AnyAdapter and not the Nullable form, which
        // marks it as required. If its name never appears, the !! at construction fails.
        18 -> customerEmail = AnyAdapter.fromJson(reader, customScalarAdapters)
        19 -> customerPhone = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        20 -> clientType = ClientTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
        21 -> storeName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Money amounts are whole Int values stored exactly as sent, with no scaling. For example,
        // a subtotalCents of 1250 stays 1250. The Int type caps each amount at 2147483647.
        22 -> subtotalCents = IntAdapter.fromJson(reader, customScalarAdapters)
        23 -> deliveryFeeCents = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        24 -> deliveryTipCents = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        25 -> taxCents = IntAdapter.fromJson(reader, customScalarAdapters)
        26 -> discountCents = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        27 -> tipAmountCents = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        28 -> totalPaidCents = IntAdapter.fromJson(reader, customScalarAdapters)
        29 -> refundAmountCents = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // The chain reads from the outside in: the outer nullable() returns null for a JSON null,
        // list() reads the array, and the inner StringAdapter.nullable() reads each element. So
        // ["a", null] becomes a two-entry list whose second entry is null.
        30 -> refundItems = StringAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
        31 -> refundNote = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        32 -> promotions = StringAdapter.nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        33 -> scoreSpent = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        34 -> chargeFeatures = ChargeFeatureAdapter.nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        35 -> generatedCardId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        36 -> cardId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        37 -> cardBrand = PaymentCardBrandAdapter.nullable().fromJson(reader, customScalarAdapters)
        38 -> cardLastFour = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj() opens the nested JSON object before CardBillingAddressAdapter reads its fields and
        // closes it afterwards. The outer nullable() returns null for a JSON null before any
        // object is opened, leaving cardBillingAddress null.
        39 -> cardBillingAddress = CardBillingAddressAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        40 -> pickupLocation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        41 -> pickupInstructions = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Both status and staffStatus are required and share OrderStatusAdapter, so both come
        // out as OrderStatus.
        42 -> status = OrderStatusAdapter.fromJson(reader, customScalarAdapters)
        43 -> staffStatus = OrderStatusAdapter.fromJson(reader, customScalarAdapters)
        44 -> fulfillmentMode = FulfillmentModeAdapter.fromJson(reader, customScalarAdapters)
        // externalService is an optional enum, unlike fulfillmentMode just above, which has no
        // nullable() wrapper and is therefore required and unwrapped with !!.
        45 -> externalService = ExternalOrderServiceAdapter.nullable().fromJson(reader, customScalarAdapters)
        46 -> externalServiceEstimatedPickupTime = NullableAnyAdapter.fromJson(reader,
            customScalarAdapters)
        47 -> externalServicePayout = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        48 -> readyAnnouncementText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        49 -> readyAnnouncementAudio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        50 -> deliveryAddress = DeliveryAddressAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        51 -> delivery = CustomerViewModelDeliveryAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        52 -> estimatedLeadTimeMinutes = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // Each element is an Item1 object opened and closed by obj(), or null through nullable().
        // For example, [ {...}, null ] yields a two-entry list holding one Item1 and one null.
        53 -> items = Item1Adapter.obj().nullable().list().fromJson(reader,
            customScalarAdapters)
        54 -> completedItemIds = StringAdapter.nullable().list().nullable().fromJson(reader,
            customScalarAdapters)
        // cancelable is the only Boolean field. It is required, so BooleanAdapter is used rather
        // than a nullable form, and the value is unwrapped with !! below.
        55 -> cancelable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        56 -> verifiedAgeAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        57 -> notes = StringAdapter.nullable().list().nullable().fromJson(reader, customScalarAdapters)
        58 -> pendingPrintTicketId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        59 -> pendingPrintPromotionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        60 -> ticketPdfUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        61 -> receiptUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        62 -> personalizationNote = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        63 -> previousOrders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        64 -> campaignId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        65 -> campaignPromotionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        66 -> campaignPromotionCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        67 -> campaignMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        68 -> feedbackResponse = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        69 -> feedbackResponseAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        70 -> feedbackRequest = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        71 -> feedbackRequestAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        72 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
        73 -> updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Required fields are unwrapped with !!, so if any required name never appeared, this call
    // throws NullPointerException and no Order is produced; there is no partial result. Optional
    // fields pass through unchanged and stay null when absent.
    return GetCustomerViewModelQuery.Order(
      id = id!!,
      orderId = orderId!!,
      customerId = customerId!!,
      storeId = storeId!!,
      deliveryId = deliveryId,
      deliveryUrl = deliveryUrl,
      deliveryStatus = deliveryStatus,
      orderNumber = orderNumber!!,
      referenceNumber = referenceNumber!!,
      localTime = localTime!!,
      fiscalDate = fiscalDate!!,
      date = date,
      placedAt = placedAt!!,
      sandwichesReadyAt = sandwichesReadyAt,
      readyAt = readyAt,
      completeAt = completeAt,
      customerFirstName = customerFirstName!!,
      customerLastName = customerLastName!!,
      customerEmail = customerEmail!!,
      customerPhone = customerPhone,
      clientType = clientType,
      storeName = storeName,
      subtotalCents = subtotalCents!!,
      deliveryFeeCents = deliveryFeeCents,
      deliveryTipCents = deliveryTipCents,
      taxCents = taxCents!!,
      discountCents = discountCents,
      tipAmountCents = tipAmountCents,
      totalPaidCents = totalPaidCents!!,
      refundAmountCents = refundAmountCents,
      refundItems = refundItems,
      refundNote = refundNote,
      promotions = promotions,
      scoreSpent = scoreSpent,
      chargeFeatures = chargeFeatures,
      generatedCardId = generatedCardId,
      cardId = cardId,
      cardBrand = cardBrand,
      cardLastFour = cardLastFour,
      cardBillingAddress = cardBillingAddress,
      pickupLocation = pickupLocation,
      pickupInstructions = pickupInstructions,
      status = status!!,
      staffStatus = staffStatus!!,
      fulfillmentMode = fulfillmentMode!!,
      externalService = externalService,
      externalServiceEstimatedPickupTime = externalServiceEstimatedPickupTime,
      externalServicePayout = externalServicePayout,
      readyAnnouncementText = readyAnnouncementText,
      readyAnnouncementAudio = readyAnnouncementAudio,
      deliveryAddress = deliveryAddress,
      delivery = delivery,
      estimatedLeadTimeMinutes = estimatedLeadTimeMinutes,
      items = items!!,
      completedItemIds = completedItemIds,
      cancelable = cancelable!!,
      verifiedAgeAt = verifiedAgeAt,
      notes = notes,
      pendingPrintTicketId = pendingPrintTicketId,
      pendingPrintPromotionId = pendingPrintPromotionId,
      ticketPdfUrl = ticketPdfUrl,
      receiptUrl = receiptUrl,
      personalizationNote = personalizationNote,
      previousOrders = previousOrders,
      campaignId = campaignId,
      campaignPromotionId = campaignPromotionId,
      campaignPromotionCode = campaignPromotionCode,
      campaignMessage = campaignMessage,
      feedbackResponse = feedbackResponse,
      feedbackResponseAt = feedbackResponseAt,
      feedbackRequest = feedbackRequest,
      feedbackRequestAt = feedbackRequestAt,
      createdAt = createdAt!!,
      updatedAt = updatedAt,
    )
  }

  /**
   * Writes every field of value as a name followed by its value, 74 pairs in FIELD_NAMES order.
   * Each field reuses the adapter chain that fromJson uses to read it, so output written here
   * reads back through fromJson into the same field types. Optional fields that are null are still
   * written under their name as JSON null, so the output never omits a key.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetCustomerViewModelQuery.Order,
  ) {
    // Each writer.name call must come right before its value, because the writer attaches the next
    // value to the last name given. A dropped or swapped name call would put values under the
    // wrong keys.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("orderId")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
    writer.name("customerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.customerId)
    writer.name("storeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.storeId)
    writer.name("deliveryId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.deliveryId)
    writer.name("deliveryUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.deliveryUrl)
    writer.name("deliveryStatus")
    // DeliveryStatusAdapter.nullable() writes JSON null for a null deliveryStatus and otherwise
    // hands the enum value to DeliveryStatusAdapter.
    DeliveryStatusAdapter.nullable().toJson(writer, customScalarAdapters,
        value.deliveryStatus)
    writer.name("orderNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.orderNumber)
    writer.name("referenceNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.referenceNumber)
    writer.name("localTime")
    StringAdapter.toJson(writer, customScalarAdapters, value.localTime)
    writer.name("fiscalDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.fiscalDate)
    writer.name("date")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
    writer.name("placedAt")
    // AnyAdapter writes whatever runtime value the field holds, so a value that fromJson stored
    // through AnyAdapter goes back out in the same JSON shape.
    AnyAdapter.toJson(writer, customScalarAdapters, value.placedAt)
    writer.name("sandwichesReadyAt")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.sandwichesReadyAt)
    writer.name("readyAt")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.readyAt)
    writer.name("completeAt")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.completeAt)
    writer.name("customerFirstName")
    StringAdapter.toJson(writer, customScalarAdapters, value.customerFirstName)
    writer.name("customerLastName")
    StringAdapter.toJson(writer, customScalarAdapters, value.customerLastName)
    writer.name("customerEmail")
    AnyAdapter.toJson(writer, customScalarAdapters, value.customerEmail)
    writer.name("customerPhone")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.customerPhone)
    writer.name("clientType")
    ClientTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.clientType)
    writer.name("storeName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.storeName)
    writer.name("subtotalCents")
    IntAdapter.toJson(writer, customScalarAdapters, value.subtotalCents)
    writer.name("deliveryFeeCents")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.deliveryFeeCents)
    writer.name("deliveryTipCents")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.deliveryTipCents)
    writer.name("taxCents")
    IntAdapter.toJson(writer, customScalarAdapters, value.taxCents)
    writer.name("discountCents")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.discountCents)
    writer.name("tipAmountCents")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.tipAmountCents)
    writer.name("totalPaidCents")
    IntAdapter.toJson(writer, customScalarAdapters, value.totalPaidCents)
    writer.name("refundAmountCents")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.refundAmountCents)
    writer.name("refundItems")
    // The write chain mirrors the read chain. A null refundItems becomes JSON null; otherwise it
    // becomes an array in which null entries are written as JSON null.
    StringAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.refundItems)
    writer.name("refundNote")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.refundNote)
    writer.name("promotions")
    StringAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.promotions)
    writer.name("scoreSpent")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.scoreSpent)
    writer.name("chargeFeatures")
    ChargeFeatureAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.chargeFeatures)
    writer.name("generatedCardId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.generatedCardId)
    writer.name("cardId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardId)
    writer.name("cardBrand")
    PaymentCardBrandAdapter.nullable().toJson(writer, customScalarAdapters, value.cardBrand)
    writer.name("cardLastFour")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardLastFour)
    writer.name("cardBillingAddress")
    // obj() opens a JSON object, lets CardBillingAddressAdapter write the nested fields, and
    // closes it. For a null cardBillingAddress, the outer nullable() writes JSON null and no
    // object is opened.
    CardBillingAddressAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.cardBillingAddress)
    writer.name("pickupLocation")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.pickupLocation)
    writer.name("pickupInstructions")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.pickupInstructions)
    writer.name("status")
    // status and staffStatus are written through the same OrderStatusAdapter with no nullable()
    // wrapper, matching the !! each receives when read.
    OrderStatusAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("staffStatus")
    OrderStatusAdapter.toJson(writer, customScalarAdapters, value.staffStatus)
    writer.name("fulfillmentMode")
    FulfillmentModeAdapter.toJson(writer, customScalarAdapters, value.fulfillmentMode)
    writer.name("externalService")
    ExternalOrderServiceAdapter.nullable().toJson(writer, customScalarAdapters, value.externalService)
    writer.name("externalServiceEstimatedPickupTime")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.externalServiceEstimatedPickupTime)
    writer.name("externalServicePayout")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.externalServicePayout)
    writer.name("readyAnnouncementText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.readyAnnouncementText)
    writer.name("readyAnnouncementAudio")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.readyAnnouncementAudio)
    writer.name("deliveryAddress")
    DeliveryAddressAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.deliveryAddress)
    writer.name("delivery")
    CustomerViewModelDeliveryAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.delivery)
    writer.name("estimatedLeadTimeMinutes")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.estimatedLeadTimeMinutes)
    writer.name("items")
    // items has no outer nullable(), so a list is always written here and never a bare null. Null
    // entries inside it are written as JSON null by the nullable() around each Item1 object.
    Item1Adapter.obj().nullable().list().toJson(writer, customScalarAdapters,
        value.items)
    writer.name("completedItemIds")
    StringAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters,
        value.completedItemIds)
    writer.name("cancelable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.cancelable)
    writer.name("verifiedAgeAt")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.verifiedAgeAt)
    writer.name("notes")
    StringAdapter.nullable().list().nullable().toJson(writer, customScalarAdapters, value.notes)
    writer.name("pendingPrintTicketId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.pendingPrintTicketId)
    writer.name("pendingPrintPromotionId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.pendingPrintPromotionId)
    writer.name("ticketPdfUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.ticketPdfUrl)
    writer.name("receiptUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.receiptUrl)
    writer.name("personalizationNote")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.personalizationNote)
    writer.name("previousOrders")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.previousOrders)
    writer.name("campaignId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.campaignId)
    writer.name("campaignPromotionId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.campaignPromotionId)
    writer.name("campaignPromotionCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.campaignPromotionCode)
    writer.name("campaignMessage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.campaignMessage)
    writer.name("feedbackResponse")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.feedbackResponse)
    writer.name("feedbackResponseAt")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.feedbackResponseAt)
    writer.name("feedbackRequest")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.feedbackRequest)
    writer.name("feedbackRequestAt")
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.feedbackRequestAt)
    writer.name("createdAt")
    // createdAt is required, while updatedAt below is optional. So only createdAt is sure to carry
    // a non-null value in the written object.
    AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("updatedAt")
    // This final write leaves the enclosing object open. Closing it is left to the caller, just as
    // opening it was.
    NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
  }
}
