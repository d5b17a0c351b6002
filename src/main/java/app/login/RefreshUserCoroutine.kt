/*
 * Queries the current user through the view model's API service.
 */
package app.login

suspend fun LoginViewModel.refreshUser() = apiService.queryUser()
