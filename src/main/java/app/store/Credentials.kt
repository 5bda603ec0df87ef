package app.store

import kotlinx.serialization.Serializable

/**
 * Generated sign-in credentials, stored as JSON under "credentials".
 */
@Serializable
data class Credentials(
    val username: String,
    val password: String
)
