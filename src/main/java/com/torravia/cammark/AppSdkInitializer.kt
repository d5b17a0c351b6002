/*
 * Sets up the app's SDKs once, in a fixed order, but only after a stored preference flag is set.
 * The companion holds a single lazily built instance that reads its settings from AppPreferences.
 * init wires the app context, analytics, payments, login, crash reporting, camera utilities and
 * the shared HTTP status handler. initAntiFraud runs at several points but acts only while a
 * ConfigStore retry counter equals 1. handleStatusCodeException becomes the network error hook and
 * reacts to 403 replies shown in a foreground activity.
 */
package com.torravia.cammark

import android.app.Application
import android.content.Intent
import android.widget.Toast
import lifecycle.Analytics
import lifecycle.AnalyticsConfig
import app.antifraud.AntiFraudManager
import app.common.ActivityTracker
import app.common.MediaUtils
import app.common2.DeviceInfoProvider
import app.common2.EventReporter
import app.common2.NoOpAction
import app.common2.OpenMainAction
import app.common2.OpenPrivacyPolicyAction
import app.common2.OpenUserAgreementAction
import app.common2.RenewAgreementAction
import app.common2.RequestParamsProvider
import app.common2.VipServiceAction
import app.context.AppContext
import app.crash.report.CrashMonitor
import device.DeviceUtils
import app.camera.util.GlCameraxUtils
import app.log.AppParams
import app.event.RefreshEvent
import app.photo.EventBusActivity
import app.photo.TeamManager
import app.report.ErrorLogger
import app.security.KeyUtil
import collage.ResourceUtils
import com.callaren.phonelogin.PhoneLoginHelper
import com.common.pay.AppPayConfig
import com.common.pay.AutoRenewalConfig
import com.tools.pay.PaySdk
import com.torravia.cammark.team.TeamIntroActivity
import com.product.base.network.exception.StatusCodeException
import data.prefs.AppPreferences
import kotlin.jvm.internal.Ref
import lifecycle.ConfigStore
import network2.ErrorHandlers
import org.greenrobot.eventbus.EventBus
import login.LoginConfig
import pay.PayUtils2

class AppSdkInitializer(val application: Application) {
    /**
     * Preferences are opened on first use, so building the initializer reads no storage.
     */
    val service by lazy {
        AppPreferences.getInstance(application)
    }
    /**
     * Set to true before any SDK call runs, so a second init returns at once, even if an earlier
     * call threw partway through.
     */
    var initialized: Boolean = false

    fun init() {
        if (initialized) {
            return
        }
        // Without the flag nothing is set up and initialized stays false, so a later call made
        // after the flag is set still runs the whole sequence.
        if (!service.isFlagSet) {
            return
        }
        initialized = true
        ResourceUtils.appContext = application
        val phone = service.phone ?: ""
        // With no stored phone, an AES key is fetched or created and written under the preference
        // key named by phoneKey.
        if (phone.isEmpty()) {
            val prefs = service
            val aesKey = synchronized(KeyUtil::class.java) {
                // 线程同步，防止异步调用
                KeyUtil.getOrCreateKey(application, false)
            }
            val key = prefs.phoneKey
            prefs.putString2(key, aesKey)
        }

        // app util
        val appRef = Ref.ObjectRef<Application>()
        // The holder carries the application into RequestParamsProvider together with this
        // initializer.
        appRef.element = application
        AppContext.init(application,
            AppParams(service.phone ?: ""),
            BuildConfig.DEBUG_LOG,
            RequestParamsProvider(appRef, this@AppSdkInitializer))

        // Analytics
        val phone1 = service.phone ?: ""
        // The callback given to analytics runs initAntiFraud again, so anti-fraud can start from
        // that callback as well as from the direct calls below.
        val analyticsCallback = AnalyticsConfig(phone1, BuildConfig.DEBUG_LOG) { initAntiFraud() }
        Analytics.init(application, analyticsCallback)
        initAntiFraud()
        // 订阅, 支付, 登录
        PayUtils2.init(application,
            AppPayConfig("YOUR_APP_KEY",
                "YOUR_APP_SECRET",
                AutoRenewalConfig(enableCheckXH = BuildConfig.AUTO_RENEWAL_CHECK_XH_ENABLE,
                    checkAutoRenewal = BuildConfig.AUTO_RENEWAL_CHECK),
                "",
                service.phone ?: "",
                100001),
            EventReporter,
            OpenUserAgreementAction(this),
            OpenPrivacyPolicyAction(this),
            OpenMainAction,
            RenewAgreementAction(this),
            VipServiceAction(this),
            InitPayListener(this),
            DeviceInfoProvider(this),
            NoOpAction)
        // Runs again once payments are set up; each call checks the retry counter afresh, so
        // repeats do nothing unless retryCount is 1.
        initAntiFraud()
        // The login server is the pay server's service: a login carries the pay client's device token.
        PhoneLoginHelper.init(application, LoginConfig(sdkKey = PaySdk.getDeviceToken()))
        // 上报
        CrashMonitor.init(application.applicationContext, "YOUR_APP_ID")
        GlCameraxUtils.getInstance(application, ExceptionReporter)
        // StatusCodeExceptions handed to ErrorHandlers now go to handleStatusCodeException.
        ErrorHandlers.errorHandler = ::handleStatusCodeException
        MediaUtils.appName = application.getString(R.string.pzsjdk_app_a_n)
    }

    fun initAntiFraud() {
        // A missing counter yields null, which is not 1, so anti-fraud is skipped; a retryCount of
        // 2 is skipped too.
        val retries = ConfigStore.getRetryCounter()?.retryCount == 1
        if (!retries) {
            return
        }
        AntiFraudManager.init(application, DeviceUtils.getDeviceId(application), service.phone ?: "")
    }

    private fun handleStatusCodeException(e: StatusCodeException) {
        // Takes the most recently tracked activity that is not finishing, or null when there is
        // none.
        val reqActivity = ActivityTracker.activities.lastOrNull { !it.isFinishing }
        // Acts only on a 403 while the app is in the foreground and that activity is an
        // EventBusActivity; a 403 in the background or a 500 in the foreground is ignored.
        if (!ActivityTracker.inBackground &&
            reqActivity != null &&
            e.statusCode == 403 &&
            reqActivity is EventBusActivity) {
            Toast.makeText(reqActivity, R.string.toast_run_out_count, Toast.LENGTH_SHORT).show()
            // Team info is cleared, then the intro screen opens and a RefreshEvent goes out on the
            // default EventBus.
            TeamManager.clearTeamInfo()
            reqActivity.startActivity(Intent(reqActivity, TeamIntroActivity::class.java))
            EventBus.getDefault().post(RefreshEvent())
        }
    }

    /**
     * Passed to GlCameraxUtils, so the exceptions it reports go to ErrorLogger.
     */
    private object ExceptionReporter : (Exception) -> Unit {
        override fun invoke(e: Exception) {
            ErrorLogger.log(e)
        }
    }

    companion object {
        /**
         * Built once, under a lock, from App.application on first access.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppSdkInitializerFactory)
    }

    private object AppSdkInitializerFactory : () -> AppSdkInitializer {
        override fun invoke(): AppSdkInitializer {
            return AppSdkInitializer(App.application)
        }
    }
}
