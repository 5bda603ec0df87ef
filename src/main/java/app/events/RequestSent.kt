package app.events

import api.HttpRequest

/**
 * Holds just the HttpRequest and has no id, unlike IdentifiedEvent.
 */
class RequestSent(
    val request: HttpRequest
): Event
