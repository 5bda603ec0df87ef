package app.invalidation

/**
 * Sealed, so every kind of deferred action is declared in this module.
 */
sealed class DeferredAction(val block: () -> Unit) {

}
