package app.model

import com.apollographql.apollo3.api.Optional

/**
 * Only storeId, customerId, fulfillmentMode and items must be given. Every other field defaults to
 * Optional.Absent, so callers set only what applies. As a data class, equals and copy cover all
 * fields.
 */
data class PaymentSheetRequest(
  val orderId: Optional<String?> = Optional.Absent,
  val groupOrderId: Optional<String?> = Optional.Absent,
  val isGroupParent: Optional<Boolean?> = Optional.Absent,
  val storeId: String,
  val customerId: String,
  val readerId: Optional<String?> = Optional.Absent,
  val clientType: Optional<ClientType?> = Optional.Absent,
  val fulfillmentMode: FulfillmentMode,
  val deliveryAddress: Optional<CustomerAddressInput?> = Optional.Absent,
  val deliveryQuoteId: Optional<String?> = Optional.Absent,
  val deliveryFeeCents: Optional<Int?> = Optional.Absent,
  val deliveryTipCents: Optional<Int?> = Optional.Absent,
  val externalService: Optional<ExternalOrderService?> = Optional.Absent,
  val externalServiceEstimatedPickupTime: Optional<Any?> = Optional.Absent,
  val externalServicePayout: Optional<Int?> = Optional.Absent,
  val items: List<CartItemInput>,
  val firstName: Optional<String?> = Optional.Absent,
  val lastName: Optional<String?> = Optional.Absent,
  val email: Optional<Any?> = Optional.Absent,
  val phone: Optional<Any?> = Optional.Absent,
  val loyaltyProgramOptIn: Optional<Boolean?> = Optional.Absent,
  val promotionCode: Optional<String?> = Optional.Absent,
  val spendLifetimeScore: Optional<Boolean?> = Optional.Absent
)
