/*
 * Fetches purchasable SKUs for a page by delegating to PayUtils2.
 */
package app.login

import pay.PayUtils2

suspend fun LoginViewModel.fetch(page: Int) = PayUtils2.getPayableSkus(page)
