package app.model

/**
 * Only storeId, customerId, fulfillmentMode and items must be given. Every other field defaults to
 * m5.c0_2.a_2.b, so callers set only what applies. As a data class, equals and copy cover all
 * fields.
 */
data class PaymentSheetRequest(
  val orderId: m5.c0_2<Any> = m5.c0_2.a_2.b,
  val groupOrderId: m5.c0_2<Any> = m5.c0_2.a_2.b,
  val isGroupParent: m5.c0_2<Any> = m5.c0_2.a_2.b,
  val storeId: String,
  val customerId: String,
  val readerId: m5.c0_2<Any> = m5.c0_2.a_2.b,
  val clientType: m5.c0_2<Any> = m5.c0_2.a_2.b,
  val fulfillmentMode: FulfillmentMode,
  val deliveryAddress: m5.c0_2<Any> = m5.c0_2.a_2.b,
  val deliveryQuoteId: m5.c0_2<Any> = m5.c0_2.a_2.b,
  val deliveryFeeCents: m5.c0_2<Any> = m5.c0_2.a_2.b,
  val deliveryTipCents: m5.c0_2<Any> = m5.c0_2.a_2.b,
  val externalService: m5.c0_2<Any> = m5.c0_2.a_2.b,
  val externalServiceEstimatedPickupTime: m5.c0_2<Any> = m5.c0_2.a_2.b,
  val externalServicePayout: m5.c0_2<Any> = m5.c0_2.a_2.b,
  val items: List<Any>,
  val firstName: m5.c0_2<Any> = m5.c0_2.a_2.b,
  val lastName: m5.c0_2<Any> = m5.c0_2.a_2.b,
  val email: m5.c0_2<Any> = m5.c0_2.a_2.b,
  val phone: m5.c0_2<Any> = m5.c0_2.a_2.b,
  val loyaltyProgramOptIn: m5.c0_2<Any> = m5.c0_2.a_2.b,
  val promotionCode: m5.c0_2<Any> = m5.c0_2.a_2.b,
  val spendLifetimeScore: m5.c0_2<Any> = m5.c0_2.a_2.b
)
