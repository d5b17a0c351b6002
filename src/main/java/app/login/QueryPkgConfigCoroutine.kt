/*
 * Queries the package configuration from PaySdk for the login view model.
 */
package app.login

import com.tools.pay.PaySdk

suspend fun LoginViewModel.queryPkgConfig() = PaySdk.queryPkgConfig()
