/*
 * Singleton function value that takes no arguments and does nothing when called.
 */
package announcements

object NoOpLeadingLambda : () -> Unit {
    override fun invoke() {
        return
    }
}
