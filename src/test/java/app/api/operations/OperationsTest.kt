/*
 * Checks the generated GraphQL operations without a server: each test builds an operation,
 * compares the JSON its variables serialize to, and parses a hand-written response through the
 * operation's own adapters. Together they cover null entries inside lists, Optional.present
 * against absent, null against missing keys, inline fragments chosen by __typename, enum mapping,
 * and a read that fails on a missing required field.
 */
package app.api.operations

import app.model.AddressInput
import app.model.AlertType
import app.model.CartItemInput
import app.model.ClientType
import app.model.DayOfWeek
import app.model.DeliveryQuoteError
import app.model.DeliveryQuoteInput
import app.model.DeliveryStatus
import app.model.FulfillmentMode
import app.model.NotificationMode
import app.model.OrderItemInput
import app.model.PaymentSheetRequest
import app.model.PushTokenTarget
import app.model.StoreServiceMode
import app.model.UserGroup
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.api.variablesJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** Each operation reads a server response with its own adapters and writes its declared variables. */
class OperationsTest {
  /**
   * Wraps the object in a {"data": ...} envelope so parseJsonResponse sees a whole response;
   * dataAssertNoErrors then returns the typed data and throws if data is null or errors are
   * present.
   */
  private fun <D : Operation.Data> Operation<D>.read(data: String): D =
      parseJsonResponse("""{"data":$data}""").dataAssertNoErrors

  /**
   * Serializes the variables to a compact JSON string with no whitespace, which is why the
   * expected strings below are written without spaces.
   */
  private fun Operation<*>.vars() = variablesJson(CustomScalarAdapters.Empty)

