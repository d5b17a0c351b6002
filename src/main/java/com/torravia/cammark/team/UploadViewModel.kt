/*
 * Uploads a base64 image through PayApi and passes each Resource that the retry flow emits to the
 * caller's callback. By default the api comes from the application's PayEntryPoint. The flow runs
 * on viewModelScope, so it is cancelled when the ViewModel is cleared, and the callback gets
 * nothing after that.
 */
package com.torravia.cammark.team

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.PayApi
import app.context.AppContext
import app.di.EntryPointResolver
import entrypoint.PayEntryPoint
import com.torravia.cammark.network.request.UploadRequest
import app.common.Resource
import app.common.retry
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class UploadViewModel(val api: PayApi = EntryPointResolver.resolveEntryPoint(AppContext.application, PayEntryPoint::class.java).getPayApi()) : ViewModel() {

    fun uploadImage(imageBase64: String, filename: String, location: String, callback: (Resource<Unit>) -> Unit) {
        // The request is built inside the block, so each run of the block stamps the current time.
        retry({
            val request = UploadRequest(
                imageBase64,
                filename,
                System.currentTimeMillis(),
                location
            )
            api.upload(request)
        }, 1).onEach {
            // The cast is unchecked, so the element type is not checked at runtime.
            @Suppress("UNCHECKED_CAST") callback(it as Resource<Unit>)
        }.launchIn(viewModelScope)
    }
}
