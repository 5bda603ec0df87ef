package app.events

import api.HttpRequest

/**
 * Holds just the HttpRequest and has no id, unlike IdentifiedEvent.
 */
class RequestReceived(
    val request: HttpRequest
): Event
