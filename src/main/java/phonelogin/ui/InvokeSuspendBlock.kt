package phonelogin.ui

// Suspend callback that ignores both of its arguments and runs [block].
class InvokeSuspendBlock(val block: () -> Unit) : suspend (Any?, Throwable?) -> Unit {
    /**
     * Both arguments, including any throwable, are discarded; only the side effect of block runs.
     */
    override suspend fun invoke(collector: Any?, e: Throwable?) {
        block()
    }
}
