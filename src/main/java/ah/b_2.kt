package ah

public sealed class b_2 {
    public abstract fun a(registry: d_2)

    /**
     * path defaults to an empty list when callers omit it.
     */
    public abstract fun getContextual(context: eg.c_2, path: List<Any> = emptyList()): ug.b_2

    public abstract fun d(context: eg.c_2, key: String): ug.a_2

    public abstract fun e(context: eg.c_2, value: Any?): ug.k_2
}
