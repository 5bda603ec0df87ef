package app.store

import android.util.Log
import app.api.operations.GetCustomerViewModelQuery
import app.api.operations.UserStoreMutation
import app.auth.AuthClient
import com.apollographql.apollo3.exception.ApolloException
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds the signed-in customer's view model and keeps it current. start feeds the user from
 * AuthManager into customerId and also calls refresh every 5 seconds. refresh queries the server
 * for that customer and publishes the result into customerViewModelState. The getters read the
 * last published value and fall back to one built-in store before the first load. The collecting
 * and polling coroutines share customerId, the mutex and pendingFetch, and refresh uses them to
 * keep one query in flight at a time.
 */
object CustomerRepository {
    /**
     * null means that no customer has loaded yet or that no user is selected, and every getter
     * below treats it as missing data.
     */
    private val customerViewModelState = MutableStateFlow<GetCustomerViewModelQuery.GetCustomerViewModel?>(null)
    val customerViewModel: StateFlow<GetCustomerViewModelQuery.GetCustomerViewModel?> =
        customerViewModelState.asStateFlow()

    private val mutex = Mutex()
    /**
     * Set from the user stream in start. refresh reads it under the mutex and compares it again
     * before publishing.
     */
    var customerId: String? = null
    private var started = false
    private var pendingFetch:
            Deferred<GetCustomerViewModelQuery.GetCustomerViewModel?>? = null

    fun getCurrentStoreId(): String {
        // This fallback id matches the single fallback store in getStores, so findSelectedStore
        // finds it before data loads.
        return customerViewModel.value?.currentStore ?: "PINE_SEATTLE"
    }

    /**
     * Every field is wrapped in Optional.present except address2 and deliveryInstructions, which
     * use presentIfNotNull, so a null there is sent as absent rather than as an explicit null.
     */
    fun getAddress(): app.model.CustomerAddressInput? {
        val customer = customerViewModel.value?.customer
        val locs = customer?.locations ?: emptyList()
        // The default location wins; otherwise the last one is used, and null is returned when
        // there are none.
        val loc = locs.firstOrNull { it.default } ?: locs.lastOrNull()

        // For locations A, B (default) and C the input is built from B. For A and C alone it is
        // built from C, and for no locations the result is null.
        return loc?.let {
            app.model.CustomerAddressInput(
                id = com.apollographql.apollo3.api.Optional.present(it.id),
                address = com.apollographql.apollo3.api.Optional.present(
                    app.model.AddressInput(
                        address1 = com.apollographql.apollo3.api.Optional.present(it.address.address1),
                        address2 = com.apollographql.apollo3.api.Optional.presentIfNotNull(it.address.address2),
                        city = com.apollographql.apollo3.api.Optional.present(it.address.city),
                        state = com.apollographql.apollo3.api.Optional.present(it.address.state),
                        zip = com.apollographql.apollo3.api.Optional.present(it.address.zip)
                    )
                ),
                name = com.apollographql.apollo3.api.Optional.present(it.name),
                deliveryInstructions = com.apollographql.apollo3.api.Optional.presentIfNotNull(it.deliveryInstructions),
                default = com.apollographql.apollo3.api.Optional.present(it.default)
            )
        }
    }

    fun getFirstName(): String? = customerViewModel.value?.customer?.firstName
    fun getLastName(): String? = customerViewModel.value?.customer?.lastName
    fun getPhoneNumber(): String? = customerViewModel.value?.customer?.phone?.toString()

    fun getStores(): List<GetCustomerViewModelQuery.Store> {
        return customerViewModelState.value?.stores ?: listOf(
            GetCustomerViewModelQuery.Store(
                "PINE_SEATTLE",
                "Capitol Hill - Pine",
                "100 Example Ave, Springfield", false
            )
        )
    }

    /**
     * Returns null when the loaded stores do not contain currentStore. Before loading, it returns
     * the fallback store.
     */
    fun findSelectedStore(): GetCustomerViewModelQuery.Store? {
        return getStores().find { it.id == getCurrentStoreId() }
    }

    private suspend fun fetchCustomerViewModel(userId: String): Deferred<GetCustomerViewModelQuery.GetCustomerViewModel?> {
        // The job is a child of the caller's context, so cancelling the caller cancels the query.
        return CoroutineScope(coroutineContext).async {
            try {
                val data = AuthClient.instance().query(
                    GetCustomerViewModelQuery(
                        userId
                    )
                ).execute()
                // dataAssertNoErrors throws ApolloException when the response carries GraphQL
                // errors or no data, so those cases also end up as null.
                return@async data.dataAssertNoErrors.customerViewModel
            } catch (e: ApolloException) {
                // Apollo failures give null instead of throwing, so waiting callers and the
                // publisher see null.
                return@async null
            }
        }
    }

    suspend fun refresh(): GetCustomerViewModelQuery.GetCustomerViewModel? {
        // Only the lookup or creation of the pending request is guarded; the await happens after unlocking.
        val fetched = mutex.withLock {
            val selected = customerId
            if (selected == null) {
                // With no selection the published state is cleared, and no request is made.
                customerViewModelState.emit(null)
                // This return leaves the inline withLock block, so the mutex is released before
                // refresh returns.
                return null
            }
            // Concurrent callers share the pending request, so at most one query runs at a time.
            pendingFetch ?: run {
                val deferred = fetchCustomerViewModel(selected)
                pendingFetch = deferred

                // This waits for the outer lock to be released, then awaits the result while
                // holding the lock, so no new request can start before the result is published and
                // pendingFetch is cleared.
                CoroutineScope(coroutineContext).launch {
                    mutex.withLock {
                        val fetchedViewModel = deferred.await()
                        // A result is dropped if the selection changed while the query ran, so an
                        // older user's data never replaces the newer one.
                        if (customerId == selected) {
                            customerViewModelState.emit(fetchedViewModel)
                        }
                        // Cleared while the lock is still held, which lets the next refresh start
                        // a new query. A query that returned null clears it too.
                        pendingFetch = null
                    }
                }

                // This deferred becomes the value of withLock, so the caller that created the
                // request and any caller that joined it await the same result.
                deferred
            }
        }
        // Every caller gets the fetched value, even when the publisher dropped it because the
        // selection changed.
        return fetched.await()
    }

    fun start() {
        // Later calls return here, so the two loops below are started once per process.
        if (started) return
        started = true

        CoroutineScope(Dispatchers.IO).launch {
            // Each user change updates the selection to that user's id and refreshes immediately.
            AuthManager.userState.collect {
                customerId = it?.id
                // refresh suspends while a query runs, so the next user change is handled only
                // after this refresh returns.
                refresh()
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            // This first refresh may run before the user collector has set customerId. In that
            // case it only publishes null.
            refresh()
            while (true) {
                // Polls every 5 seconds for as long as the process runs.
                delay(5.seconds)
                refresh()
            }
        }
    }

    /**
     * Returns the server's updateUserStore object, or null when no id is selected or the call
     * fails.
     */
    suspend fun updateUserStore(storeId: String): UserStoreMutation.UpdateUserStore? {
        val userId = customerId
        // With no selected id, no mutation is sent.
        if (userId.isNullOrBlank()) return null

        return try {
            val response = AuthClient.instance()
                .mutation(UserStoreMutation(customerId!!, storeId))
                .execute()

            response.dataAssertNoErrors.updateUserStore
        } catch (e: Exception) {
            // Every failure is logged and turned into null. GraphQL errors count as failures
            // because dataAssertNoErrors throws on them.
            Log.e("CustomerViewModel", e.message ?: e.toString())
            null
        }
    }
}
