/*
 * Holds the cart's items and its promo, credit and discount amounts as Compose state, so reading a
 * getter during composition picks up changes when a setter replaces a value. Every item change in
 * this class copies the list, edits the copy and passes it to setItems, which swaps the whole
 * value. Subtotal, tax and total are recomputed from current state on each read, so no cached
 * figure can go stale. Lowering a quantity while a promo is applied clears promo state and sets an
 * error asking for the code again.
 */
package app.api.operations

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.math.roundToInt
import app.mapping.CartItem
import app.model.FulfillmentMode

class CartViewModel(val taxRate: Double, private val storeId: String) : ViewModel() {
    /**
     * Callers must request CartViewModel, because modelClass is never consulted and the new
     * instance is cast to T unchecked; each instance gets the tax rate and store id this factory
     * was built with.
     */
    class Factory(private val taxRate: Double, private val storeId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            return CartViewModel(taxRate, storeId) as T
        }
    }

    /**
     * Every change in this class assigns a new list instead of editing the held one, and that
     * assignment is what notifies readers of this state.
     */
    private val _items = mutableStateOf<List<CartItem>>(emptyList())

    val items: List<CartItem>
        get() = _items.value

    private val _fulfillmentType = mutableStateOf(FulfillmentMode.PICKUP)

    private val _promoCode = mutableStateOf("")

    private val _promoDiscountId = mutableStateOf<String?>(null)

    private val _couponDiscount = mutableIntStateOf(0)
    val couponDiscount: Int
        get() = _couponDiscount.intValue

    private val _loyaltyDiscount = mutableIntStateOf(0)
    val loyaltyDiscount: Int
        get() = _loyaltyDiscount.intValue

    private val _giftCardAmount = mutableIntStateOf(0)

    private val _appliedPromoCode = mutableStateOf("")
    val appliedPromoCode: String
        get() = _appliedPromoCode.value

    private val _promoDetails = mutableStateOf<DeliveryQuoteMutation.Delivery?>(null)

    private val _credit = mutableIntStateOf(0)
    val credit: Int
        get() = _credit.intValue

    private val _isPromoApplied = mutableStateOf(false)
    val isPromoApplied: Boolean
        get() = _isPromoApplied.value

    private val _promoMessage = mutableStateOf<String?>(null)
    val promoMessage: String?
        get() = _promoMessage.value

    private val _promoError = mutableStateOf<String?>(null)
    val promoError: String?
        get() = _promoError.value

    /**
     * Only the coupon and loyalty amounts count here, so neither credit nor the gift card amount
     * is included.
     */
    val totalDiscount: Int
        get() = _couponDiscount.intValue + _loyaltyDiscount.intValue

    /**
     * Sums quantity times costCents over all entries, so two entries at 450 and one at 300 give
     * 2*450 + 1*300 = 1200, and an empty cart gives 0.
     */
    val subtotal: Int
        get() = items.sumOf { item -> item.quantity * item.costCents }

    /**
     * With subtotal 1000, credit 100, discount 50 and rate 0.08, (1000 - 100 - 50) * 0.08 = 68.
     * roundToInt rounds ties toward positive infinity.
     */
    val tax: Int
        get() = ((subtotal - credit - totalDiscount) * taxRate).roundToInt()

    /**
     * With the numbers above, 1000 - 100 + 68 = 968.
     */
    val total: Int
        get() = subtotal - credit + tax


    /**
     * Finds the entry with isSameItem and replaces it, or removes it when the new quantity is 0.
     * An item with no match is ignored, so this never adds anything. A drop below the stored
     * quantity while a promo is applied first clears promo state and sets the re-entry error.
     */
    private fun updateItem(item: CartItem) {
            val currentIndex = items.indexOfFirst{it.isSameItem(item)}
            if (currentIndex == -1) return
            if (item.quantity < items[currentIndex].quantity && isPromoApplied) {
                clearPromoState()
                setPromoError("Because your cart has changed, you will need to re-enter your promo code before checking out in order to apply it")
            }
            val newItems = items.toMutableList()
            if (item.quantity == 0) newItems.removeAt(currentIndex)
            else newItems[currentIndex] = item
            setItems(newItems)

    }

    fun setPromoApplied(applied: Boolean) { _isPromoApplied.value = applied }

    fun addItem(item: CartItem) {
        // A match merges by summing quantities, so 2 in the cart plus 3 added gives an entry of 5
        // through updateItem; otherwise the item is appended at the end.
        val currentItem = items.firstOrNull{it.isSameItem(item)}
        if (currentItem != null) {
            val newItem = item.copy(quantity = currentItem.quantity + item.quantity)
            updateItem(newItem)
        } else {
            val newItems = items.toMutableList()
            newItems.add(item)
            setItems(newItems)
        }
    }

    /**
     * Only quantities from 0 through item.maxQuantity take effect. With maxQuantity 5, a value of
     * 3 updates the entry, 0 removes it and 6 changes nothing. The promo check here compares
     * against the passed item's quantity, and updateItem checks again against the stored one.
     */
    fun setItemQuantity(item: CartItem, quantity: Int) {
        if (quantity in 0..item.maxQuantity){
            if (quantity < item.quantity && isPromoApplied) {
                clearPromoState()
                setPromoError("Because your cart has changed, you will need to re-enter your promo code before checking out in order to apply it")
            }
            updateItem(item.copy(quantity = quantity))
        }
        else if (quantity == 0) {
            // Same product with the same options, regardless of their order
            val index = items.indexOfFirst { it.sku == item.sku && it.removals.map { o -> o.id }.sorted() == item.removals.map { o -> o.id }.sorted() }
            if (index >= 0) {
                val newItems = items.toMutableList()
                newItems.removeAt(index)
                setItems(newItems.toList())
            }
        }
    }

    fun setPromoError(error: String?) { _promoError.value = error }

    fun setPromoMessage(message: String?) { _promoMessage.value = message }

    /**
     * Empties the cart and resets every promo field and amount, including credit and the gift card
     * amount.
     */
    fun clear() {
        clearPromoState()
        resetPromo()
        setItems(listOf())
    }

    /**
     * Clears the applied flag, message, error and credit but keeps the code, discounts and
     * details. Callers that lower a quantity set a fresh error right after this.
     */
    fun clearPromoState() {
        setPromoMessage(null)
        setPromoError(null)
        setPromoApplied(false)
        setCredit(0)
    }
    /**
     * Zeroes the coupon, loyalty and gift card amounts and drops both codes, the details and the
     * discount id, leaving the applied flag, messages and credit to clearPromoState.
     */
    fun resetPromo() {
        setPromoCode("")
        setCouponDiscount(0)
        setLoyaltyDiscount(0)
        setGiftCardAmount(0)
        setAppliedPromoCode("")
        setPromoDetails(null)
        setPromoDiscountId(null)
    }

    fun setAppliedPromoCode(code: String) {
        _appliedPromoCode.value = code
    }

    fun setCouponDiscount(discount: Int) {
        _couponDiscount.intValue = discount
    }

    fun setPromoCode(code: String) { _promoCode.value = code }

    fun setPromoDiscountId(id: String?) { _promoDiscountId.value = id }

    fun setPromoDetails(details: DeliveryQuoteMutation.Delivery?) { _promoDetails.value = details }

    fun setGiftCardAmount(amount: Int) { _giftCardAmount.intValue = amount }

    fun setLoyaltyDiscount(discount: Int) { _loyaltyDiscount.intValue = discount }

    fun setCredit(credit: Int) { _credit.intValue = credit }

    /**
     * Assigns the list as given, without the merging or promo checks that addItem and
     * setItemQuantity apply.
     */
    fun setItems(items: List<CartItem>) { _items.value = items }
}
