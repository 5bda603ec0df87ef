/*
 * Sends a registration mutation for each pairing of the newest push token with the newest
 * signed-in user, so a new token or a new user each triggers one.
 */
package qc

import android.util.Log
import app.api.operations.RegisterPushTokenForUserMutation
import app.auth.AuthClient
import app.model.ClientType
import app.store.AuthManager
import com.apollographql.apollo3.exception.ApolloException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Registers each push token that arrives on [tokens] for the signed-in user, and again for each
 * later user.
 */
object PushTokenRegistry {
    val tokens = MutableSharedFlow<String>()
    private var started = false

    fun start() {
        if (started) return
        started = true

        CoroutineScope(Dispatchers.IO).launch {
            // combine waits until both flows have a value, then runs again on each new token or
            // user; filterNotNull skips null user states, and those send nothing.
            tokens.combine(AuthManager.userState.filterNotNull()) { token, user -> token to user.id }
                .collect { (token, userId) ->
                    try {
                        AuthClient.instance()
                            .mutation(RegisterPushTokenForUserMutation(ClientType.ANDROID_GUEST_APP, token, userId))
                            .execute()
                            .dataAssertNoErrors
                    } catch (e: ApolloException) {
                        // Only ApolloException is caught; logging it keeps the collection alive
                        // for later pairs.
                        Log.e("PushTokenRegistry", e.message ?: e.toString())
                    }
                }
        }
    }
}
