package announcements

/**
 * Default chip onClick that does nothing; the chip is also disabled by default.
 */
object NoOpRemoveLambda: () -> Unit {
    override fun invoke() {
        return
    }
}
