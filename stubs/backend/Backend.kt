// Local replacement of the app's backend, for tests and local runs (it is no part of the app): the
// auth REST service (POST /auth/signIn, /auth/refresh) and the GraphQL API (POST /graphql), on
// 127.0.0.1:8765, the port the settings in src/main/res/values/settings.xml point at. Its state is
// held in memory, seeded from stubs/backend/seed.json; every answer is computed from the request
// and that state. GraphQL responses hold exactly the fields the request's document selects.
package backend

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress

typealias Obj = MutableMap<String, Any?>

@Suppress("UNCHECKED_CAST")
class Backend(seed: File = File("stubs/backend/seed.json")) {
    private val state = plain(Json.parseToJsonElement(seed.readText())) as Obj
    private val server = MockWebServer()
    private val users = mutableMapOf<String, Pair<String, String>>() // username to (password, id)
    private val accessTokens = mutableMapOf<String, Pair<String, Long>>() // token to (user id, exp)
    private val refreshTokens = mutableMapOf<String, String>() // token to user id
    private val customers = mutableMapOf<String, Obj>()
    private val orders = mutableListOf<Obj>()
    private val quoteFees = mutableMapOf<String, Any?>() // delivery quote id to fee
    private val received = mutableListOf<Pair<String, RecordedRequest>>()
    private var serial = 0

    /** Lifetime of new access tokens; the app refreshes a token within 15 minutes of its expiry. */
    @Volatile var accessTokenSeconds = 3600L
    /** While false, refresh answers 401. */
    @Volatile var refreshAllowed = true
    /** The next this many sign-ins get an id token that is not a JWT. */
    @Volatile var malformedIdTokens = 0
    /** While true, every request answers 500. */
    @Volatile var refusing = false
    /** Every answer is held back this long. */
    @Volatile var delayMillis = 0L

