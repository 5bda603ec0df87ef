package app.store

import android.util.Log
import app.auth.AuthClient
import app.api.operations.GetStoreViewModelQuery
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

object PushSync {
    private val tokenState: MutableStateFlow<GetStoreViewModelQuery.GetStoreViewModel?> =
        MutableStateFlow<GetStoreViewModelQuery.GetStoreViewModel?>(null);
    val tokenStateFlow: StateFlow<GetStoreViewModelQuery.GetStoreViewModel?> =
        tokenState.asStateFlow()

    private var started = false;

    /**
     * getCurrentStoreId falls back to a fixed value, so the query argument is always present.
     */
    fun getDeviceToken() = CustomerRepository.getCurrentStoreId()

    fun startSync() {
        // Later calls return early, so repeated calls do not start more polling loops.
        if (started) {
            return;
        }
        started = true;
        CoroutineScope(Dispatchers.IO).launch {
            syncTokens()
            // Poll every five seconds for the lifetime of the process
            while (true) {
                // The delay starts after each sync finishes, so the period is five seconds plus
                // the query time.
                delay(5.seconds)
                syncTokens()
            }
        }
    }

    suspend fun syncTokens() {
        // Errors in the response make dataAssertNoErrors throw into the same catch, and tokenState
        // keeps its last value.
        try {
            val response = AuthClient
                .lazyClient
                .query(GetStoreViewModelQuery(Optional.present(getDeviceToken())))
                .execute()

            val viewModel = response.dataAssertNoErrors.storeViewModel
            tokenState.emit(viewModel)
        } catch (exception: ApolloException) {
            Log.e("Store", exception.toString())
        }
    }
}
