package app.store

/**
 * The signed-in user, read from the id token.
 */
data class User(val id: String)
