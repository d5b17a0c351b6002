package com.torravia.cammark.team

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.createEmptyFlow
import app.common.launchSafelyWithHandler
import app.photo.LoadPhotoCoroutine
import app.photo.StateObserver
import api.PayApi

class PhotoViewModel(val api: PayApi) : ViewModel() {
    /**
     * Flow that carries fetched PhotosInfo pages to observers.
     */
    val scope = createEmptyFlow<PhotosInfo>()

    fun fetchPhotos(page: Int, tId: Long) {
        // Work runs in viewModelScope, so it is cancelled when this ViewModel is cleared.
        launchSafelyWithHandler(
            viewModelScope, LoadPhotoCoroutine(this, tId, page), StateObserver(this)
        )
    }
}
