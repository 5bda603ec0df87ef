/*
 * Defines an Apollo GraphQL query that fetches one customer's view model for a given userId, along
 * with the typed Kotlin shape of its response. The query object gives the Apollo runtime the
 * operation text, name and id. It writes its single variable through
 * CustomerViewModelVariablesAdapter and turns the response JSON into Data through
 * CustomerViewModelDataAdapter. The nested data classes mirror the selection sets of the document
 * string field for field, so a change to the selection has to be made in both places. Nothing here
 * holds mutable state, and each instance is an immutable value that carries only userId.
 */
package app.api.operations

import app.graphql.adapter.CustomerViewModelDataAdapter
import app.graphql.adapter.CustomerViewModelVariablesAdapter
import app.model.AddressType
import app.model.AlertType
import app.model.ChargeFeature
import app.model.ClientType
import app.model.DeliveryCancellationReason
import app.model.DeliveryStatus
import app.model.DocumentType
import app.model.ExternalOrderService
import app.model.FulfillmentMode
import app.model.NotificationMode
import app.model.OrderItemStatus
import app.model.OrderStatus
import app.model.PaymentCardBrand
import app.model.ProductType
import app.model.StaffRole
import app.model.UserGroup
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Because this is a data class, two instances with the same userId are equal and have the same
 * hash code.
 */
