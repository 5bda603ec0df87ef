package app.events

class ErrorEvent(
    val cause: Throwable
): IdentifiedEvent {
    /**
     * Always null: an error event carries no identifier of its own.
     */
    override val id: String? = null
}