  @Test
  fun customerViewModelReadsStoresCartCustomerAndOrders() {
    val op = GetCustomerViewModelQuery("u1")
    assertEquals("""{"userId":"u1"}""", op.vars())
    // The response mixes null values, missing keys and null list entries; every field it omits
    // must be nullable, or the read would throw, as the last test shows.
    val vm = op.read("""{"getCustomerViewModel":{"currentStore":"S1","score":null,
      "stores":[{"id":"S1","name":"Pine","location":"Seattle","open":true},{"id":"S2","name":"Oak","location":"Tacoma","open":false}],
      "cart":{"id":"c1","fulfillmentMode":"PICKUP","title":"Cart","storeName":"Pine","subtotal":"9.00","adjustedSubtotal":"9.00",
        "tax":"0.90","total":"9.90","checkoutButtonTitle":"Pay","checkoutButtonEnabled":true,"expired":false,
        "items":[{"id":"i1","imageUrl":"u","title":"BLT","quantity":1,"price":"9.00","invalid":false,"removals":["tomato",null]}],
        "promotions":[{"id":"p1","code":null,"description":"10%","userRemovable":true}]},
      "customer":{"id":"u1","firstName":"Ann","lastName":"Lee","email":"a@x.io","createdAt":"2024-01-01",
        "locations":[{"id":"L1","name":"Home","default":true,"type":"RESIDENTIAL","address":{"address1":"1 Main","zip":"98122"}}],
        "groups":["CUSTOMER",null],"alerts":["ORDER_READY"],"notificationMethods":["SMS","PUSH"],
        "pushTokens":[{"clientType":"ANDROID_GUEST_APP","token":"t","createdAt":"x"}]},
      "surveys":[],"messages":[{"id":"m1","authorId":"s","createdAt":"x"},{"id":"m2","authorId":"s","text":"hi","createdAt":"y"}],
      "orders":[{"id":"o1","orderId":"o1","customerId":"u1","storeId":"S1","orderNumber":7,"referenceNumber":70,"localTime":"12:00",
        "fiscalDate":"2024-01-01","placedAt":"x","customerFirstName":"Ann","customerLastName":"Lee","customerEmail":"a@x.io",
        "subtotalCents":900,"taxCents":90,"totalPaidCents":990,"status":"PAID","staffStatus":"PAID","fulfillmentMode":"DELIVERY",
        "cancelable":false,"createdAt":"x","chargeFeatures":["INCREMENTABLE",null],
        "deliveryAddress":{"id":"L1","name":"Home","default":true,"address":{"address1":"1 Main","city":"Seattle"}},
        "delivery":{"id":"d1","status":"CREATED","deliveryAddressString":"1 Main","feeCents":500,"tipCents":0,
          "driver":{"id":7,"name":"Bo","location":{"lat":47.5,"lng":-122.5}}},
        "items":[{"maxQuantity":3,"quantity":1,"sku":"BLT","removals":[{"id":"r1","title":"Tomato"}]},
          {"maxQuantity":3,"quantity":2,"sku":"SODA","promotionsApplied":["P1",null]},null]}]}}""").customerViewModel!!
    // score is sent as an explicit null and reads back as null.
    assertNull(vm.score)
    assertEquals(listOf("S1", "S2"), vm.stores.map { it.id })
    // A null inside a list of nullable strings stays in place; the list is not compacted.
    assertEquals(listOf("tomato", null), vm.cart!!.items[0].removals)
    assertEquals("1 Main", vm.customer.locations!![0].address.address1)
    // Enum values map by name, and a null entry survives in a list of nullable enums.
    assertEquals(listOf(UserGroup.CUSTOMER, null), vm.customer.groups)
    assertEquals(listOf(NotificationMode.SMS, NotificationMode.PUSH), vm.customer.notificationMethods)
    assertEquals(listOf(AlertType.ORDER_READY), vm.customer.alerts)
    // The first message has no text key at all and still parses; only the second carries text.
    assertEquals("hi", vm.messages[1].text)
    val order = vm.orders.single()
    assertEquals("Seattle", order.deliveryAddress!!.address.city)
    // A delta of 0.0 demands exact equality, which holds because -122.5 is exact in binary.
    assertEquals(-122.5, order.delivery!!.driver!!.location!!.lng, 0.0)
    // The third item is a JSON null, so the list keeps three entries and the mapping needs ?.sku.
    assertEquals(listOf("BLT", "SODA", null), order.items.map { it?.sku })
    assertEquals("Tomato", order.items[0]!!.removals!![0].title)
    assertEquals(listOf("P1", null), order.items[1]!!.promotionsApplied)
  }

