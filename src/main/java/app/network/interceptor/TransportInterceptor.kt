package app.network.interceptor

import app.network.api.HttpRequest
import app.network.api.Mutation
import app.network.api.Query
import app.network.transport.NetworkTransport
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class TransportInterceptor(
    private val networkTransport: NetworkTransport,
    private val subscriptionNetworkTransport: NetworkTransport,
    private val dispatcher: CoroutineDispatcher
) : Interceptor2 {

    /**
     * Terminal interceptor: it never calls chain.proceed. Queries and mutations both use
     * networkTransport. Any other operation throws IllegalStateException.
     */
    override fun intercept(request: HttpRequest, chain: Chain): Flow<*> {
        val operation = request.operation

        return when (operation) {
            is Query -> {
                val call = networkTransport.execute(request)
                // flowOn moves only the upstream transport work onto dispatcher.
                call.flowOn(dispatcher)
            }

            is Mutation -> {
                val call = networkTransport.execute(request)
                call.flowOn(dispatcher)
            }

            else -> {
                error("")
            }
        }
    }
}
