package app.login

import app.common.Resource

class JoinStateCallback(val viewModel: LoginViewModel) : (Resource<Unit?>) -> Unit {

    override fun invoke(value: Resource<Unit?>) {
        // Every result, success or failure, replaces the previous joinState.
        viewModel.joinState.value = value
    }
}
