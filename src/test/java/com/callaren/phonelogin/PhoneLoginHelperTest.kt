/*
 * Exercises PhoneLoginHelper, which is called without an instance, so the values it keeps are
 * shared by both tests. The config test reads the request params and protocol links back after
 * init. The login test expects one-key login to fail through the callback with code -1 and then
 * start the SMS page with open_type "dire_open". It resets the callback to null at the end.
 */
package com.callaren.phonelogin

import android.app.Activity
import android.app.Application
import app.callback.PhoneLoginCallback
import login.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneLoginHelperTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun initTakesRequestParamsAndPageLinksFromTheConfig() {
        PhoneLoginHelper.init(
            app,
            LoginConfig(channel = "store", sdkKey = "key", privacyUrl = "https://p.example", agreementUrl = "https://a.example")
        )
        // An empty applicationId sends the package name as pkg.
        assertEquals(app.packageName, PhoneLoginHelper.params.pkg)
        // sdkKey is sent as tk, and channel as phoneChannel.
        assertEquals("key", PhoneLoginHelper.params.tk)
        assertEquals("store", PhoneLoginHelper.params.phoneChannel)
        // agreementUrl becomes the user protocol link and privacyUrl the privacy link.
        assertEquals("https://a.example", PhoneLoginHelper.mProtocolParams.userProtocolUrl)
        assertEquals("https://p.example", PhoneLoginHelper.mProtocolParams.privacyProtocolUrl)

        PhoneLoginHelper.init(app, LoginConfig(applicationId = "com.example.app", sdkKey = "key"))
        // A non-empty applicationId replaces the package name as pkg.
        assertEquals("com.example.app", PhoneLoginHelper.params.pkg)
    }

    @Test
    fun oneKeyLoginFailsAtTheCarrierAndEndsOnTheSmsPage() {
        // Callback events are recorded as strings, so the order and count of calls can be compared
        // in one assert.
        val events = ArrayList<String>()
        PhoneLoginHelper.setLoginCallBack(object : PhoneLoginCallback {
            override fun onLoginSuccess(type: String) {
                events += "success:$type"
            }

            override fun onLoginFailed(type: String, code: String, reason: String, msg: String) {
                events += "failed:$type:$code"
            }
        })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PhoneLoginHelper.startOneKeyLogin(activity)
        // Exactly one failure is recorded, typed one_key_login with code -1, and no success event.
        assertEquals(listOf("failed:one_key_login:-1"), events)
        val intent = shadowOf(activity).nextStartedActivity
        // The SMS page is matched by class name string.
        assertEquals("com.callaren.phonelogin.page.PlNoteLoginActivity", intent.component?.className)
        assertEquals("dire_open", intent.getStringExtra("open_type"))

        // simpleOneKeyLogin2 also opens the SMS page directly with the same open_type.
        PhoneLoginHelper.simpleOneKeyLogin2(activity)
        assertEquals("dire_open", shadowOf(activity).nextStartedActivity.getStringExtra("open_type"))
        // After that call the calling activity is finishing.
        assertTrue(activity.isFinishing)
        // Clears the shared callback so that later tests do not write into this test's list.
        PhoneLoginHelper.setLoginCallBack(null)
    }
}
