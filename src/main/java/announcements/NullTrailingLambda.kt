/*
 * Singleton no-argument function value that returns null, with result type Nothing?.
 */
package announcements

object NullTrailingLambda : () -> Nothing? {
    override fun invoke(): Nothing? {
        return null
    }
}
