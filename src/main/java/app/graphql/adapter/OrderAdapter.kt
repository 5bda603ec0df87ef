package app.graphql.adapter

import adapters.ChargeFeatureAdapter
import adapters.ClientTypeAdapter
import adapters.HandleScalarAdapter
import adapters.IdWrapperAdapter
import adapters.LabelScalarAdapter
import adapters.ProductScalarAdapter
import adapters.TagScalarAdapter
import app.api.operations.GetCustomerViewModelQuery
import app.model.ClientType
import app.model.DeliveryStatus
import app.model.ExternalOrderService
import app.model.FulfillmentMode
import app.model.OrderStatus
import app.model.PaymentCardBrand
import m5.b_2
import m5.d_2
import m5.o_2
import q5.f_2
import q5.g_2

/**
 * Implements b_2 for GetCustomerViewModelQuery.Order. Its only state is FIELD_NAMES, a read-only
 * list that nothing here modifies, so the single object instance serves every caller.
 */
internal object OrderAdapter: b_2<GetCustomerViewModelQuery.Order> {
  /**
   * Position in this list is the branch number in b: "id" is 0 and "updatedAt" is 73, so the 74
   * names map to branches 0 through 73. Inserting, removing or reordering a name without
   * renumbering every branch sends values into the wrong variable. The writes in a follow the same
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
   * a d_2.b(...) wrapper, and optional ones with one. Required scalars use d_2.a, d_2.b, d_2.f or
   * d_2.g, and optional scalars use d_2.i, d_2.k or d_2.m. To change a field between required and
   * optional, change its adapter here, its adapter in a and its !! below together.
   */
  override fun b(
    reader: f_2,
    customScalarAdapters: o_2,
  ): GetCustomerViewModelQuery.Order {
    // Every slot starts null, so a field absent from the input reaches the constructor as null,
    // the same as a field read as null.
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
    // Fields named with a Cents suffix are Int, so they cap at 2,147,483,647. Read as cents, that
    // is 21,474,836.47, and 1299, for example, is 12.99.
    var subtotalCents: Int? = null
    var deliveryFeeCents: Int? = null
    var deliveryTipCents: Int? = null
    var taxCents: Int? = null
    var discountCents: Int? = null
    var tipAmountCents: Int? = null
    var totalPaidCents: Int? = null
    var refundAmountCents: Int? = null
    var refundItems: List<Any?>? = null
    var refundNote: String? = null
    var promotions: List<Any?>? = null
    var scoreSpent: Int? = null
    var chargeFeatures: List<Any?>? = null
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
    var items: List<GetCustomerViewModelQuery.OrderItem?>? = null
    var completedItemIds: List<Any?>? = null
    var cancelable: Boolean? = null
    var verifiedAgeAt: Any? = null
    var notes: List<Any?>? = null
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
      // A name seen twice assigns its variable twice, and the last value wins. Any result outside
      // 0..73 ends reading, and variables not assigned by then stay null.
      when (reader.g1(FIELD_NAMES)) {
        0 -> id = d_2.a.b(reader, customScalarAdapters)
        1 -> orderId = d_2.a.b(reader, customScalarAdapters)
        2 -> customerId = d_2.a.b(reader, customScalarAdapters)
        3 -> storeId = d_2.a.b(reader, customScalarAdapters)
        4 -> deliveryId = d_2.i.b(reader, customScalarAdapters)
        5 -> deliveryUrl = d_2.i.b(reader, customScalarAdapters)
        6 -> deliveryStatus = d_2.b(HandleScalarAdapter).b(reader,
            customScalarAdapters)
        7 -> orderNumber = d_2.b.b(reader, customScalarAdapters)
        8 -> referenceNumber = d_2.b.b(reader, customScalarAdapters)
        9 -> localTime = d_2.a.b(reader, customScalarAdapters)
        10 -> fiscalDate = d_2.a.b(reader, customScalarAdapters)
        11 -> date = d_2.i.b(reader, customScalarAdapters)
        12 -> placedAt = d_2.g.b(reader, customScalarAdapters)
        13 -> sandwichesReadyAt = d_2.m.b(reader, customScalarAdapters)
        14 -> readyAt = d_2.m.b(reader, customScalarAdapters)
        15 -> completeAt = d_2.m.b(reader, customScalarAdapters)
        16 -> customerFirstName = d_2.a.b(reader, customScalarAdapters)
        17 -> customerLastName = d_2.a.b(reader, customScalarAdapters)
        18 -> customerEmail = d_2.g.b(reader, customScalarAdapters)
        19 -> customerPhone = d_2.m.b(reader, customScalarAdapters)
        20 -> clientType = d_2.b(ClientTypeAdapter).b(reader, customScalarAdapters)
        21 -> storeName = d_2.i.b(reader, customScalarAdapters)
        22 -> subtotalCents = d_2.b.b(reader, customScalarAdapters)
        23 -> deliveryFeeCents = d_2.k.b(reader, customScalarAdapters)
        24 -> deliveryTipCents = d_2.k.b(reader, customScalarAdapters)
        25 -> taxCents = d_2.b.b(reader, customScalarAdapters)
        26 -> discountCents = d_2.k.b(reader, customScalarAdapters)
        27 -> tipAmountCents = d_2.k.b(reader, customScalarAdapters)
        28 -> totalPaidCents = d_2.b.b(reader, customScalarAdapters)
        29 -> refundAmountCents = d_2.k.b(reader, customScalarAdapters)
        30 -> refundItems = d_2.b(d_2.a(d_2.a)).b(reader, customScalarAdapters)
        31 -> refundNote = d_2.i.b(reader, customScalarAdapters)
        32 -> promotions = d_2.b(d_2.a(d_2.a)).b(reader,
            customScalarAdapters)
        33 -> scoreSpent = d_2.k.b(reader, customScalarAdapters)
        34 -> chargeFeatures = d_2.b(d_2.a(ChargeFeatureAdapter)).b(reader,
            customScalarAdapters)
        35 -> generatedCardId = d_2.i.b(reader, customScalarAdapters)
        36 -> cardId = d_2.i.b(reader, customScalarAdapters)
        37 -> cardBrand = d_2.b(IdWrapperAdapter).b(reader, customScalarAdapters)
        38 -> cardLastFour = d_2.i.b(reader, customScalarAdapters)
        39 -> cardBillingAddress = d_2.b(d_2.d(AddressFragmentAdapter)).b(reader,
            customScalarAdapters)
        40 -> pickupLocation = d_2.i.b(reader, customScalarAdapters)
        41 -> pickupInstructions = d_2.i.b(reader, customScalarAdapters)
        // Both status and staffStatus are required and share ProductScalarAdapter, so both come
        // out as OrderStatus.
        42 -> status = ProductScalarAdapter.b(reader, customScalarAdapters)
        43 -> staffStatus = ProductScalarAdapter.b(reader, customScalarAdapters)
        44 -> fulfillmentMode = LabelScalarAdapter.b(reader, customScalarAdapters)
        45 -> externalService = d_2.b(TagScalarAdapter).b(reader, customScalarAdapters)
        46 -> externalServiceEstimatedPickupTime = d_2.m.b(reader,
            customScalarAdapters)
        47 -> externalServicePayout = d_2.k.b(reader, customScalarAdapters)
        48 -> readyAnnouncementText = d_2.i.b(reader, customScalarAdapters)
        49 -> readyAnnouncementAudio = d_2.i.b(reader, customScalarAdapters)
        50 -> deliveryAddress = d_2.b(d_2.d(DeliveryAddressAdapter)).b(reader,
            customScalarAdapters)
        51 -> delivery = d_2.b(d_2.d(DeliveryDataAdapter)).b(reader,
            customScalarAdapters)
        52 -> estimatedLeadTimeMinutes = d_2.k.b(reader, customScalarAdapters)
        // The items list itself is required, since it is force-unwrapped below, but its element
        // type is nullable, so a null entry inside the list is kept.
        53 -> items = d_2.a(d_2.d(OrderItemAdapter)).b(reader,
            customScalarAdapters)
        54 -> completedItemIds = d_2.b(d_2.a(d_2.a)).b(reader,
            customScalarAdapters)
        55 -> cancelable = d_2.f.b(reader, customScalarAdapters)
        56 -> verifiedAgeAt = d_2.m.b(reader, customScalarAdapters)
        57 -> notes = d_2.b(d_2.a(d_2.a)).b(reader, customScalarAdapters)
        58 -> pendingPrintTicketId = d_2.i.b(reader, customScalarAdapters)
        59 -> pendingPrintPromotionId = d_2.i.b(reader, customScalarAdapters)
        60 -> ticketPdfUrl = d_2.i.b(reader, customScalarAdapters)
        61 -> receiptUrl = d_2.i.b(reader, customScalarAdapters)
        62 -> personalizationNote = d_2.i.b(reader, customScalarAdapters)
        63 -> previousOrders = d_2.k.b(reader, customScalarAdapters)
        64 -> campaignId = d_2.i.b(reader, customScalarAdapters)
        65 -> campaignPromotionId = d_2.i.b(reader, customScalarAdapters)
        66 -> campaignPromotionCode = d_2.i.b(reader, customScalarAdapters)
        67 -> campaignMessage = d_2.i.b(reader, customScalarAdapters)
        68 -> feedbackResponse = d_2.i.b(reader, customScalarAdapters)
        69 -> feedbackResponseAt = d_2.m.b(reader, customScalarAdapters)
        70 -> feedbackRequest = d_2.i.b(reader, customScalarAdapters)
        71 -> feedbackRequestAt = d_2.m.b(reader, customScalarAdapters)
        72 -> createdAt = d_2.g.b(reader, customScalarAdapters)
        73 -> updatedAt = d_2.m.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fields with !! are required: id, orderId, customerId, storeId, orderNumber,
    // referenceNumber, localTime, fiscalDate, placedAt, customerFirstName, customerLastName,
    // customerEmail, subtotalCents, taxCents, totalPaidCents, status, staffStatus,
    // fulfillmentMode, items, cancelable and createdAt. If one of these was never read, or was
    // read as null, this call throws NullPointerException, and it does so only after the whole
    // object has been consumed. All other fields pass through as null.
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
   * Mirror of b: each field is written with the same adapter expression that b reads it with, so a
   * change to a field's adapter must be made in both places.
   */
  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: GetCustomerViewModelQuery.Order,
  ) {
    // Every field is passed to the writer, in FIELD_NAMES order, including optional ones whose
    // value is null. Each name string here must match its FIELD_NAMES entry exactly for b to route
    // it back to the same variable.
    writer.u1("id")
    d_2.a.a(writer, customScalarAdapters, value.id)
    writer.u1("orderId")
    d_2.a.a(writer, customScalarAdapters, value.orderId)
    writer.u1("customerId")
    d_2.a.a(writer, customScalarAdapters, value.customerId)
    writer.u1("storeId")
    d_2.a.a(writer, customScalarAdapters, value.storeId)
    writer.u1("deliveryId")
    d_2.i.a(writer, customScalarAdapters, value.deliveryId)
    writer.u1("deliveryUrl")
    d_2.i.a(writer, customScalarAdapters, value.deliveryUrl)
    writer.u1("deliveryStatus")
    d_2.b(HandleScalarAdapter).a(writer, customScalarAdapters,
        value.deliveryStatus)
    writer.u1("orderNumber")
    d_2.b.a(writer, customScalarAdapters, value.orderNumber)
    writer.u1("referenceNumber")
    d_2.b.a(writer, customScalarAdapters, value.referenceNumber)
    writer.u1("localTime")
    d_2.a.a(writer, customScalarAdapters, value.localTime)
    writer.u1("fiscalDate")
    d_2.a.a(writer, customScalarAdapters, value.fiscalDate)
    writer.u1("date")
    d_2.i.a(writer, customScalarAdapters, value.date)
    writer.u1("placedAt")
    d_2.g.a(writer, customScalarAdapters, value.placedAt)
    writer.u1("sandwichesReadyAt")
    d_2.m.a(writer, customScalarAdapters, value.sandwichesReadyAt)
    writer.u1("readyAt")
    d_2.m.a(writer, customScalarAdapters, value.readyAt)
    writer.u1("completeAt")
    d_2.m.a(writer, customScalarAdapters, value.completeAt)
    writer.u1("customerFirstName")
    d_2.a.a(writer, customScalarAdapters, value.customerFirstName)
    writer.u1("customerLastName")
    d_2.a.a(writer, customScalarAdapters, value.customerLastName)
    writer.u1("customerEmail")
    d_2.g.a(writer, customScalarAdapters, value.customerEmail)
    writer.u1("customerPhone")
    d_2.m.a(writer, customScalarAdapters, value.customerPhone)
    writer.u1("clientType")
    d_2.b(ClientTypeAdapter).a(writer, customScalarAdapters, value.clientType)
    writer.u1("storeName")
    d_2.i.a(writer, customScalarAdapters, value.storeName)
    writer.u1("subtotalCents")
    d_2.b.a(writer, customScalarAdapters, value.subtotalCents)
    writer.u1("deliveryFeeCents")
    d_2.k.a(writer, customScalarAdapters, value.deliveryFeeCents)
    writer.u1("deliveryTipCents")
    d_2.k.a(writer, customScalarAdapters, value.deliveryTipCents)
    writer.u1("taxCents")
    d_2.b.a(writer, customScalarAdapters, value.taxCents)
    writer.u1("discountCents")
    d_2.k.a(writer, customScalarAdapters, value.discountCents)
    writer.u1("tipAmountCents")
    d_2.k.a(writer, customScalarAdapters, value.tipAmountCents)
    writer.u1("totalPaidCents")
    d_2.b.a(writer, customScalarAdapters, value.totalPaidCents)
    writer.u1("refundAmountCents")
    d_2.k.a(writer, customScalarAdapters, value.refundAmountCents)
    writer.u1("refundItems")
    d_2.b(d_2.a(d_2.a)).a(writer, customScalarAdapters, value.refundItems)
    writer.u1("refundNote")
    d_2.i.a(writer, customScalarAdapters, value.refundNote)
    writer.u1("promotions")
    d_2.b(d_2.a(d_2.a)).a(writer, customScalarAdapters,
        value.promotions)
    writer.u1("scoreSpent")
    d_2.k.a(writer, customScalarAdapters, value.scoreSpent)
    writer.u1("chargeFeatures")
    d_2.b(d_2.a(ChargeFeatureAdapter)).a(writer, customScalarAdapters,
        value.chargeFeatures)
    writer.u1("generatedCardId")
    d_2.i.a(writer, customScalarAdapters, value.generatedCardId)
    writer.u1("cardId")
    d_2.i.a(writer, customScalarAdapters, value.cardId)
    writer.u1("cardBrand")
    d_2.b(IdWrapperAdapter).a(writer, customScalarAdapters, value.cardBrand)
    writer.u1("cardLastFour")
    d_2.i.a(writer, customScalarAdapters, value.cardLastFour)
    writer.u1("cardBillingAddress")
    d_2.b(d_2.d(AddressFragmentAdapter)).a(writer,
        customScalarAdapters, value.cardBillingAddress)
    writer.u1("pickupLocation")
    d_2.i.a(writer, customScalarAdapters, value.pickupLocation)
    writer.u1("pickupInstructions")
    d_2.i.a(writer, customScalarAdapters, value.pickupInstructions)
    writer.u1("status")
    ProductScalarAdapter.a(writer, customScalarAdapters, value.status)
    writer.u1("staffStatus")
    ProductScalarAdapter.a(writer, customScalarAdapters, value.staffStatus)
    writer.u1("fulfillmentMode")
    LabelScalarAdapter.a(writer, customScalarAdapters, value.fulfillmentMode)
    writer.u1("externalService")
    d_2.b(TagScalarAdapter).a(writer, customScalarAdapters, value.externalService)
    writer.u1("externalServiceEstimatedPickupTime")
    d_2.m.a(writer, customScalarAdapters, value.externalServiceEstimatedPickupTime)
    writer.u1("externalServicePayout")
    d_2.k.a(writer, customScalarAdapters, value.externalServicePayout)
    writer.u1("readyAnnouncementText")
    d_2.i.a(writer, customScalarAdapters, value.readyAnnouncementText)
    writer.u1("readyAnnouncementAudio")
    d_2.i.a(writer, customScalarAdapters, value.readyAnnouncementAudio)
    writer.u1("deliveryAddress")
    d_2.b(d_2.d(DeliveryAddressAdapter)).a(writer,
        customScalarAdapters, value.deliveryAddress)
    writer.u1("delivery")
    d_2.b(d_2.d(DeliveryDataAdapter)).a(writer, customScalarAdapters,
        value.delivery)
    writer.u1("estimatedLeadTimeMinutes")
    d_2.k.a(writer, customScalarAdapters, value.estimatedLeadTimeMinutes)
    writer.u1("items")
    d_2.a(d_2.d(OrderItemAdapter)).d(writer, customScalarAdapters,
        value.items)
    writer.u1("completedItemIds")
    d_2.b(d_2.a(d_2.a)).a(writer, customScalarAdapters,
        value.completedItemIds)
    writer.u1("cancelable")
    d_2.f.a(writer, customScalarAdapters, value.cancelable)
    writer.u1("verifiedAgeAt")
    d_2.m.a(writer, customScalarAdapters, value.verifiedAgeAt)
    writer.u1("notes")
    d_2.b(d_2.a(d_2.a)).a(writer, customScalarAdapters, value.notes)
    writer.u1("pendingPrintTicketId")
    d_2.i.a(writer, customScalarAdapters, value.pendingPrintTicketId)
    writer.u1("pendingPrintPromotionId")
    d_2.i.a(writer, customScalarAdapters, value.pendingPrintPromotionId)
    writer.u1("ticketPdfUrl")
    d_2.i.a(writer, customScalarAdapters, value.ticketPdfUrl)
    writer.u1("receiptUrl")
    d_2.i.a(writer, customScalarAdapters, value.receiptUrl)
    writer.u1("personalizationNote")
    d_2.i.a(writer, customScalarAdapters, value.personalizationNote)
    writer.u1("previousOrders")
    d_2.k.a(writer, customScalarAdapters, value.previousOrders)
    writer.u1("campaignId")
    d_2.i.a(writer, customScalarAdapters, value.campaignId)
    writer.u1("campaignPromotionId")
    d_2.i.a(writer, customScalarAdapters, value.campaignPromotionId)
    writer.u1("campaignPromotionCode")
    d_2.i.a(writer, customScalarAdapters, value.campaignPromotionCode)
    writer.u1("campaignMessage")
    d_2.i.a(writer, customScalarAdapters, value.campaignMessage)
    writer.u1("feedbackResponse")
    d_2.i.a(writer, customScalarAdapters, value.feedbackResponse)
    writer.u1("feedbackResponseAt")
    d_2.m.a(writer, customScalarAdapters, value.feedbackResponseAt)
    writer.u1("feedbackRequest")
    d_2.i.a(writer, customScalarAdapters, value.feedbackRequest)
    writer.u1("feedbackRequestAt")
    d_2.m.a(writer, customScalarAdapters, value.feedbackRequestAt)
    writer.u1("createdAt")
    d_2.g.a(writer, customScalarAdapters, value.createdAt)
    writer.u1("updatedAt")
    d_2.m.a(writer, customScalarAdapters, value.updatedAt)
  }
}