data class GetCustomerViewModelQuery(
  val userId: String,
) : Query<GetCustomerViewModelQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * The call is qualified with Companion because an unqualified document() inside the class
   * resolves to this override, which would then call itself without end.
   */
  override fun document(): String = Companion.document()

  /**
   * Reads the response JSON into Data through the data adapter, and obj() wraps that adapter for
   * use on an object value.
   */
  override fun adapter(): Adapter<Data> = CustomerViewModelDataAdapter.obj()

  /**
   * Builds a root field named "data" on the type "Query" and adds no selections to it, so
   * rootField() returns no nested selection tree for this operation.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Delegates writing the variables object to the variables adapter and passes this query, which
   * is the only holder of userId, so the adapter can write it.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CustomerViewModelVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * customerViewModel is nullable, so a response where the field came back null still yields a
   * Data, and callers must check it before reading any nested value.
   */
  data class Data(
    val customerViewModel: GetCustomerViewModel?,
  ) : Query.Data

  /**
   * This is the root of the selection. score and cart may be null, while the five lists are typed
   * non-null, so code can iterate them without a null check.
   */
  data class GetCustomerViewModel(
    val currentStore: String,
    val score: Int?,
    val stores: List<Store>,
    val cart: Cart?,
    val customer: Customer,
    val surveys: List<Survey1>,
    val messages: List<Message>,
    val orders: List<Order>,
  )

  data class Store(
    val id: String,
    val name: String,
    val location: String,
    val open: Boolean,
  )

  /**
   * Money values such as subtotal, adjustedSubtotal, tax and total are held as strings, unlike
   * Order's Int amounts, and nothing in this file parses or sums them. checkoutButtonEnabled and
   * expired are separate flags that are read as received.
   */
  data class Cart(
    val id: String,
    val fulfillmentMode: FulfillmentMode,
    val title: String,
    val storeName: String,
    val notice: String?,
    val items: List<Item>,
    val note: String?,
    val promotionCodeButtonTitle: String?,
    val subtotal: String,
    val adjustedSubtotal: String,
    val tax: String,
    val total: String,
    val promotions: List<Promotion>,
    val checkoutButtonTitle: String,
    val checkoutButtonEnabled: Boolean,
    val expired: Boolean,
  )

  /**
   * removals is a list of nullable strings because the cart selection asks for removals as a plain
   * field. Item1 instead selects removals { id subtitle title } and receives Removal objects.
   */
  data class Item(
    val id: String,
    val imageUrl: Any,
    val title: String,
    val subtitle: String?,
    val removals: List<String?>?,
    val quantity: Int,
    val price: String,
    val adjustedPrice: String?,
    val note: String?,
    val invalid: Boolean,
  )

  /**
   * Used only by Item1.removals, since cart items carry their removals as strings.
   */
  data class Removal(
    val id: String,
    val subtitle: String?,
    val title: String,
  )

  data class Promotion(
    val id: String,
    val code: String?,
    val description: String,
    val userRemovable: Boolean,
  )

  /**
   * Fields typed Any hold whatever the adapter produced for that selection. Callers
   * must check the runtime type before casting.
   */
  data class Customer(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: Any,
    val phone: Any?,
    val locations: List<Location>?,
    val storeId: String?,
    val promotions: List<String?>?,
    val stripeCustomerId: String?,
    val pushTokens: List<PushToken>?,
    val notificationMethods: List<NotificationMode?>?,
    val notes: List<Note>?,
    val surveys: List<Survey>?,
    val groups: List<UserGroup?>?,
    val alerts: List<AlertType?>?,
    val stores: List<String?>?,
    val documents: List<Document>?,
    val role: StaffRole?,
    val loyaltyProgramOptIn: Boolean?,
    val linkedUsernames: List<String?>?,
    val createdAt: Any,
    val updatedAt: Any?,
  )

  data class Location(
    val id: String,
    val address: Address,
    val name: String,
    val deliveryInstructions: String?,
    val default: Boolean,
    val type: AddressType?,
  )

  /**
   * Address, CardBillingAddress and Address1 have the same five nullable fields but stay separate
   * types. A data class's equals only matches its own class, so an Address never equals an
   * Address1 that holds the same five values.
   */
  data class Address(
    val address1: String?,
    val address2: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
  )

  data class PushToken(
    val clientType: ClientType,
    val token: String,
    val createdAt: Any,
  )

  data class Note(
    val id: String,
    val note: String?,
    val authorId: String,
    val createdAt: Any,
    val updatedAt: Any?,
  )

  /**
   * Holds entries from the customer.surveys selection. The data field is typed Any?, so its
   * runtime shape must be checked before a cast.
   */
  data class Survey(
    val id: String,
    val response: String?,
    val `data`: Any?,
    val createdAt: Any,
    val updatedAt: Any?,
  )

  data class Document(
    val id: String,
    val type: DocumentType,
    val active: Boolean,
    val name: String,
    val description: String?,
    val url: Any,
    val createdAt: Any,
    val updatedAt: Any?,
  )

  /**
   * Holds the top-level surveys selection, with prompt, placeholder and button titles. It is not
   * interchangeable with Survey, which sits under customer.
   */
  data class Survey1(
    val id: String,
    val active: Boolean,
    val prompt: String,
    val placeholder: String?,
    val required: Boolean,
    val submitTitle: String,
    val skipTitle: String?,
    val createdAt: Any,
    val updatedAt: Any?,
  )

  data class Message(
    val id: String,
    val authorId: String,
    val text: String?,
    val imageUrl: Any?,
    val createdAt: Any,
  )

  /**
   * Amounts ending in Cents are Int, so each is bounded by 2147483647. totalPaidCents arrives as
   * its own value and is not computed here from subtotalCents, taxCents, tips and discountCents.
   * status and staffStatus are two independent non-null OrderStatus values. items is a list of
   * nullable Item1, so each element needs a null check, unlike Cart.items.
   */
  data class Order(
    val id: String,
    val orderId: String,
    val customerId: String,
    val storeId: String,
    val deliveryId: String?,
    val deliveryUrl: String?,
    val deliveryStatus: DeliveryStatus?,
    val orderNumber: Int,
    val referenceNumber: Int,
    val localTime: String,
    val fiscalDate: String,
    val date: String?,
    val placedAt: Any,
    val sandwichesReadyAt: Any?,
    val readyAt: Any?,
    val completeAt: Any?,
    val customerFirstName: String,
    val customerLastName: String,
    val customerEmail: Any,
    val customerPhone: Any?,
    val clientType: ClientType?,
    val storeName: String?,
    val subtotalCents: Int,
    val deliveryFeeCents: Int?,
    val deliveryTipCents: Int?,
    val taxCents: Int,
    val discountCents: Int?,
    val tipAmountCents: Int?,
    val totalPaidCents: Int,
    val refundAmountCents: Int?,
    val refundItems: List<String?>?,
    val refundNote: String?,
    val promotions: List<String?>?,
    val scoreSpent: Int?,
    val chargeFeatures: List<ChargeFeature?>?,
    val generatedCardId: String?,
    val cardId: String?,
    val cardBrand: PaymentCardBrand?,
    val cardLastFour: String?,
    val cardBillingAddress: CardBillingAddress?,
    val pickupLocation: String?,
    val pickupInstructions: String?,
    val status: OrderStatus,
    val staffStatus: OrderStatus,
    val fulfillmentMode: FulfillmentMode,
    val externalService: ExternalOrderService?,
    val externalServiceEstimatedPickupTime: Any?,
    val externalServicePayout: Int?,
    val readyAnnouncementText: String?,
    val readyAnnouncementAudio: String?,
    val deliveryAddress: DeliveryAddress?,
    val delivery: Delivery?,
    val estimatedLeadTimeMinutes: Int?,
    val items: List<Item1?>,
    val completedItemIds: List<String?>?,
    val cancelable: Boolean,
    val verifiedAgeAt: Any?,
    val notes: List<String?>?,
    val pendingPrintTicketId: String?,
    val pendingPrintPromotionId: String?,
    val ticketPdfUrl: String?,
    val receiptUrl: String?,
    val personalizationNote: String?,
    val previousOrders: Int?,
    val campaignId: String?,
    val campaignPromotionId: String?,
    val campaignPromotionCode: String?,
    val campaignMessage: String?,
    val feedbackResponse: String?,
    val feedbackResponseAt: Any?,
    val feedbackRequest: String?,
    val feedbackRequestAt: Any?,
    val createdAt: Any,
    val updatedAt: Any?,
  )

  data class CardBillingAddress(
    val address1: String?,
    val address2: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
  )

  /**
   * Nests Address1 rather than Address because it maps to the separate address selection under
   * orders.deliveryAddress.
   */
  data class DeliveryAddress(
    val id: String,
    val name: String,
    val address: Address1,
    val default: Boolean,
    val deliveryInstructions: String?,
  )

  data class Address1(
    val address1: String?,
    val address2: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
  )

  /**
   * feeCents and tipCents are non-null here, while Order.deliveryFeeCents and deliveryTipCents are
   * nullable, so reading one of them does not guarantee the other is set.
   */
  data class Delivery(
    val id: String,
    val status: DeliveryStatus,
    val deliveryAddressString: String,
    val feeCents: Int,
    val tipCents: Int,
    val cancellationReason: DeliveryCancellationReason?,
    val trackingUrl: String?,
    val dropoffVerificationImageUrl: String?,
    val pickupVerificationImageUrl: String?,
    val dropoffSignatureImageUrl: String?,
    val driver: Driver?,
    val pickupTimeEstimated: Any?,
    val pickupTimeActual: Any?,
    val dropoffTimeEstimated: Any?,
    val dropoffTimeActual: Any?,
  )

  /**
   * id is an Int here, unlike the String ids elsewhere in the response. location may be null, but
   * when it is present both lat and lng are non-null.
   */
  data class Driver(
    val id: Int,
    val name: String?,
    val phone: String?,
    val vehicleMake: String?,
    val vehicleModel: String?,
    val vehicleYear: String?,
    val location: Location1?,
  )

  /**
   * Kept apart from Location, which is a saved customer address, because this type only carries
   * the driver's coordinates.
   */
  data class Location1(
    val lat: Double,
    val lng: Double,
  )

  /**
   * Only maxQuantity, quantity and sku are non-null. Every other field may be null, id included,
   * so code that keys order items by id must handle a missing one.
   */
  data class Item1(
    val id: String?,
    val costCents: Int?,
    val adjustedCostCents: Int?,
    val imageUrl: Any?,
    val note: String?,
    val maxQuantity: Int,
    val quantity: Int,
    val sku: String,
    val status: OrderItemStatus?,
    val sortPriority: Int?,
    val subtitle: String?,
    val title: String?,
    val type: ProductType?,
    val deliverable: Boolean?,
    val promotionsApplied: List<String?>?,
    val groupMember: String?,
    val addedBy: String?,
    val name: String?,
    val removals: List<Removal>?,
    val invalid: Boolean?,
    val completeAt: Any?,
  )

  companion object {
    // Returned by id() as this operation's identifier. It is an opaque constant, and nothing in
    // this file derives it.
    const val OPERATION_ID: String = "8bcf6fcdd617e2397d55ca4d9f7bcad2db596b77d600ce6299f260c112318222"

    // Returned by name(). It matches the operation name written after "query" in document().
    const val OPERATION_NAME: String = "getCustomerViewModel"

    // ${'$'} emits a literal dollar sign inside a Kotlin string template, so ${'$'}userId produces
    // the text $userId, the GraphQL variable that serializeVariables fills from the userId
    // property. The selection sets must stay aligned with the nested data classes. For example,
    // cart items select removals with no sub-selection, while order items select removals { id
    // subtitle title }.
    fun document(): String = "query getCustomerViewModel(${'$'}userId: ID!) { getCustomerViewModel(userId: ${'$'}userId) { currentStore score stores { id name location open } cart { id fulfillmentMode title storeName notice items { id imageUrl title subtitle removals quantity price adjustedPrice note invalid } note promotionCodeButtonTitle subtotal adjustedSubtotal tax total promotions { id code description userRemovable } checkoutButtonTitle checkoutButtonEnabled expired } customer { id firstName lastName email phone locations { id address { address1 address2 city state zip } name deliveryInstructions default type } storeId promotions stripeCustomerId pushTokens { clientType token createdAt } notificationMethods notes { id note authorId createdAt updatedAt } surveys { id response data createdAt updatedAt } groups alerts stores documents { id type active name description url createdAt updatedAt } role loyaltyProgramOptIn linkedUsernames createdAt updatedAt } surveys { id active prompt placeholder required submitTitle skipTitle createdAt updatedAt } messages { id authorId text imageUrl createdAt } orders { id orderId customerId storeId deliveryId deliveryUrl deliveryStatus orderNumber referenceNumber localTime fiscalDate date placedAt sandwichesReadyAt readyAt completeAt customerFirstName customerLastName customerEmail customerPhone clientType storeName subtotalCents deliveryFeeCents deliveryTipCents taxCents discountCents tipAmountCents totalPaidCents refundAmountCents refundItems refundNote promotions scoreSpent chargeFeatures generatedCardId cardId cardBrand cardLastFour cardBillingAddress { address1 address2 city state zip } pickupLocation pickupInstructions status staffStatus fulfillmentMode externalService externalServiceEstimatedPickupTime externalServicePayout readyAnnouncementText readyAnnouncementAudio deliveryAddress { id name address { address1 address2 city state zip } default deliveryInstructions } delivery { id status deliveryAddressString feeCents tipCents cancellationReason trackingUrl dropoffVerificationImageUrl pickupVerificationImageUrl dropoffSignatureImageUrl driver { id name phone vehicleMake vehicleModel vehicleYear location { lat lng } } pickupTimeEstimated pickupTimeActual dropoffTimeEstimated dropoffTimeActual } estimatedLeadTimeMinutes items { id costCents adjustedCostCents imageUrl note maxQuantity quantity sku status sortPriority subtitle title type deliverable promotionsApplied groupMember addedBy name removals { id subtitle title } invalid completeAt } completedItemIds cancelable verifiedAgeAt notes pendingPrintTicketId pendingPrintPromotionId ticketPdfUrl receiptUrl personalizationNote previousOrders campaignId campaignPromotionId campaignPromotionCode campaignMessage feedbackResponse feedbackResponseAt feedbackRequest feedbackRequestAt createdAt updatedAt } } }"
  }
}
