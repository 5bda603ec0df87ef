/*
 * Shared stateless callback, so Chip's default onClick allocates no new lambda.
 */
package announcements

/**
 * Default chip onClick that does nothing; the chip is also disabled by default.
 */
object NoOpClickLambda: () -> Unit {
    override fun invoke() {
        return
    }
}