    fun start(port: Int = PORT) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request).setHeadersDelay(delayMillis, TimeUnit.MILLISECONDS)
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
    }

    fun stop() = server.shutdown()

    /** Sets a flag's value (string or boolean, by the flag's type) and, if given, its active switch. */
    @Synchronized fun setFlag(id: String, value: Any?, active: Boolean? = null) {
        val flag = (state["flags"] as List<Obj>).first { it["id"] == id }
        val v = flag["value"] as Obj
        v[if (v["__typename"] == "FeatureFlagBooleanValue") "booleanValue" else "stringValue"] = value
        if (active != null) flag["active"] = active
    }

    /** The user's customer record: phone, notificationMethods, pushTokens, surveys (responses)... */
    @Synchronized fun customer(userId: String): Map<String, Any?>? = customers[userId]?.toMap()

    /** The user's orders, newest first. */
    @Synchronized fun orders(userId: String): List<Map<String, Any?>> = orders.filter { it["customerId"] == userId }.asReversed()

    @Synchronized fun markPaid(orderId: String) {
        val order = orders.first { it["orderId"] == orderId }
        order["status"] = "PAID"; order["staffStatus"] = "PAID"; order["totalPaidCents"] = order["totalCents"]
    }

    /** The kitchen moves an order on: TICKET_PRINTED, READY_FOR_PICKUP, COMPLETE... */
    @Synchronized fun setOrderStatus(orderId: String, status: String) {
        orders.first { it["orderId"] == orderId }["status"] = status
    }

    /** The requests received for this GraphQL operation name or auth path ("signIn", "refresh"). */
    @Synchronized fun requests(name: String): List<RecordedRequest> = received.filter { it.first == name }.map { it.second }

    @Synchronized private fun answer(request: RecordedRequest): MockResponse {
        val body = plain(Json.parseToJsonElement(request.body.clone().readUtf8().ifEmpty { "{}" })) as Obj
        val path = request.path.orEmpty()
        received += (body["operationName"] as? String ?: path.substringAfterLast('/')) to request
        return when {
            refusing -> MockResponse().setResponseCode(500)
            path == "/auth/signIn" -> signIn(body["username"] as String, body["password"] as String)
            path == "/auth/refresh" -> refreshTokens[body["refreshToken"] as? String ?: ""]
                ?.takeIf { refreshAllowed }
                ?.let { reply(mapOf("accessToken" to accessToken(it), "idToken" to jwt(it))) }
                ?: MockResponse().setResponseCode(401)
            path == "/graphql" -> {
                val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
                val user = accessTokens[token ?: ""]?.takeIf { it.second > now() }?.first
                    ?: return MockResponse().setResponseCode(401)
                // Parsing starts at the document's first brace, so in a document with several
                // operations only the first one's selections shape the answer, whichever one
                // operationName names; GraphQL runs the named operation.
                val document = Selection.parse(body["query"] as String)
                val vars = body["variables"] as? Obj ?: mutableMapOf()
                try {
                    require(vars["userId"] == null || vars["userId"] == user) { "Not authorized for ${vars["userId"]}" }
                    // The value is picked by operationName and placed under the first root field
                    // only, and any other root field comes back null; GraphQL resolves every root
                    // field by its own name and arguments.
                    val value = resolve(body["operationName"] as String, vars, user)
                    reply(mapOf("data" to project(mapOf(document.first().name to value), document)))
                } catch (e: Exception) {
                    // Any error turns the whole of data into null, whereas GraphQL nulls only the
                    // failing field, up to its nearest nullable parent, and keeps the rest.
                    reply(mapOf("data" to null, "errors" to listOf(mapOf("message" to e.message))))
                }
            }
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun signIn(username: String, password: String): MockResponse {
        val (known, id) = users.getOrPut(username) {
            val id = "user-${++serial}"
            customers[id] = mutableMapOf("id" to id, "firstName" to "", "lastName" to "", "email" to "", "currentStore" to
                stores().first()["id"], "pushTokens" to mutableListOf<Obj>(), "surveys" to mutableListOf<Obj>(), "createdAt" to iso(now()))
            password to id
        }
        if (known != password) return MockResponse().setResponseCode(401)
        val refresh = "refresh-${++serial}"
        refreshTokens[refresh] = id
        val idToken = if (malformedIdTokens-- > 0) "malformed-id-token" else jwt(id)
        return reply(mapOf("idToken" to idToken, "refreshToken" to refresh, "accessToken" to accessToken(id)))
    }

    private fun resolve(operation: String, v: Obj, user: String): Any? {
        val customer = customers.getValue(user)
        return when (operation) {
            "getFeatureFlagsByClient" -> (state["flags"] as List<Obj>).filter { v["clientType"] in (it["targets"] as List<*>) }
            "getStoreViewModel" -> stores().firstOrNull { it["id"] == v["storeId"] }
            "getCustomerViewModel" -> mapOf(
                "currentStore" to customer["currentStore"], "score" to 0, "cart" to null, "customer" to customer,
                "stores" to stores().map {
                    val l = it["location"] as Obj
                    mapOf("id" to it["id"], "name" to it["storeName"], "open" to (it["status"] == "OPEN"),
                        "location" to "${l["address1"]}, ${l["city"]}")
                },
                "surveys" to state["surveys"], "messages" to emptyList<Any>(), "orders" to orders(user),
            )
            "UserStore" -> {
                customer["currentStore"] = store(v["storeId"])["id"]
                mapOf("id" to user, "storeId" to customer["currentStore"])
            }
            "registerPhoneNumberForUser" -> true.also { customer["phone"] = v["phoneNumber"] }
            "registerNotificationMethodsForUser" -> true.also { customer["notificationMethods"] = v["notificationMethods"] }
            "registerPushTokenForUser" -> {
                (customer["pushTokens"] as MutableList<Obj>) += mutableMapOf("clientType" to v["clientType"], "token" to v["token"], "createdAt" to iso(now()))
                mapOf("success" to true, "message" to null)
            }
            "postSurveyResponse" -> {
                require((state["surveys"] as List<Obj>).any { it["id"] == v["surveyId"] }) { "Unknown survey ${v["surveyId"]}" }
                (customer["surveys"] as MutableList<Obj>) += mutableMapOf("id" to v["surveyId"], "response" to v["response"],
                    "data" to v["data"], "createdAt" to iso(now()))
                true
            }
            "evaluatePromotions" -> {
                val store = store(v["storeId"])
                val items = (v["items"] as List<Obj>).map { orderItem(store, it) }
                val applied = (v["codes"] as List<String>).filter { promotion(it) != null }
                val percent = applied.sumOf { (promotion(it)!!["percentOff"] as Number).toLong() }.coerceAtMost(100)
                val discount = items.sumOf { it["costCents"] as Long } * percent / 100
                mapOf("codesEvaluated" to v["codes"], "codesApplied" to applied, "discountCents" to discount,
                    "items" to items.onEach { it["adjustedCostCents"] = (it["costCents"] as Long) * (100 - percent) / 100 },
                    "message" to if (applied.isEmpty()) "No promotion applies" else applied.joinToString { promotion(it)!!["message"] as String })
            }
            "DeliveryQuote" -> {
                val input = v["input"] as Obj
                val address = input["address"] as Obj
                val zone = state["deliveryZone"] as Obj
                if (address["zip"] !in (zone["zips"] as List<*>)) return mapOf("error" to "OUT_OF_RANGE", "delivery" to null)
                val id = "quote-${++serial}".also { quoteFees[it] = zone["feeCents"] }
                mapOf("error" to null, "delivery" to mapOf(
                    "id" to id, "status" to "QUOTE", "feeCents" to zone["feeCents"], "tipCents" to 0,
                    "deliveryAddressString" to listOf("address1", "address2", "city", "state", "zip").mapNotNull { address[it] }.joinToString(", "),
                    "estimatedMinutesToDelivery" to zone["estimatedMinutes"], "expiresAt" to iso(now() + 900)))
            }
            "createPaymentSheet" -> createOrder(v["request"] as Obj, customer)
            else -> error("Unknown operation $operation")
        }
    }

    /** Creates an order, or updates the customer's order whose payment intent the request names as orderId. */
    private fun createOrder(request: Obj, customer: Obj): Map<String, Any?> {
        val previous = orders.firstOrNull { it["paymentIntent"] == request["orderId"] && it["customerId"] == customer["id"] }
        val store = store(request["storeId"])
        val items = (request["items"] as List<Obj>).map { orderItem(store, it) }
        val code = request["promotionCode"] as String?
        val subtotal = items.sumOf { it["costCents"] as Long }
        val discount = subtotal * ((code?.let { promotion(it) }?.get("percentOff") as Number?)?.toLong() ?: 0) / 100
        val tax = ((subtotal - discount) * (store["taxRate"] as Number).toDouble()).roundToLong()
        val fee = (quoteFees[request["deliveryQuoteId"]] ?: request["deliveryFeeCents"] ?: 0L) as Long
        val tip = (request["deliveryTipCents"] as Long?) ?: 0
        val number = previous?.get("orderNumber") as Int? ?: ++serial
        val orderId = "order-$number"
        val order = mutableMapOf(
            "id" to orderId, "orderId" to orderId, "customerId" to customer["id"], "storeId" to store["id"], "storeName" to store["storeName"],
            "orderNumber" to number, "referenceNumber" to 1000 + number, "localTime" to iso(now()).substring(11, 16),
            "fiscalDate" to iso(now()).substring(0, 10), "placedAt" to iso(now()), "createdAt" to iso(now()),
            "customerFirstName" to (request["firstName"] ?: customer["firstName"]), "customerLastName" to (request["lastName"] ?: customer["lastName"]),
            "customerEmail" to (request["email"] ?: customer["email"]), "customerPhone" to (request["phone"] ?: customer["phone"]),
            "clientType" to request["clientType"], "fulfillmentMode" to request["fulfillmentMode"], "items" to items,
            "subtotalCents" to subtotal, "discountCents" to discount, "taxCents" to tax, "deliveryFeeCents" to fee, "deliveryTipCents" to tip,
            "totalCents" to subtotal - discount + tax + fee + tip, "totalPaidCents" to 0, "promotions" to listOfNotNull(code),
            "status" to "AWAITING_PAYMENT", "staffStatus" to "AWAITING_PAYMENT", "cancelable" to true, "deliveryAddress" to request["deliveryAddress"],
            "paymentIntent" to "pi_${orderId}_secret_$number",
        )
        if (previous == null) orders += order else previous.putAll(order - "createdAt")
        val payment = state["payment"] as Obj
        return mapOf("success" to true, "message" to null, "referenceNumber" to order["referenceNumber"], "data" to mapOf(
            "orderId" to orderId, "merchantDisplayName" to store["storeName"], "applePayMerchantId" to payment["applePayMerchantId"],
            "applePayMerchantCountryCode" to payment["countryCode"], "returnUrl" to payment["returnUrl"],
            "paymentIntent" to order["paymentIntent"], "ephemeralKey" to "ek_test_$number",
            "stripeCustomerId" to "cus_${customer["id"]}", "publishableKey" to payment["publishableKey"],
            "subtotalCents" to subtotal, "discountAmountCents" to discount, "taxAmountCents" to tax, "totalAmountCents" to order["totalCents"],
            "promotionCode" to code, "promotionMessage" to code?.let { promotion(it) }?.get("message")))
    }

    /** A cart line ({sku, quantity, removals, note}) as the store's order item for that sku, priced. */
    private fun orderItem(store: Obj, line: Obj): Obj {
        val item = find(store) { it["sku"] == line["sku"] && it.containsKey("costCents") }?.toMutableMap()
            ?: error("Unknown sku ${line["sku"]} at ${store["id"]}")
        val quantity = line["quantity"] as Long
        require(quantity in 1..(item["maxQuantity"] as Long)) { "Quantity $quantity out of range for ${line["sku"]}" }
        item["quantity"] = quantity
        item["costCents"] = (item["costCents"] as Long) * quantity
        item["note"] = line["note"]
        item["removals"] = (line["removals"] as List<*>?).orEmpty().map { id -> find(store) { it["id"] == id && it.containsKey("title") } }
        return item
    }

    private fun stores() = state["stores"] as List<Obj>
    private fun store(id: Any?) = stores().firstOrNull { it["id"] == id } ?: error("Unknown store $id")
    private fun promotion(code: String) = (state["promotions"] as List<Obj>).firstOrNull { it["code"] == code }

    private fun find(v: Any?, test: (Obj) -> Boolean): Obj? = when (v) {
        is Map<*, *> -> (v as Obj).takeIf(test) ?: v.values.firstNotNullOfOrNull { find(it, test) }
        is List<*> -> v.firstNotNullOfOrNull { find(it, test) }
        else -> null
    }

    private fun accessToken(user: String): String {
        val exp = now() + accessTokenSeconds
        return jwt(user, exp).also { accessTokens[it] = user to exp }
    }

    private fun jwt(user: String, exp: Long = now() + accessTokenSeconds): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val claims = json(mapOf("sub" to user, "exp" to exp, "jti" to ++serial)).toString()
        // The signature part is the encoded word local; an unsecured JWT with alg none has an
        // empty signature part instead.
        return listOf("""{"alg":"none","typ":"JWT"}""", claims, "local").joinToString(".") { enc.encodeToString(it.toByteArray()) }
    }

    private fun reply(body: Any?) = MockResponse().setHeader("Content-Type", "application/json").setBody(json(body).toString())

    /** A document's selection set: the fields it selects and `... on Type` fragments. */
    private class Selection(val name: String, val key: String, val onType: Boolean, val sub: List<Selection>?) {
        companion object {
            fun parse(document: String): List<Selection> {
                val t = Regex("""\.\.\.|"[^"]*"|[A-Za-z_$][\w$]*|[^\s,]""").findAll(document).map { it.value }.toList()
                var i = t.indexOf("{")
                fun set(): List<Selection> {
                    val out = mutableListOf<Selection>()
                    i++
                    while (t[i] != "}") {
                        // Only inline `... on Type` fragments are read here; GraphQL also has
                        // named fragment spreads, defined apart from the operation.
                        if (t[i] == "...") {
                            val type = t[i + 2]
                            i += 3
                            out += Selection(type, type, true, set())
                            continue
                        }
                        var name = t[i++]
                        val key = name
                        if (t[i] == ":") name = t[i + 1].also { i += 2 }
                        // Written arguments are skipped, so resolve sees only the request's
                        // variables under their own names, whereas GraphQL hands each field its
                        // arguments, literal or bound from variables.
                        if (t[i] == "(") { var depth = 0; do { depth += mapOf("(" to 1, ")" to -1)[t[i]] ?: 0; i++ } while (depth > 0) }
                        out += Selection(name, key, false, if (t[i] == "{") set() else null)
                    }
                    i++
                    return out
                }
                return set()
            }
        }
    }

    private fun project(v: Any?, sel: List<Selection>?): Any? = when {
        v == null || sel == null -> v
        v is List<*> -> v.map { project(it, sel) }
        else -> mutableMapOf<String, Any?>().also { out -> fill(out, v as Map<String, Any?>, sel) }
    }

    private fun fill(out: Obj, v: Map<String, Any?>, sel: List<Selection>) {
        for (s in sel) {
            // A fragment applies only if the stored object carries __typename, and a selected
            // __typename is answered from stored data alone; a GraphQL server always knows an
            // object's type.
            if (!s.onType) out[s.key] = project(v[s.name], s.sub) else if (v["__typename"] == s.name) fill(out, v, s.sub!!)
        }
    }

    companion object {
        const val PORT = 8765

        private fun now() = System.currentTimeMillis() / 1000
        private val isoFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
        private fun iso(seconds: Long) = isoFormat.format(Instant.ofEpochSecond(seconds))

        private fun plain(e: JsonElement): Any? = when (e) {
            is JsonNull -> null
            is JsonObject -> e.mapValuesTo(mutableMapOf()) { plain(it.value) }
            is JsonArray -> e.mapTo(mutableListOf()) { plain(it) }
            is JsonPrimitive -> if (e.isString) e.content else e.booleanOrNull ?: e.longOrNull ?: e.content.toDouble()
        }

        private fun json(v: Any?): JsonElement = when (v) {
            null -> JsonNull
            is Map<*, *> -> JsonObject(v.entries.associate { it.key as String to json(it.value) })
            is List<*> -> JsonArray(v.map { json(it) })
            is Boolean -> JsonPrimitive(v)
            is Number -> JsonPrimitive(v)
            else -> JsonPrimitive(v.toString())
        }
    }
}

/** Runs the replacement on its port until the process is stopped. */
fun main() {
    Backend().start()
    Thread.currentThread().join()
}
