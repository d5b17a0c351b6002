/*
 * Keeps a clock value that starts from server time and then advances minute by minute on its own.
 * A single shared instance comes from the app-wide store owner. syncServerTime fetches the server
 * time, or falls back to the device clock on failure, then runs an endless tick loop. That loop
 * updates the observable time. Each sync cancels the previous loop, so only one loop writes to
 * time.
 */
package com.torravia.cammark.home

import app.di.EntryPointResolver
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.createEmptyFlow
import com.torravia.cammark.App
import com.torravia.cammark.AppViewModelStoreOwner
import data.prefs.AppPreferences
import java.text.SimpleDateFormat
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import entrypoint.PayEntryPoint as AppEntryPoint

class HomeViewModel : ViewModel() {

    companion object {
        /**
         * Lazy, so every caller of getInstance gets the same instance from the app-wide store.
         */
        private val instanceProvider = lazy { AppViewModelStoreOwner.getViewModel(HomeViewModel::class.java) }
        fun getInstance(): HomeViewModel = instanceProvider.value
    }

    private val settingsStore = lazy { AppPreferences.getInstance(App.application) }
    private val apiService = lazy {
        EntryPointResolver.resolveEntryPoint(
            App.application,
            AppEntryPoint::class.java
        ).getNetworkApi()
    }

    private val localStore = lazy {
        EntryPointResolver.resolveEntryPoint(
            App.application,
            AppEntryPoint::class.java
        ).getPayApi()
    }

    /**
     * Milliseconds since the epoch, and it is never null, because it is set at construction.
     */
    val time = MutableLiveData<Long>(System.currentTimeMillis())

    var loadJob: Job? = null
    val TAG = "MainViewModel"
    /**
     * Cancellation from a newer sync also arrives inside tickClock's delay and lands in the catch
     * below.
     */
    fun syncServerTime() {
        val t = viewModelScope.launch {
            try {
                val ret = apiService.value.fetchServerTime()
                if(ret.isSuccess()) {
                    time.value = ret.serverTime
                    tickClock()
                } else {
                    time.value = System.currentTimeMillis()
                    tickClock()
                }
            } catch (e: Exception) {
                // A cancelled job ends quietly here instead of setting device time and starting a
                // second clock loop.
                if (e !is CancellationException) {
                    time.value = System.currentTimeMillis()
                    tickClock()
                    e.printStackTrace()
                }
            }
        }
        // The new job is launched before the old one is cancelled, so at most one tick loop stays
        // live afterwards.
        loadJob?.cancel()
        loadJob = t
    }

    private suspend fun tickClock() {
        var firstTick = true
        while (true) {
            val nextSecond = if(firstTick) {
                // Aligns the first wake to the next minute boundary, e.g. 10:00:45 gives 15
                // seconds of waiting.
                60L - SimpleDateFormat("ss").format(time.value).toLong()
            } else {
                60L
            }
            val ss = SimpleDateFormat("ss").format(time.value)
            Log.e(TAG,(" " + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(time.value) + " ss " + ss + " nextSecond "+nextSecond))
            delay(nextSecond * 1000)
            // Advances the stored value by the waited time rather than rereading a clock, so it
            // keeps any offset from the server.
            time.value = time.value!! + nextSecond * 1000
            firstTick = false
            Log.e(TAG, ("time " + SimpleDateFormat("yyyy-MM-dd-HH-mm").format(time.value)))
        }
    }

    init {
        createEmptyFlow<Any>()
    }

}
