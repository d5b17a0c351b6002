/*
 * Result wrapper: state defaults to 1 and createEmpty uses -1, with failCode -1 in both.
 */
package pay.state

//结果数据封装类
data class ResultState<out T>(val body: T? = null, val state: Int = 1, val failCode: Int = -1, val exception: Exception? = null) {
    companion object {
        fun <T> createEmpty(): ResultState<T> {
            return ResultState(state = -1, failCode = -1)
        }
    }
}
