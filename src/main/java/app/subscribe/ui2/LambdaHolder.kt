package app.subscribe.ui2

/**
 * 暂存一个挂起代码块和两个普通回调
 */
class LambdaHolder {

    /**
     * firstAction gets the block's result, secondAction the failure; both take an untyped value.
     */
    var firstAction: ((Any?) -> Unit)? = null
    var secondAction: ((Any?) -> Unit)? = null
    var suspendBlock: (suspend () -> Any?)? = null
}
