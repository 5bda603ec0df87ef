/*
 * Parses one canned store view model response with the Apollo parser and checks the lookups on the
 * resulting store against it. The JSON lists ids in one order and view models in another, and has
 * null entries and ids that match nothing, so every lookup has to go through ids and skip nulls.
 * The menu lookup reads the store's id list; the section and now-serving lookups start at a tile's
 * id and follow its childId to a second view model. The tests only read the parsed store and share
 * no other state.
 */
package app.mapping

import app.api.operations.GetStoreViewModelQuery
import app.model.ProductStatus
import app.model.ProductType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The menu, product and now-serving lookups on a store view model as the server sends it. */
class ResponseMappingTest {
  /**
   * Builds the JSON for one order item: quantity 1, maxQuantity 4, costCents 450, title "T-" plus
   * the sku and image "i-" plus the sku. removals defaults to the JSON literal null, so most items
   * have no removals.
   */
  private fun item(sku: String, removals: String = "null") =
      """{"sku":"$sku","quantity":1,"maxQuantity":4,"costCents":450,"title":"T-$sku","imageUrl":"i-$sku",
        "type":"DRINK","deliverable":false,"removals":$removals}"""

  /**
   * Parsed once per test instance. dataAssertNoErrors fails the whole class if the JSON does not
   * fit the query's shape, so every field the query selects must be present here, even the empty
   * objects and lists.
   */
  private val store = GetStoreViewModelQuery(Optional.present("S1")).parseJsonResponse("""{"data":{"getStoreViewModel":{
    "id":"S1","active":true,"timezone":"UTC","hours":[],"taxRate":0.1,"location":{},"contact":{},"services":[],
    "status":"OPEN","staffStatus":"OPEN","storeId":"S1","createdAt":"x",
    "menuViewModelIds":["ns","soldout","missing",null,"hidden","blt","nsd"],
    "viewModels":[null,
      {"__typename":"ProductViewModel","id":"blt","childId":"blt-opts","imageUrl":"blt.png","status":"AVAILABLE","title":"BLT","highlighted":false},
      {"__typename":"ProductViewModel","id":"soldout","childId":"soup-detail","imageUrl":"s.png","status":"SOLD_OUT","title":"Soup","highlighted":false},
      {"__typename":"ProductViewModel","id":"hidden","childId":null,"imageUrl":"h.png","status":"AVAILABLE","title":"Secret","highlighted":false,"hidden":true},
      {"__typename":"NowServingViewModel","id":"ns","childId":"nsd","farm":"Oak Farm","farmer":"Ann","location":{}},
      {"__typename":"NowServingDetailViewModel","id":"nsd","title":"Now serving","prefix":"From","farmName":"Oak Farm","farmDescription":"Hens","imageUrl":"farm.png"},
      {"__typename":"ProductWithOptionsViewModel","id":"blt-opts","title":"BLT","options":[
        {"id":"blt-s","detail":"Small","title":"Small BLT","imageUrl":"bs.png","maxQuantity":3,"priceCents":900,"status":"AVAILABLE",
         "orderItem":${item("BLT-S", """[{"id":"r1","title":"Tomato"},null]""")},"removableElements":[{"id":"r1","title":"Tomato"},null]},
        null,
        {"id":"blt-l","detail":"Large","title":"Large BLT","imageUrl":"bl.png","maxQuantity":2,"priceCents":1200,"status":"SOLD_OUT",
         "orderItem":${item("BLT-L")}}]},
      {"__typename":"ProductDetailViewModel","id":"soup-detail","title":"Soup","detail":"Hot soup","imageUrl":"soup.png","maxQuantity":5,
       "priceCents":600,"status":"SOLD_OUT","orderItem":${item("SOUP")},
       "addOns":{"id":"a1","placeholder":"p","priceCents":100,"title":"Extras","subtitle":"Pick some","options":[
         {"id":"bread","title":"Bread","status":"AVAILABLE","orderItem":${item("BREAD")}},null]}}]
  }}}""").dataAssertNoErrors.storeViewModel!!

