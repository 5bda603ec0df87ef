package app.model

import m5.c0_2

/**
 * Every field defaults to c0_2.a_2, so any of them can be left out at construction.
 */
data class CustomerAddressInput(
    val id: c0_2<*> = c0_2.a_2,
    val address: c0_2<*> = c0_2.a_2,
    val name: c0_2<*> = c0_2.a_2,
    val deliveryInstructions: c0_2<*> = c0_2.a_2,
    val default: c0_2<*> = c0_2.a_2,
    val type: c0_2<*> = c0_2.a_2
)
