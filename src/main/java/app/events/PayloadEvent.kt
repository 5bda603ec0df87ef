package app.events

/**
 * The id may be null; the payload is an untyped map.
 */
class PayloadEvent(
    override val id: String?,
    val payload: Map<*, *>
): IdentifiedEvent