  @Test
  fun storeViewModelReadsTwoViewModelTypesAndNullEntries() {
    // Optional.present writes the key, while Optional.absent leaves it out entirely, giving {}
    // rather than a storeId of null.
    assertEquals("""{"storeId":"S1"}""", GetStoreViewModelQuery(Optional.present("S1")).vars())
    assertEquals("{}", GetStoreViewModelQuery(Optional.absent()).vars())
    val store = GetStoreViewModelQuery(Optional.absent()).read("""{"getStoreViewModel":{"id":"S1","active":true,"timezone":"PST",
      "hours":[{"close":"20:00","day":"MONDAY","open":"08:00","budget":5},{"close":"18:00","day":"TUESDAY","open":"09:00","budget":4}],
      "taxRate":0.1,"location":{"address1":"1 Main","address2":null},"contact":{"phone":"555"},"services":["PICKUP","DELIVERY"],
      "status":"OPEN","staffStatus":"CLOSED","menuViewModelIds":["a",null],"alcoholDisabledHours":["22:00","23:00"],"storeId":"S1",
      "createdAt":"x","announcements":[{"id":"n1","title":"Hi","userDismissible":true,"clients":["ANDROID_GUEST_APP",null]},null],
      "viewModels":[
        {"__typename":"NowServingViewModel","id":"v1","farm":"F","farmer":"G","location":{"city":"Seattle"}},
        {"__typename":"ProductWithOptionsViewModel","id":"v2","title":"Soup","options":[null,{"detail":"d","id":"o1","imageUrl":"u",
          "maxQuantity":2,"priceCents":500,"status":"AVAILABLE","title":"Cup",
          "orderItem":{"sku":"CUP","quantity":1,"maxQuantity":2,"removals":[{"id":"r","title":"Salt"},null]}}]},
        null]}}""").storeViewModel!!
    assertEquals(listOf(DayOfWeek.MONDAY, DayOfWeek.TUESDAY), store.hours.map { it.day })
    assertEquals(listOf(StoreServiceMode.PICKUP, StoreServiceMode.DELIVERY), store.services)
    assertEquals(listOf("22:00", "23:00"), store.alcoholDisabledHours)
    assertEquals(listOf("a", null), store.menuViewModelIds)
    assertEquals(listOf(ClientType.ANDROID_GUEST_APP, null), store.announcements!![0]!!.clients)
    // The announcements list ends with a JSON null, which reads as a null element.
    assertNull(store.announcements!![1])
    assertEquals("1 Main", store.location.address1)
    // Destructuring takes the three viewModels in order; the third is a JSON null.
    val (farm, product, none) = store.viewModels
    // Each element exposes one property per inline fragment, and only the one whose type matches
    // __typename is filled, so the NowServingViewModel element has no product fragment.
    assertEquals("Seattle", farm!!.onNowServingViewModel!!.location.city)
    assertNull(farm.onProductWithOptionsViewModel)
    // options[0] is null in the response, so the real option sits at index 1.
    val option = product!!.onProductWithOptionsViewModel!!.options[1]!!
    assertEquals("Salt", option.orderItem.removals!![0]!!.title)
    assertNull(product.onNowServingViewModel)
    assertNull(none)
  }

  @Test
  fun featureFlagsReadTwoValueTypes() {
    val op = GetFeatureFlagsByClientQuery(ClientType.ANDROID_GUEST_APP)
    assertEquals("""{"clientType":"ANDROID_GUEST_APP"}""", op.vars())
    // The null middle flag stays at index 1, and the two value shapes are told apart by
    // __typename.
    val flags = op.read("""{"getFeatureFlagsByClient":[
      {"createdAt":"x","id":"f1","targets":["ANDROID_GUEST_APP","IOS_GUEST_APP"],"active":true,
        "value":{"__typename":"FeatureFlagBooleanValue","booleanDefaultValue":false,"booleanValue":true}},
      null,
      {"createdAt":"x","id":"f2","targets":[],"value":{"__typename":"FeatureFlagStringArrayValue",
        "stringArrayDefaultValue":[],"stringArrayValue":["a",null]}}]}""").featureFlagsByClient!!
    assertEquals(listOf(ClientType.ANDROID_GUEST_APP, ClientType.IOS_GUEST_APP), flags[0]!!.targets)
    // booleanValue is true while its default is false, so the assertion shows that the value field
    // was read, not the default.
    assertEquals(true, flags[0]!!.value.onFeatureFlagBooleanValue!!.booleanValue)
    assertNull(flags[0]!!.value.onFeatureFlagStringArrayValue)
    assertNull(flags[1])
    assertEquals(listOf("a", null), flags[2]!!.value.onFeatureFlagStringArrayValue!!.stringArrayValue)
    assertNull(flags[2]!!.value.onFeatureFlagBooleanValue)
  }

