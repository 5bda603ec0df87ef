/*
 * Holds the required items, subtotalCents, address and phone. deliveryInstructions is Optional but
 * has no default, so callers must pass it, even as Optional.Absent.
 */
package app.model

import com.apollographql.apollo3.api.Optional

data class DeliveryQuoteInput(
    val items: List<OrderItemInput>,
    val subtotalCents: Int,
    val address: AddressInput,
    val phone: String,
    val deliveryInstructions: Optional<String?>
)
