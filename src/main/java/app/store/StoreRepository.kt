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

object StoreRepository {
    private val storeViewModelState: MutableStateFlow<GetStoreViewModelQuery.GetStoreViewModel?> =
        MutableStateFlow<GetStoreViewModelQuery.GetStoreViewModel?>(null);
    val storeViewModel: StateFlow<GetStoreViewModelQuery.GetStoreViewModel?> =
        storeViewModelState.asStateFlow()

    private var started = false;

    /**
     * getCurrentStoreId falls back to a fixed value, so the query argument is always present.
     */
    fun getStoreId() = CustomerRepository.getCurrentStoreId()

    fun start() {
        // Later calls return early, so repeated calls do not start more polling loops.
        if (started) {
            return;
        }
        started = true;
        CoroutineScope(Dispatchers.IO).launch {
            refresh()
            // Poll every five seconds for the lifetime of the process
            while (true) {
                // The delay starts after each sync finishes, so the period is five seconds plus
                // the query time.
                delay(5.seconds)
                refresh()
            }
        }
    }

    suspend fun refresh() {
        // Errors in the response make dataAssertNoErrors throw into the same catch, and
        // storeViewModelState keeps its last value.
        try {
            val response = AuthClient
                .lazyClient
                .query(GetStoreViewModelQuery(Optional.present(getStoreId())))
                .execute()

            val viewModel = response.dataAssertNoErrors.storeViewModel
            storeViewModelState.emit(viewModel)
        } catch (exception: ApolloException) {
            Log.e("Store", exception.toString())
        }
    }
}