  @Test
  fun evaluatePromotionsWritesItemsAndReadsResult() {
    val op = EvaluatePromotionsQuery(listOf("P1"), "S1", ClientType.ANDROID_GUEST_APP,
        listOf(CartItemInput("BLT", 1, removals = Optional.present(listOf("r1"))), CartItemInput("SODA", 2)))
    // SODA was built without removals, so its object has no removals key at all rather than a
    // null.
    assertEquals("""{"codes":["P1"],"storeId":"S1","clientType":"ANDROID_GUEST_APP","items":""" +
        """[{"sku":"BLT","quantity":1,"removals":["r1"]},{"sku":"SODA","quantity":2}]}""", op.vars())
    val result = op.read("""{"evaluatePromotions":{"codesEvaluated":["P1","P2"],"codesApplied":["P1"],"message":"ok",
      "discountCents":100,"items":[{"sku":"BLT","quantity":1,"maxQuantity":3,"removals":[{"id":"r1","title":"Tomato"}]},
      {"sku":"SODA","quantity":2,"maxQuantity":3,"type":null}]}}""").evaluatePromotions!!
    assertEquals(listOf("BLT", "SODA"), result.items.map { it.sku })
    assertEquals("Tomato", result.items[0].removals!![0].title)
    assertEquals(100, result.discountCents)
  }

  @Test
  fun createPaymentSheetWritesRequestAndReadsSheet() {
    // promotionCode = Optional.present(null) writes an explicit null, unlike an absent Optional,
    // which drops the key.
    val op = CreatePaymentSheetMutation(PaymentSheetRequest(storeId = "S1", customerId = "u1",
        fulfillmentMode = FulfillmentMode.PICKUP, items = listOf(CartItemInput("BLT", 1), CartItemInput("SODA", 2)),
        clientType = Optional.present(ClientType.ANDROID_GUEST_APP), promotionCode = Optional.present(null)))
    // Keys follow the input type's field order, not the order of the named arguments: clientType,
    // passed fifth, is written third, before fulfillmentMode.
    assertEquals("""{"request":{"storeId":"S1","customerId":"u1","clientType":"ANDROID_GUEST_APP","fulfillmentMode":"PICKUP",""" +
        """"items":[{"sku":"BLT","quantity":1},{"sku":"SODA","quantity":2}],"promotionCode":null}}""", op.vars())
    val sheet = op.read("""{"createPaymentSheet":{"success":true,"message":null,"data":{"orderId":"o1","merchantDisplayName":"M",
      "applePayMerchantId":"a","applePayMerchantCountryCode":"US","returnUrl":"r","paymentIntent":"pi","publishableKey":"pk",
      "subtotalCents":900,"taxAmountCents":90,"totalAmountCents":990}}}""").createPaymentSheet!!
    assertEquals("pi", sheet.data!!.paymentIntent)
    // stripeCustomerId is not in the response and reads as null, so it is a nullable field.
    assertNull(sheet.data!!.stripeCustomerId)
  }

  @Test
  fun deliveryQuoteWritesInputAndReadsDriver() {
    val address = AddressInput(Optional.present("1 Main"), Optional.absent(), Optional.present("Seattle"),
        Optional.present("WA"), Optional.present("98122"))
    // Each OrderItemInput sets only one field, and only that field appears in its object:
    // {"sku":"BLT"} and {"quantity":2}.
    val op = DeliveryQuoteMutation(DeliveryQuoteInput(listOf(OrderItemInput(sku = Optional.present("BLT")),
        OrderItemInput(quantity = Optional.present(2))), 900, address, "555", Optional.absent()))
    // The absent second address field is left out, so address1 is followed directly by city; the
    // absent last input argument is likewise left out after phone.
    assertEquals("""{"input":{"items":[{"sku":"BLT"},{"quantity":2}],"subtotalCents":900,"address":""" +
        """{"address1":"1 Main","city":"Seattle","state":"WA","zip":"98122"},"phone":"555"}}""", op.vars())
    val quote = op.read("""{"createDeliveryQuote":{"error":null,"delivery":{"id":"d1","status":"QUOTE",
      "deliveryAddressString":"1 Main","feeCents":499,"tipCents":0,"driver":{"id":7,"name":"Bo","vehicleMake":"VW",
      "location":{"lat":1.5,"lng":2.5}}}}}""").createDeliveryQuote!!
    assertNull(quote.error)
    // status arrives as the string QUOTE and is mapped to the DeliveryStatus enum.
    assertEquals(DeliveryStatus.QUOTE, quote.delivery!!.status)
    assertEquals("VW", quote.delivery!!.driver!!.vehicleMake)
    assertEquals(2.5, quote.delivery!!.driver!!.location!!.lng, 0.0)
    // On the error path, an enum error with a null delivery parses without failing, so a failed
    // quote arrives as data and not as an exception.
    assertEquals(DeliveryQuoteError.OUT_OF_RANGE,
        op.read("""{"createDeliveryQuote":{"error":"OUT_OF_RANGE","delivery":null}}""").createDeliveryQuote!!.error)
  }

