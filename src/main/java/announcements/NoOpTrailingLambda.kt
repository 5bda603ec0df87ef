/*
 * Singleton no-argument function value whose invocation returns immediately without any effect.
 */
package announcements

object NoOpTrailingLambda : () -> Unit {
    override fun invoke() {
        return
    }
}
