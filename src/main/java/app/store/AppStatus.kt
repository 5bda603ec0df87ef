/*
 * Polls the server for this client's feature flags and exposes values derived from the latest list
 * as flows. refresh starts a single background loop that replaces the list in state after each
 * successful query. Each public flow wraps source and, for every collector, turns each list it
 * receives into one value through an extension on the list. Because source is a StateFlow, a new
 * collector gets a value for the current list at once, then another after each change.
 */
package app.store

import android.util.Log
import app.api.operations.GetFeatureFlagsByClientQuery
import app.auth.AuthClient
import app.model.ClientType
import com.apollographql.apollo3.exception.ApolloException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * Process-wide holder of the latest flag list. Each public flow derives one value from it.
 */
object AppStatus {

    /**
     * Starts empty, so collectors see the fallback values, false and "", until the first response
     * arrives.
     */
    private val state = MutableStateFlow<List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>>(emptyList())
    /**
     * A read-only view, so only the polling loop inside this object can replace the list.
     */
    private val source = state.asStateFlow()

    /**
     * Each wrapper maps the list separately for every collector and shares nothing between them.
     */
    private val hasItemsFlow = HasItemsFlow(source)
    private val storeClosedFlow = StoreClosedFlow(source)
    private val minVersionFlow = MinVersionFlow(source)
    private val interceptFlagFlow = InterceptFlagFlow(source)
    private val interceptUrlFlow = InterceptUrlFlow(source)
    private val compModeFlow = CompModeFlow(source)

    /**
     * Each property exposes its wrapper only as a plain Flow, which hides the wrapper classes and
     * the StateFlow beneath them.
     */
    val hasItems: Flow<Boolean> get() = hasItemsFlow
    /**
     * isUnavailable carries whatever isMinimumVersionNotMet returns for the current list.
     */
    val isUnavailable: Flow<Boolean> get() = minVersionFlow
    val storeClosed: Flow<Boolean> get() = storeClosedFlow
    val interceptFlag: Flow<Boolean> get() = interceptFlagFlow
    val interceptUrl: Flow<String> get() = interceptUrlFlow

    /**
     * Set once and never cleared, so polling lasts for the whole process.
     */
    private var refreshing = false

    // Starts polling the feature flags every 5 seconds; later calls do nothing.
    fun refresh() {
        // The flag is set before the loop is launched, so a second call returns here even while
        // the first request is still in flight.
        if (refreshing) return
        refreshing = true

        // The scope is kept nowhere, so this loop is never cancelled.
        CoroutineScope(Dispatchers.IO).launch {
            while (true) {
                try {
                    val response =
                        AuthClient.instance().query(GetFeatureFlagsByClientQuery(ClientType.ANDROID_GUEST_APP)).execute()
                    // A null list from the server resets every flag to its fallback value.
                    val items = response.data?.featureFlagsByClient?.filterNotNull() ?: emptyList()
                    // StateFlow drops a list equal to the current one, so collectors only see
                    // changes. A derived value can still repeat when a different flag changed.
                    state.emit(items)
                } catch (e: ApolloException) {
                    // A failed request leaves state unchanged, so collectors keep the last good
                    // values until a later attempt succeeds.
                    Log.e("store", e.toString())
                }
                // The wait comes after each attempt. Requests therefore start about 5 seconds plus
                // the request time apart.
                delay(5.seconds)
            }
        }
    }

    /**
     * True once the server has returned at least one flag.
     */
    private class HasItemsFlow(val source: Flow<List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(HasItemsCollector(collector))
        }
        /**
         * Forwards one Boolean per list. Before any response, the empty starting list gives false.
         */
        private class HasItemsCollector(val collector: FlowCollector<Boolean>) : FlowCollector<List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>> {
            override suspend fun emit(value: List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>) {
                collector.emit(value.isNotEmpty())
            }
        }
    }

    /**
     * Emits isStoreClosed for each list. Before the first response, the list it judges is the
     * empty starting one.
     */
    private class StoreClosedFlow(val source: Flow<List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(StoreClosedCollector(collector))
        }
        private class StoreClosedCollector(val collector: FlowCollector<Boolean>) : FlowCollector<List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>> {
            override suspend fun emit(value: List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>) {
                collector.emit(value.isStoreClosed())
            }
        }
    }

    private class MinVersionFlow(val source: Flow<List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(MinVersionCollector(collector))
        }
        private class MinVersionCollector(val collector: FlowCollector<Boolean>) : FlowCollector<List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>> {
            override suspend fun emit(value: List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>) {
                collector.emit(value.isMinimumVersionNotMet())
            }
        }
    }

    private class InterceptFlagFlow(val source: Flow<List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(InterceptFlagCollector(collector))
        }
        private class InterceptFlagCollector(val collector: FlowCollector<Boolean>) : FlowCollector<List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>> {
            override suspend fun emit(value: List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>) {
                collector.emit(value.isInterceptEnabled())
            }
        }
    }

    /**
     * The only String-typed flow here. getInterceptUrl yields a value for every list, including
     * the empty one, so collectors always receive a string.
     */
    private class InterceptUrlFlow(val source: Flow<List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect(InterceptUrlCollector(collector))
        }
        private class InterceptUrlCollector(val collector: FlowCollector<String>) : FlowCollector<List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>> {
            override suspend fun emit(value: List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>) {
                collector.emit(value.getInterceptUrl())
            }
        }
    }

    private class CompModeFlow(val source: Flow<List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(CompModeCollector(collector))
        }
        private class CompModeCollector(val collector: FlowCollector<Boolean>) : FlowCollector<List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>> {
            override suspend fun emit(value: List<GetFeatureFlagsByClientQuery.GetFeatureFlagsByClient>) {
                collector.emit(value.isCompModeEnabled())
            }
        }
    }
}