  @Test
  fun menuFollowsTheStoreOrderKeepingSoldOutAndHiddenProducts() {
    // Ids without a product or now-serving view model (missing, null, the detail "nsd") drop out.
    val menu = store.findMenuViewModels()
    // The ids come back in menuViewModelIds order (ns, soldout, ..., blt), not in viewModels
    // order, where blt comes first.
    assertEquals(listOf("ns", "soldout", "hidden", "blt"), menu.map { it.getViewModelId() })
    // Sold-out and hidden products stay in the menu with their flags intact.
    assertEquals(ProductStatus.SOLD_OUT, menu[1].onProductViewModel!!.status)
    assertEquals(true, menu[2].onProductViewModel!!.hidden)
  }

  @Test
  fun productWithOptionsGivesOneVariantPerOption() {
    // "blt" is the tile; its childId "blt-opts" is the options view model, whose id and title
    // become the section's.
    val section = store.findMenuSection("blt")!!
    assertEquals("blt-opts" to "BLT", section.id to section.title)
    assertNull(section.addOns)
    // The null between the two options is skipped, so there are two variants. Each variant's sku
    // is the option id, not the order item's sku.
    assertEquals(listOf("blt-s", "blt-l"), section.items.map { it.sku })
    val small = section.variantBySku("blt-s")
    // The price comes from the option's priceCents (900), not the order item's costCents (450).
    assertEquals(listOf("Small", "bs.png", "900"), listOf(small.subtitle, small.imageUrl, "${small.priceCents}"))
    // The null entry in removableElements is dropped. detail has no value in the JSON, so it maps
    // to null.
    assertEquals(listOf(OrderOption("r1", "Tomato", null)), small.removables)
    // Every order item field comes from the item JSON, and the null in its removals list is
    // dropped the same way.
    assertEquals(
        CartItem("BLT-S", 1, 4, "i-BLT-S", 450, null, null, "T-BLT-S", null, listOf(OrderOption("r1", "Tomato", null)),
            ProductType.DRINK, false),
        small.orderItem)
    assertEquals(ProductStatus.SOLD_OUT, section.variantBySku("blt-l").status)
  }

  @Test
  fun productDetailGivesOneItemWithItsImageDetailAndAddOns() {
    val section = store.findMenuSection("soldout")!!
    // A detail view model gives exactly one item. single() fails if the mapping ever yields more
    // than one.
    val soup = section.items.single()
    // The item's sku is the detail view model's id, while the order item keeps its own sku "SOUP".
    assertEquals(listOf("soup-detail", "soup.png", "Hot soup", "SOUP"), listOf(soup.sku, soup.imageUrl, soup.subtitle, soup.orderItem.sku))
    val addOns = section.addOns!!
    assertEquals("Extras" to "Pick some", addOns.title to addOns.subtitle)
    // The null add-on option is skipped, leaving only the bread choice.
    assertEquals(listOf("BREAD"), addOns.choices.map { it.orderItem.sku })
  }

  @Test
  fun nowServingDetailIsFoundThroughItsTile() {
    // "ns" is the tile; its childId "nsd" names the detail view model whose six fields fill
    // NowServingDetail.
    assertEquals(NowServingDetail("nsd", "Now serving", "From", "Oak Farm", "Hens", "farm.png"), store.findNowServingDetail("ns"))
  }

  @Test
  fun unknownOrMismatchedIdsFindNothing() {
    assertNull(store.findMenuSection("missing"))
    assertNull(store.findNowServingDetail("missing"))
    // Each lookup accepts only its own kind. A now-serving id finds no section, and a product id
    // finds no now-serving detail.
    assertNull(store.findMenuSection("ns"))
    assertNull(store.findNowServingDetail("blt"))
    // A product without a child view model has no section.
    assertNull(store.findMenuSection("hidden"))
  }
}
