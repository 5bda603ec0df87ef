/*
 * Defines the getStoreViewModel GraphQL query for the Apollo runtime and the typed shape of its
 * result. The one input, storeId, goes out through StoreViewModelVariablesAdapter. The JSON reply
 * is read back through StoreViewModelDataAdapter into Data and the nested classes below. Those
 * classes follow the selection set in OPERATION_DOCUMENT field by field, so changing either one
 * means changing the other. Each place a selection repeats gets its own numbered class, for
 * example OrderItem through OrderItem3.
 */
package app.api.operations

import app.graphql.adapter.StoreViewModelVariablesAdapter
import app.graphql.adapter.StoreViewModelDataAdapter
import app.model.ClientType
import app.model.DayOfWeek
import app.model.DeviceRole
import app.model.Icon
import app.model.OrderItemStatus
import app.model.ProductStatus
import app.model.ProductType
import app.model.SoundEffect
import app.model.StoreMessageType
import app.model.StoreServiceMode
import app.model.StoreStatus
import app.model.TicketPrintMode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Optional separates "no storeId given" from "storeId given as null". Because this is a data
 * class, two queries with equal storeId values compare equal.
 */
data class GetStoreViewModelQuery(val storeId: Optional<String?>) : Query<GetStoreViewModelQuery.Data> {
  companion object {
    /**
     * This is a getter, so the string is rebuilt on every access. The field names and nesting here
     * must match the properties of GetStoreViewModel and its nested classes.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query getStoreViewModel(\$storeId: ID) { getStoreViewModel(storeId: \$storeId) { id active timezone hours { close day open budget } taxRate announcements { id icon title subtitle body link userDismissible clients roles } location { address2 address1 city state zip } contact { email phone } estimatedLeadTimeMinutes overrideLeadTimeMinutes services status staffStatus selfReferentialString pickupInstructions orderReadyPickupSound orderReadyDineInSound orderReadyDeliverySound orderReadySpeakCustomerName nowServingFarmId menuViewModelIds highlightedProductIds disabledProductIds alcoholDisabledHours storeId storeName printModes messages { id text link target topic messageType canBeDismissed autoDismissSeconds dismissedAt createdAt updatedAt } viewModels { __typename ... on NowServingViewModel { id childId farm farmer location { address1 address2 city state zip } } ... on NowServingDetailViewModel { id title prefix farmName farmDescription imageUrl } ... on ProductViewModel { id childId imageUrl status title highlighted hidden } ... on ProductWithOptionsViewModel { id options { detail id imageUrl maxQuantity priceCents orderItem { id sku quantity removals { id title subtitle } maxQuantity costCents adjustedCostCents note status promotionsApplied groupMember addedBy name title subtitle imageUrl sortPriority type deliverable invalid completeAt } status addOns { id placeholder priceCents title subtitle options { id orderItem { id sku quantity removals { id title subtitle } maxQuantity costCents adjustedCostCents note status promotionsApplied groupMember addedBy name title subtitle imageUrl sortPriority type deliverable invalid completeAt } title status } } removableElements { id title subtitle } title } title } ... on ProductDetailViewModel { id detail imageUrl maxQuantity priceCents status removableElements { id title subtitle } orderItem { id sku quantity removals { id title subtitle } maxQuantity costCents adjustedCostCents note status promotionsApplied groupMember addedBy name title subtitle imageUrl sortPriority type deliverable invalid completeAt } title addOns { id placeholder priceCents title subtitle options { id orderItem { id sku quantity removals { id title subtitle } maxQuantity costCents adjustedCostCents note status promotionsApplied groupMember addedBy name title subtitle imageUrl sortPriority type deliverable invalid completeAt } title status } } } } autoResetAfterClose doordashStoreId doordashMenuId currentGameId launchedAt createdAt updatedAt } }"
  }

  // Response adapter built from the data adapter, using the library call's default arguments
  override fun adapter(): Adapter<Data> = StoreViewModelDataAdapter.obj()

  /**
   * The root field is named data on an object type called Query. It is built with only a name and
   * a type, with no arguments or selections added.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * This must equal the operation name written after the word query in OPERATION_DOCUMENT.
   */
  override fun name(): String = "getStoreViewModel"

  /**
   * The identifier is a fixed literal and is not derived from document() here. Editing the query
   * text leaves this value unchanged.
   */
  override fun id(): String =
      "4bc34dd582b24cedca0e227df44826c799f0e6f06eef468d22c5fe84f8cc547c"

  /**
   * This returns the companion text, so every call goes through the OPERATION_DOCUMENT getter.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Variables are written by StoreViewModelVariablesAdapter from this instance, so storeId is the
   * only value sent with the query.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    StoreViewModelVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The response field getStoreViewModel is held under the shorter name storeViewModel. It is
   * nullable, so callers must handle a reply without a store view model.
   */
  data class Data(
    val storeViewModel: GetStoreViewModel?,
  ) : Query.Data

  /**
   * Non-null properties mirror required fields of the selection. Lists such as services and
   * menuViewModelIds are themselves non-null but may hold null elements. launchedAt, createdAt and
   * updatedAt are typed Any, so callers must cast them before use.
   */
  data class GetStoreViewModel(
    val id: String,
    val active: Boolean,
    val timezone: String,
    val hours: List<Hour>,
    val taxRate: Double,
    val announcements: List<Announcement?>?,
    val location: Location,
    val contact: Contact,
    val estimatedLeadTimeMinutes: Int?,
    val overrideLeadTimeMinutes: Int?,
    val services: List<StoreServiceMode?>,
    val status: StoreStatus,
    val staffStatus: StoreStatus,
    val selfReferentialString: String?,
    val pickupInstructions: String?,
    val orderReadyPickupSound: SoundEffect?,
    val orderReadyDineInSound: SoundEffect?,
    val orderReadyDeliverySound: SoundEffect?,
    val orderReadySpeakCustomerName: Boolean?,
    val nowServingFarmId: String?,
    val menuViewModelIds: List<String?>,
    val highlightedProductIds: List<String?>?,
    val disabledProductIds: List<String?>?,
    val alcoholDisabledHours: List<String?>?,
    val storeId: String,
    val storeName: String?,
    val printModes: List<TicketPrintMode?>?,
    val messages: List<Message?>?,
    val viewModels: List<ViewModel?>,
    val autoResetAfterClose: Boolean?,
    val doordashStoreId: String?,
    val doordashMenuId: String?,
    val currentGameId: String?,
    val launchedAt: Any?,
    val createdAt: Any,
    val updatedAt: Any?,
  )

  /**
   * open and close are typed Any, not a time type, so their format is whatever the data adapter
   * produces. day is the DayOfWeek enum.
   */
  data class Hour(
    val close: Any,
    val day: DayOfWeek,
    val open: Any,
    val budget: Int,
  )

  /**
   * link is typed Any and may be null. clients and roles are nullable lists of nullable enum
   * values.
   */
  data class Announcement(
    val id: String,
    val icon: Icon?,
    val title: String,
    val subtitle: String?,
    val body: String?,
    val link: Any?,
    val userDismissible: Boolean,
    val clients: List<ClientType?>?,
    val roles: List<DeviceRole?>?,
  )

  /**
   * The properties run address2 first, then address1, the same order as the store location
   * selection. Location1 holds the same fields in the opposite order.
   */
  data class Location(
    val address2: String?,
    val address1: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
  )

  /**
   * Both email and phone are typed Any and nullable, so no string format is enforced here.
   */
  data class Contact(
    val email: Any?,
    val phone: Any?,
  )

  /**
   * target is required and typed DeviceRole. autoDismissSeconds is a nullable Int.
   */
  data class Message(
    val id: String,
    val text: String,
    val link: String?,
    val target: DeviceRole,
    val topic: String?,
    val messageType: StoreMessageType,
    val canBeDismissed: Boolean,
    val autoDismissSeconds: Int?,
    val dismissedAt: Any?,
    val createdAt: Any,
    val updatedAt: Any?,
  )

  /**
   * Each on-prefixed property matches one inline fragment in the viewModels selection. __typename
   * names the concrete type. For example, an entry whose __typename is ProductViewModel carries
   * its fields in onProductViewModel. Read __typename or test for non-null before using a fragment
   * property.
   */
  data class ViewModel(
    val __typename: String,
    val onNowServingViewModel: OnNowServingViewModel?,
    val onNowServingDetailViewModel: OnNowServingDetailViewModel?,
    val onProductViewModel: OnProductViewModel?,
    val onProductWithOptionsViewModel: OnProductWithOptionsViewModel?,
    val onProductDetailViewModel: OnProductDetailViewModel?,
  )

  /**
   * location uses Location1 rather than Location because this is a separate selection inside the
   * fragment.
   */
  data class OnNowServingViewModel(
    val id: String,
    val childId: String?,
    val farm: String,
    val farmer: String,
    val location: Location1,
  )

  data class Location1(
    val address1: String?,
    val address2: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
  )

  /**
   * Every field is required, including imageUrl, which is typed Any.
   */
  data class OnNowServingDetailViewModel(
    val id: String,
    val title: String,
    val prefix: String,
    val farmName: String,
    val farmDescription: String,
    val imageUrl: Any,
  )

  /**
   * highlighted is required while hidden is nullable, so a null hidden must be handled separately
   * from false.
   */
  data class OnProductViewModel(
    val id: String,
    val childId: String?,
    val imageUrl: Any,
    val status: ProductStatus,
    val title: String,
    val highlighted: Boolean,
    val hidden: Boolean?,
  )

  /**
   * options is a non-null list whose elements may be null.
   */
  data class OnProductWithOptionsViewModel(
    val id: String,
    val options: List<Option?>,
    val title: String,
  )

  /**
   * orderItem is required for every option. addOns and removableElements may be absent.
   */
  data class Option(
    val detail: String,
    val id: String,
    val imageUrl: Any,
    val maxQuantity: Int,
    val priceCents: Int,
    val orderItem: OrderItem,
    val status: ProductStatus,
    val addOns: AddOns?,
    val removableElements: List<RemovableElement?>?,
    val title: String,
  )

  /**
   * OrderItem, OrderItem1, OrderItem2 and OrderItem3 have identical fields but are distinct types.
   * Moving a value from one to another needs a field-by-field copy. id is nullable while sku,
   * quantity and maxQuantity are required.
   */
  data class OrderItem(
    val id: String?,
    val sku: String,
    val quantity: Int,
    val removals: List<Removal?>?,
    val maxQuantity: Int,
    val costCents: Int?,
    val adjustedCostCents: Int?,
    val note: String?,
    val status: OrderItemStatus?,
    val promotionsApplied: List<String?>?,
    val groupMember: String?,
    val addedBy: String?,
    val name: String?,
    val title: String?,
    val subtitle: String?,
    val imageUrl: Any?,
    val sortPriority: Int?,
    val type: ProductType?,
    val deliverable: Boolean?,
    val invalid: Boolean?,
    val completeAt: Any?,
  )

  /**
   * Removal and its numbered copies differ only by which OrderItem class holds them.
   */
  data class Removal(
    val id: String,
    val title: String,
    val subtitle: String?,
  )

  /**
   * Inside the selection these are the addOns of an option. Their options list uses Option1, not
   * Option.
   */
  data class AddOns(
    val id: String,
    val placeholder: String,
    val priceCents: Int,
    val title: String,
    val subtitle: String,
    val options: List<Option1?>,
  )

  /**
   * This is the add-on option nested under AddOns. Its orderItem is the separate OrderItem1 type.
   */
  data class Option1(
    val id: String,
    val orderItem: OrderItem1,
    val title: String,
    val status: ProductStatus,
  )

  /**
   * This matches the orderItem selection inside add-on options of ProductWithOptionsViewModel.
   */
  data class OrderItem1(
    val id: String?,
    val sku: String,
    val quantity: Int,
    val removals: List<Removal1?>?,
    val maxQuantity: Int,
    val costCents: Int?,
    val adjustedCostCents: Int?,
    val note: String?,
    val status: OrderItemStatus?,
    val promotionsApplied: List<String?>?,
    val groupMember: String?,
    val addedBy: String?,
    val name: String?,
    val title: String?,
    val subtitle: String?,
    val imageUrl: Any?,
    val sortPriority: Int?,
    val type: ProductType?,
    val deliverable: Boolean?,
    val invalid: Boolean?,
    val completeAt: Any?,
  )

  /**
   * This holds the removals of OrderItem1.
   */
  data class Removal1(
    val id: String,
    val title: String,
    val subtitle: String?,
  )

  /**
   * This holds the removableElements of Option, within ProductWithOptionsViewModel.
   */
  data class RemovableElement(
    val id: String,
    val title: String,
    val subtitle: String?,
  )

  /**
   * This is the product detail fragment. Its removableElements, orderItem and addOns use
   * RemovableElement1, OrderItem2 and AddOns1.
   */
  data class OnProductDetailViewModel(
    val id: String,
    val detail: String,
    val imageUrl: Any,
    val maxQuantity: Int,
    val priceCents: Int,
    val status: ProductStatus,
    val removableElements: List<RemovableElement1?>?,
    val orderItem: OrderItem2,
    val title: String,
    val addOns: AddOns1?,
  )

  /**
   * This is the same shape as RemovableElement, kept distinct because it sits under the product
   * detail fragment.
   */
  data class RemovableElement1(
    val id: String,
    val title: String,
    val subtitle: String?,
  )

  /**
   * This matches the top-level orderItem of the product detail fragment.
   */
  data class OrderItem2(
    val id: String?,
    val sku: String,
    val quantity: Int,
    val removals: List<Removal2?>?,
    val maxQuantity: Int,
    val costCents: Int?,
    val adjustedCostCents: Int?,
    val note: String?,
    val status: OrderItemStatus?,
    val promotionsApplied: List<String?>?,
    val groupMember: String?,
    val addedBy: String?,
    val name: String?,
    val title: String?,
    val subtitle: String?,
    val imageUrl: Any?,
    val sortPriority: Int?,
    val type: ProductType?,
    val deliverable: Boolean?,
    val invalid: Boolean?,
    val completeAt: Any?,
  )

  /**
   * This holds the removals of OrderItem2.
   */
  data class Removal2(
    val id: String,
    val title: String,
    val subtitle: String?,
  )

  /**
   * These are the addOns of the product detail fragment. Their options are Option2.
   */
  data class AddOns1(
    val id: String,
    val placeholder: String,
    val priceCents: Int,
    val title: String,
    val subtitle: String,
    val options: List<Option2?>,
  )

  /**
   * This is the add-on option under AddOns1, with its order item typed as OrderItem3.
   */
  data class Option2(
    val id: String,
    val orderItem: OrderItem3,
    val title: String,
    val status: ProductStatus,
  )

  /**
   * This is the most deeply nested order item copy. It sits under detail view, then add-ons, then
   * options.
   */
  data class OrderItem3(
    val id: String?,
    val sku: String,
    val quantity: Int,
    val removals: List<Removal3?>?,
    val maxQuantity: Int,
    val costCents: Int?,
    val adjustedCostCents: Int?,
    val note: String?,
    val status: OrderItemStatus?,
    val promotionsApplied: List<String?>?,
    val groupMember: String?,
    val addedBy: String?,
    val name: String?,
    val title: String?,
    val subtitle: String?,
    val imageUrl: Any?,
    val sortPriority: Int?,
    val type: ProductType?,
    val deliverable: Boolean?,
    val invalid: Boolean?,
    val completeAt: Any?,
  )

  /**
   * This holds the removals of OrderItem3, the last of the four Removal variants.
   */
  data class Removal3(
    val id: String,
    val title: String,
    val subtitle: String?,
  )
}
