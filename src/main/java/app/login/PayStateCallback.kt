/*
 * Callback that copies each package-config query result into the view model's pkgState.
 */
package app.login

import app.common.Resource

/**
 * 把结果写入 pkgState 的回调
 */
class PayStateCallback(val viewModel: LoginViewModel) :(Resource<Boolean>)->Unit{

    override fun invoke(value: Resource<Boolean>) {
        viewModel.pkgState.value = value
    }

}
