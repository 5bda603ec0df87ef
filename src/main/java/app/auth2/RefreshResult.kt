/*
 * Sealed, so a when expression over its three cases needs no else branch.
 */
package app.auth2

/**
 * Outcome of refresh. Any failure status becomes Unauthorized, an exception UnknownError.
 */
sealed class RefreshResult {

    data class Success(
        val idToken: String,
        val accessToken: String
    ) : RefreshResult()

    data object Unauthorized : RefreshResult()

    data object UnknownError : RefreshResult()
}
