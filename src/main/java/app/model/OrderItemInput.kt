/*
 * Describes an order item as an input object with every field wrapped in Apollo's Optional. A
 * field left as Optional.Absent stays distinct from one explicitly set to Optional.Present(null).
 */
package app.model

import com.apollographql.apollo3.api.Optional

/**
 * Every field is Optional<Any?>, so the compiler checks no value types; for example, quantity
 * could hold a String. Build it with named arguments and use copy() to change single fields.
 */
data class OrderItemInput(
    val id: Optional<Any?> = Optional.Absent,
    val sku: Optional<Any?> = Optional.Absent,
    val quantity: Optional<Any?> = Optional.Absent,
    val removals: Optional<Any?> = Optional.Absent,
    val maxQuantity: Optional<Any?> = Optional.Absent,
    val costCents: Optional<Any?> = Optional.Absent,
    val adjustedCostCents: Optional<Any?> = Optional.Absent,
    val note: Optional<Any?> = Optional.Absent,
    val status: Optional<Any?> = Optional.Absent,
    val promotionsApplied: Optional<Any?> = Optional.Absent,
    val groupMember: Optional<Any?> = Optional.Absent,
    val addedBy: Optional<Any?> = Optional.Absent,
    val name: Optional<Any?> = Optional.Absent,
    val title: Optional<Any?> = Optional.Absent,
    val subtitle: Optional<Any?> = Optional.Absent,
    val imageUrl: Optional<Any?> = Optional.Absent,
    val sortPriority: Optional<Any?> = Optional.Absent,
    val type: Optional<Any?> = Optional.Absent,
    val deliverable: Optional<Any?> = Optional.Absent,
    val invalid: Optional<Any?> = Optional.Absent,
    val completeAt: Optional<Any?> = Optional.Absent,
)
