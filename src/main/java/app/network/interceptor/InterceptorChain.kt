package app.network.interceptor

import app.network.api.HttpRequest
import kotlinx.coroutines.flow.Flow

class InterceptorChain(
    private val interceptors: List<Interceptor2>,
    private val index: Int
) : Chain {

    /**
     * Each call passes the next interceptor a chain one index further. Proceeding past the last
     * interceptor fails the check.
     */
    override fun proceed(request: HttpRequest): Flow<*> {
        check(index < interceptors.size)

        val interceptor = interceptors[index]

        val next = InterceptorChain(interceptors, index + 1)

        return interceptor.intercept(request, next)
    }
}
