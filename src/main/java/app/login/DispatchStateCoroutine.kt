/*
 * Passes a login-state resource straight to the given callback.
 */
package app.login

import app.common.Resource

/**
 * 把状态交给回调处理
 */
suspend fun dispatchState(value:Resource<Unit>,invoke:(state:Resource<Unit>)->Unit){
    invoke.invoke(value)
}
