/*
 * Exposes a flow typed for paged photo results and starts each page load as a coroutine in the
 * view model's scope.
 */
package com.torravia.cammark.team

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.createEmptyFlow
import app.common.launchSafelyWithHandler
import app.photo.LoadPhotoCoroutine
import app.photo.StateObserver
import api.PayApi
import app.common.Resource
import app.context.AppContext
import app.di.EntryPointResolver
import entrypoint.PayEntryPoint

/**
 * When no api is passed, it is resolved from the application's PayEntryPoint at construction.
 */
class PhotoViewModel(val api: PayApi = EntryPointResolver.resolveEntryPoint(AppContext.application, PayEntryPoint::class.java).getPayApi()) : ViewModel() {
    val scope = createEmptyFlow<Resource<PhotosInfo>?>()

    /**
     * The loader gets this view model, team id and page; StateObserver also receives this view
     * model.
     */
    fun fetchPhotos(page: Int, tId: Long) {
        launchSafelyWithHandler(
            viewModelScope, LoadPhotoCoroutine(this, tId, page), StateObserver(this)
        )
    }
}
