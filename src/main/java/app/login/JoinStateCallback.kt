/*
 * Callback that publishes each SKU query result into the view model's joinState.
 */
package app.login

import app.common.Resource
import com.tools.pay.entity.Sku

class JoinStateCallback(val viewModel: LoginViewModel) : (Resource<List<Sku>>) -> Unit {

    override fun invoke(value: Resource<List<Sku>>) {
        viewModel.joinState.value = value
    }
}
