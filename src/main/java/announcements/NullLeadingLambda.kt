/*
 * Singleton no-argument function that returns null, with its result typed as Nothing?.
 */
package announcements

object NullLeadingLambda : () -> Nothing? {
    override fun invoke(): Nothing? {
        return null
    }
}