  @Test
  fun userMutationsWriteTheirVariablesAndReadResults() {
    val survey = PostSurveyResponseMutation("u1", "s1", response = Optional.present("yes"))
    // response is passed by name and is present, so it appears after the two positional ids.
    assertEquals("""{"userId":"u1","surveyId":"s1","response":"yes"}""", survey.vars())
    assertEquals(true, survey.read("""{"postSurveyResponse":true}""").postSurveyResponse)

    val methods = RegisterNotificationMethodsForUserMutation("u1", listOf(NotificationMode.SMS, NotificationMode.EMAIL))
    assertEquals("""{"userId":"u1","notificationMethods":["SMS","EMAIL"]}""", methods.vars())
    // A null result is allowed for this field and reads as null instead of failing the read.
    assertNull(methods.read("""{"registerNotificationMethodsForUser":null}""").registerNotificationMethodsForUser)

    val phone = RegisterPhoneNumberForUserMutation("u1", "555")
    assertEquals("""{"userId":"u1","phoneNumber":"555"}""", phone.vars())
    // A false result reads back as false, distinct from the null above.
    assertEquals(false, phone.read("""{"registerPhoneNumberForUser":false}""").registerPhoneNumberForUser)

    val push = RegisterPushTokenForUserMutation(ClientType.ANDROID_GUEST_APP, "tok", "u1",
        groups = Optional.present(listOf(UserGroup.CUSTOMER, UserGroup.STAFF)),
        targets = Optional.present(listOf(PushTokenTarget.entries.first())))
    // The target is the enum's first entry, and its expected JSON is taken from .value, so the
    // assertion holds whatever that entry is.
    assertEquals("""{"clientType":"ANDROID_GUEST_APP","token":"tok","userId":"u1","groups":["CUSTOMER","STAFF"],""" +
        """"targets":["${PushTokenTarget.entries.first().value}"]}""", push.vars())
    assertEquals("ok", push.read("""{"registerPushTokenForUser":{"success":true,"message":"ok"}}""")
        .registerPushTokenForUser!!.message)

    val store = UserStoreMutation("u1", "S2")
    assertEquals("""{"userId":"u1","storeId":"S2"}""", store.vars())
    // A null storeId in the response reads as null even though the mutation asked for S2; the read
    // reflects only the response.
    val updated = store.read("""{"updateUserStore":{"id":"u1","storeId":null}}""").updateUserStore!!
    assertEquals("u1", updated.id)
    assertNull(updated.storeId)
  }

  @Test
  fun responseMissingARequiredFieldFailsTheRead() {
    // A missing non-null field makes the generated adapter throw NullPointerException rather than
    // an Apollo error type.
    assertThrows(NullPointerException::class.java) {
      // updateUserStore lacks its required id.
      UserStoreMutation("u1", "S2").read("""{"updateUserStore":{"storeId":"S2"}}""")
    }
    assertThrows(NullPointerException::class.java) {
      // Here the required customer object is missing, while the lists are present but empty.
      GetCustomerViewModelQuery("u1").read("""{"getCustomerViewModel":{"currentStore":"S1","stores":[],"surveys":[],
        "messages":[],"orders":[]}}""")
    }
  }
}
