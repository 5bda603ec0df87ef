package app.model

import m5.c0_2

/**
 * Money is whole cents in an Int. deliveryInstructions has no default and must always be passed.
 */
data class DeliveryQuoteInput(
    val items: List<*>,
    val subtotalCents: Int,
    val address: AddressInput,
    val phone: String,
    val deliveryInstructions: c0_2<*>
)
