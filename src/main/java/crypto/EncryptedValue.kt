package crypto

import java.util.Base64
import java.util.Date
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * A JSON Web Token as issued by the auth service, read from its payload part (the signature is
 * the server's business). Throws EncryptedValueException when the token is not three dot-separated
 * parts whose middle one is base64url-encoded JSON with a numeric exp and a string sub, if present.
 */
class EncryptedValue(token: String) {
    /** When the token expires (the exp claim), or null when it has none. */
    val expiry: Date?

    private val subject: String?

    init {
        try {
            val parts = token.split(".")
            require(parts.size == 3) { "Expected 3 parts, got ${parts.size}" }
            val claims = Json.parseToJsonElement(String(Base64.getUrlDecoder().decode(parts[1]))).jsonObject
            expiry = claims["exp"]?.jsonPrimitive?.let { Date(requireNotNull(it.longOrNull) * 1000) }
            subject = claims["sub"]?.jsonPrimitive?.contentOrNull
        } catch (e: Exception) {
            throw EncryptedValueException(e)
        }
    }

    /** The user id the token was issued for (the sub claim), or null when it has none. */
    fun decrypt(): String? = subject
}
