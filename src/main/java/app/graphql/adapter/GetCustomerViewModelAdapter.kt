/*
 * Converts the customer view model between JSON and
 * GetCustomerViewModelQuery.GetCustomerViewModel. fromJson reads eight keys in any order. It hands
 * scalars to the built-in adapters and nested objects to StoreAdapter, CartAdapter,
 * CustomerAdapter, Survey1Adapter, CustomerViewModelMessageAdapter and OrderAdapter through obj().
 * It builds the model once selectName returns an index outside FIELD_NAMES, and toJson writes the
 * same eight keys in FIELD_NAMES order with matching adapter chains.
 */
package app.graphql.adapter

import app.api.operations.GetCustomerViewModelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The customer view model under getCustomerViewModel; the nested objects go to their own adapters.
 */
object GetCustomerViewModelAdapter : Adapter<GetCustomerViewModelQuery.GetCustomerViewModel> {
  /**
   * Positions here are the indexes the when in fromJson switches on, for example "cart" is 3 and
   * "orders" is 7; reordering the list means renumbering the branches.
   */
  private val FIELD_NAMES =
      listOf("currentStore", "score", "stores", "cart", "customer", "surveys", "messages", "orders")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): GetCustomerViewModelQuery.GetCustomerViewModel {
    var currentStore: String? = null
    var score: Int? = null
    var stores: List<GetCustomerViewModelQuery.Store>? = null
    var cart: GetCustomerViewModelQuery.Cart? = null
    var customer: GetCustomerViewModelQuery.Customer? = null
    var surveys: List<GetCustomerViewModelQuery.Survey1>? = null
    var messages: List<GetCustomerViewModelQuery.Message>? = null
    var orders: List<GetCustomerViewModelQuery.Order>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> currentStore = StringAdapter.fromJson(reader, customScalarAdapters)
        // score may arrive as JSON null or be absent, and both leave it null.
        1 -> score = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // The list adapters for stores, surveys, messages and orders have no nullable() layer, so
        // each value must be a JSON array of non-null objects; an empty array is accepted and
        // gives an empty list.
        2 -> stores = StoreAdapter.obj().list().fromJson(reader, customScalarAdapters)
        // cart is the only nested object allowed to be null, because CartAdapter is wrapped in
        // nullable() after obj().
        3 -> cart = CartAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        4 -> customer = CustomerAdapter.obj().fromJson(reader, customScalarAdapters)
        5 -> surveys = Survey1Adapter.obj().list().fromJson(reader, customScalarAdapters)
        6 -> messages = CustomerViewModelMessageAdapter.obj().list().fromJson(reader, customScalarAdapters)
        7 -> orders = OrderAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // score and cart may be null; a missing required field makes its !! throw.
    return GetCustomerViewModelQuery.GetCustomerViewModel(
      currentStore = currentStore!!,
      score = score,
      stores = stores!!,
      cart = cart,
      customer = customer!!,
      surveys = surveys!!,
      messages = messages!!,
      orders = orders!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetCustomerViewModelQuery.GetCustomerViewModel,
  ) {
    writer.name("currentStore")
    StringAdapter.toJson(writer, customScalarAdapters, value.currentStore)
    writer.name("score")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.score)
    writer.name("stores")
    StoreAdapter.obj().list().toJson(writer, customScalarAdapters, value.stores)
    writer.name("cart")
    // A null cart is written as JSON null, so the key stays present.
    CartAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cart)
    writer.name("customer")
    CustomerAdapter.obj().toJson(writer, customScalarAdapters, value.customer)
    writer.name("surveys")
    Survey1Adapter.obj().list().toJson(writer, customScalarAdapters, value.surveys)
    writer.name("messages")
    CustomerViewModelMessageAdapter.obj().list().toJson(writer, customScalarAdapters, value.messages)
    writer.name("orders")
    OrderAdapter.obj().list().toJson(writer, customScalarAdapters, value.orders)
  }
}
