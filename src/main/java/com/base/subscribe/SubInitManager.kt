/*
 * Sets up the subscription module in a fixed order: init stores the application, config, listener
 * and id provider, then registers the default network callback, then runs report setup, then
 * initializes payment. Report setup builds the analytics config and stops early outside the main
 * process. In the main process it sends one-off environment events: Huawei attribution, device
 * model, debug and debugger state, USB charging, root, Xposed, emulator, accessibility services,
 * VPN, developer options and ADB. It then starts analytics once an oaid value is set. The lateinit
 * fields make every other member fail until init has run.
 */
package com.base.subscribe

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Debug
import android.text.TextUtils
import android.util.Log
import androidx.annotation.Keep
import com.base.subscribe.bean.HonorInitConfig
import com.base.subscribe.manager.SkuDataHolder
import com.tools.pay.Env
import com.tools.pay.PayConfig
import com.tools.pay.PaySdk
import com.tools.pay.platform.initHonor
import com.tools.pay.platform.setHonorSandBoxTest
import logging.ReportLogger
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException
import lifecycle.AccessibilityUtils
import lifecycle.Analytics
import lifecycle.ConfigStore
import lifecycle.DeviceIdProvider
import lifecycle.NetworkUtils
import lifecycle.ReportListener as ReportCallback
import lifecycle.SdkConfig
import lifecycle.SystemUtils
import device.DeviceUtils
import app.subscribe.ui2.AppLogger
import app.subscribe.ui2.CommonUtils
import app.subscribe.ui2.NetworkMonitor

/**
 * 订阅模块初始化入口
 * 调用其余方法前请先调用 [init]
 */
@Keep
object SubInitManager {
    /**
     * Reading this, appContext, isForceLoginPay or setForceLoginPay before init throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var application: Application
    var initListener: InitListener? = null
    var privacyProvider: DeviceIdProvider? = null
    internal lateinit var subConfig: SubConfig
    private var TAG = "SubInitManager"

    /**
     * Derived from the stored application on each read, so it is only valid after init.
     */
    val appContext: Context get() = application.applicationContext
    /**
     * init has no guard against repeat calls, so a second call overwrites the fields and runs
     * every setup step again.
     */
    fun init(app: Application, config: SubConfig, initListener: InitListener,privacyProvider:DeviceIdProvider?=null) {
        application = app
        subConfig = config //必须首先初始化配置项
        this.privacyProvider=privacyProvider
        // Mirrors config.isDebug so callers can read it after init without touching subConfig.
        isDeBug=config.isDebug
        if (config.isDebug) {
            AppLogger.log(TAG, "配置项参数 config->$config")
        }
        CommonUtils.application = application
        this.initListener = initListener
        // 注册默认网络回调
        val networkMonitor: NetworkMonitor = CommonUtils.getNetworkMonitor()
        val networkCallback = networkMonitor.callback
        if (networkCallback != null) {
            networkMonitor.connectivityManager?.registerDefaultNetworkCallback(networkCallback)
        }
        // This throws RuntimeException when baseTk is empty, which stops init before the pay SDK
        // and the listener's oaid and anti-fraud callbacks run.
        initFunReport(subConfig.isDebug,subConfig.versionCode)
        // Passes the Honor config through, so Honor payment setup happens only when the caller
        // supplied one.
        initPaySdk(subConfig.env, subConfig.isDebug,subConfig.honorInitConfig)
        //初始化oaid
        initListener.initOaId()
        //初始化简单反诈
        initListener.initAntiFraud()

    }


    /**
     * 初始化 XH 上报
     */
    private fun initFunReport(isDebug: Boolean,versionCode: Int) {

        // Read from subConfig, so init must have assigned subConfig before calling this.
        val token: String = subConfig.baseTk
        AppLogger.log(TAG, "token = {$token}")
        val stillRunningTaskIds = ArrayList<String>()
        val noOpCallback: ReportCallback = NoOpCallback()
        val privacy = privacyProvider
        // TextUtils.isEmpty is true for both null and "", so either value aborts setup.
        if (TextUtils.isEmpty(token)) {
            throw RuntimeException("token 不能为空")
        }
        val sdkConfig = SdkConfig()
        sdkConfig.appKey = token
        sdkConfig.versionCode = null
        sdkConfig.listener = noOpCallback
        sdkConfig.stillRunningTaskIds = stillRunningTaskIds
        sdkConfig.debugMode = isDebug
        sdkConfig.silentPeriod = true
        sdkConfig.clearConfig = false
        sdkConfig.loggerCallback = null
        sdkConfig.reporterCallback = null
        sdkConfig.idProvider = privacy
        sdkConfig.protocolCallback = null
        sdkConfig.enableOnLineInfo2 = true
        sdkConfig.dataAgent = null
        val context: Context = application
        // Outside the main process the method returns here, so no analytics context is set, no
        // events are sent and Analytics.start is never called.
        if (!SystemUtils.isMainProcess(context, sdkConfig.versionCode)) {
            return
        }
        // Analytics must get its context and config before any track call below.
        Analytics.context = context
        Analytics.config = sdkConfig
        if (sdkConfig.clearConfig) {
            ConfigStore.prefs().edit().clear().apply()
        }

        // Attribution is queried only when the manufacturer string equals "huawei", ignoring case;
        // other devices send xh_alive with an empty map.
        val manu = Build.MANUFACTURER
        ReportLogger.info("queryAttribution Build.MANUFACTURER = $manu")
        val attr: MutableMap<String, Any> = HashMap()
        if (manu.equals("huawei", ignoreCase = true)) {
            val huaweiAttribution: MutableMap<String, Any> = HashMap()
            val ctx: Context = context
            val resolver: ContentResolver = ctx.contentResolver
            // The caller's package name is passed as the only selection argument, and null is
            // passed for projection, selection and sort order.
            val uri = "content://com.huawei.appmarket.commondata/item/5"
            val callerPackage = ctx.packageName
            val selectionArgs = arrayOf(callerPackage)
            try {
                // use closes the cursor on every path; query may return null, and that case is
                // only logged.
                resolver.query(
                    Uri.parse(uri),
                    null,
                    null,
                    selectionArgs,
                    null,
                ).use { cursor ->

                    if (cursor == null) {
                        ReportLogger.info("HuaweiAttribution query failed. cursor = null")
                    } else {
                        ReportLogger.info("HuaweiAttribution query success.")
                        // The return value of moveToFirst is not checked, so an empty cursor makes
                        // the reads below throw, and the catch below only logs it.
                        cursor.moveToFirst()
                        val count = cursor.columnCount
                        // Reads use column indexes 1 to 5, so a result with four or fewer columns
                        // is logged as unsupported and nothing is read.
                        if (count <= 4) {
                            ReportLogger.info("HuaweiAttribution query success, but not support.")
                        } else {
                            val enterAgTime = cursor.getString(1)
                            val installTime = cursor.getString(2)
                            val downloadTime = cursor.getString(3)
                            val trackId = cursor.getString(4)
                            val referrer = cursor.getString(5)

                            ReportLogger.debug(
                                "HuaweiAttribution enterAgTime =", enterAgTime,
                                ", installTime =", installTime,
                                ", downloadTime =", downloadTime,
                                ", trackId =", trackId,
                                ", referrer =", referrer,
                            )

                            // The map is filled only after all five reads succeed, so it holds
                            // either all five keys or none.
                            huaweiAttribution["enterAgTime"] = enterAgTime
                            huaweiAttribution["installTime"] = installTime
                            huaweiAttribution["downloadTime"] = downloadTime
                            huaweiAttribution["referrer"] = referrer
                            huaweiAttribution["trackId"] = trackId

                        }
                    }
                }
            } catch (e: Exception) {
                ReportLogger.debug("HuaweiAttribution query failed. exception =", Log.getStackTraceString(e))
            }

            // huawei_attribution is sent only when the five values were read, and it is the only
            // event here that passes true as the third argument.
            if (huaweiAttribution.isNotEmpty()) {
                Analytics.track("huawei_attribution", huaweiAttribution, true)
            }

            // The same values are merged into the xh_alive payload.
            attr.putAll(huaweiAttribution)
        }

        // Sent on every main-process init, and the current time in milliseconds is saved under the
        // same key.
        Analytics.track("xh_alive", attr, false)
        ConfigStore.putLong("xh_alive", System.currentTimeMillis())

        run {
            val deviceInfo = mutableMapOf<String, Any>()
            deviceInfo["model"] = Build.MODEL
            deviceInfo["manu"] = Build.MANUFACTURER
            Analytics.track("xh_device", deviceInfo, false)
        }

        // FLAG_DEBUGGABLE reflects the installed build's debuggable setting, not whether a
        // debugger is attached.
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            Analytics.track("xh_is_db_mode", null, false)
        }
        // This is true only if a debugger is attached at this moment.
        if (Debug.isDebuggerConnected()) {
            Analytics.track("xh_is_debugger_cond", null, false)
        }

        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Registering a null receiver returns the current sticky battery broadcast without
        // subscribing to later updates.
        val stickyIntent: Intent? = context.registerReceiver(null, intentFilter)

        if (stickyIntent != null) {
            // -1 is the fallback when the extra is missing; only USB is reported, so AC or
            // wireless charging send nothing.
            val chargePlug = stickyIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            if (chargePlug == BatteryManager.BATTERY_PLUGGED_USB) {
                Analytics.track("xh_is_plugged_usb", null, false)
            }
        }

        // The event is sent if ro.secure equals "0" or isRooted is true; a null property fails the
        // string comparison.
        if ("0" == SystemUtils.getSystemProperty("ro.secure") || SystemUtils.isRooted()) {
            Analytics.track("xh_is_root", null, false)
        }
        var xposedCall = false
        // The exception is created only to capture the current call stack and is never thrown; a
        // frame from the XposedBridge class means that framework is in the call chain.
        val e = Exception("gg")
        for (element in e.stackTrace) {
            if (element.className.contains("de.robv.android.xposed.XposedBridge")) {
                xposedCall = true
                break
            }
        }
        if (xposedCall) {
            Analytics.track("xh_is_xposed_ext", null, false)
        }
        var para = requireNotNull(context) { "context must not be null" }
        // 0: 属性不存在, 1: 命中模拟器特征, 2: 未命中
        val checks = buildList {
            add(
                when (SystemUtils.getSystemProperty("ro.hardware")?.lowercase()) {
                    null -> 0
                    "cancro", "vbox86", "nox", "ttvm", "vbox", "intel", "android_x86" -> 1
                    else -> 2
                },
            )
            add(
                when (val flavor = SystemUtils.getSystemProperty("ro.build.flavor")?.lowercase()) {
                    null -> 0
                    else -> if ("vbox" in flavor || "sdk_gphone" in flavor) 1 else 2
                },
            )
            add(
                when (val model = SystemUtils.getSystemProperty("ro.product.model")?.lowercase()) {
                    null -> 0
                    else -> if (
                        "google_sdk" in model ||
                        "emulator" in model ||
                        "android sdk built for x86" in model
                    ) 1 else 2
                },
            )
            add(
                when (val manufacturer = SystemUtils.getSystemProperty("ro.product.manufacturer")?.lowercase()) {
                    null -> 0
                    else -> if ("genymotion" in manufacturer || "netease" in manufacturer) 1 else 2
                },
            )
            add(
                when (val board = SystemUtils.getSystemProperty("ro.product.board")?.lowercase()) {
                    null -> 0
                    else -> if ("android" in board || "goldfish" in board) 1 else 2
                },
            )
            add(
                when (val platform = SystemUtils.getSystemProperty("ro.board.platform")?.lowercase()) {
                    null -> 0
                    else -> if ("android" in platform) 1 else 2
                },
            )
            add(
                when (val baseband = SystemUtils.getSystemProperty("gsm.version.baseband")) {
                    null -> 0
                    else -> if (baseband.contains("1.0.0.0")) 1 else 2
                },
            )
        }

        when {
            // A single 1 settles the result as emulator, and the feature and shell checks below
            // are skipped.
            checks.any { it == 1 } -> true
            else -> {
                // The count starts at the number of missing properties, then adds one for each
                // missing camera flash, camera or Bluetooth feature and one for a failed cgroup
                // read, so it ranges from 0 to 11.
                var suspectCount = checks.count { it == 0 }
                if (!para.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                    suspectCount++
                }
                if (!para.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                    suspectCount++
                }
                if (!para.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
                    suspectCount++
                }
                var process: Process? = null
                var out: BufferedOutputStream? = null
                var `in`: BufferedInputStream? = null
                var stdOut: String? = null
                try {
                    // Runs the cat command through a shell; any exception leaves stdOut null,
                    // which counts as one more suspect.
                    process = Runtime.getRuntime().exec("sh")
                    out = BufferedOutputStream(process.outputStream)
                    `in` = BufferedInputStream(process.inputStream)
                    out.write("cat /proc/self/cgroup".toByteArray())
                    out.write('\n'.code)
                    out.flush()
                    // Closing stdin gives the shell end of input, so it exits after the command
                    // and waitFor can return.
                    out.close()
                    process.waitFor()
                    stdOut = SystemUtils.readStream(`in`)
                } catch (ignored: Exception) {
                } finally {
                    // Each close has its own try, so a failure closing one stream still lets the
                    // other close and the process be destroyed.
                    try {
                        out?.close()
                    } catch (closeError: IOException) {
                        closeError.printStackTrace()
                    }
                    try {
                        `in`?.close()
                    } catch (closeError: IOException) {
                        closeError.printStackTrace()
                    }
                    process?.destroy()
                }
                // Only a missing result counts; the text of the output is not examined.
                if (stdOut == null) {
                    suspectCount++
                }
                // Three or fewer suspects send xh_maybe_emulator with the count and yield false;
                // for example, two missing properties plus no flash gives 3, while one more gives
                // 4 and yields true.
                if (suspectCount <= 3) {
                    run {
                        val log = mutableMapOf<String, Any>()
                        log["suspectCount"] = suspectCount
                        Analytics.track("xh_maybe_emulator", log, false)
                    }
                    false
                } else {
                    true
                }
            }
        }.let {
            // The emulator event is sent either from a matched property or from a suspect count
            // above three.
            if (it) {
                Analytics.track("xh_is_emulator", null, false)
            }
        }

        // Each enabled service name is joined with a comma after it, so services a and b give
        // "a,b,"; the StringBuilder itself is put in the payload.
        val autoEnabled = AccessibilityUtils.getEnabledServices(context) as List<String>
        if (autoEnabled.isNotEmpty()) {
            val log = mutableMapOf<String, Any>()
            val ss = StringBuilder()
            for (s in autoEnabled) {
                ss.append(s).append(",")
            }
            log["acb_ss"] = ss
            Analytics.track("xh_is_acb_enabled", log, false)
        }

        // The VPN interface check and the VPN transport check are separate signals, each with its
        // own event, so both can be sent.
        if (NetworkUtils.isVpnInterfaceUp()) {
            Analytics.track("xh_is_vpn2", null, false)
        }

        if (NetworkUtils.hasVpnTransport(context)) {
            Analytics.track("xh_is_vpn", null, false)
        }

        // A missing setting falls back to 0, which sends no event.
        if (android.provider.Settings.Secure.getInt(
                context.contentResolver,
                android.provider.Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
                0,
            ) != 0
        ) {
            Analytics.track("xh_is_development_enabled", null, false)
        }

        // As above, a missing ADB setting reads as 0 and sends no event.
        if (android.provider.Settings.Global.getInt(
                context.contentResolver,
                android.provider.Settings.Global.ADB_ENABLED,
                0,
            ) != 0
        ) {
            Analytics.track("xh_is_adb_enabled", null, false)
        }

        // dataAgent was set to null above, so oaid starts as "" and the asynchronous fetch branch
        // runs.
        Analytics.oaid = sdkConfig.dataAgent ?: ""
        if (TextUtils.isEmpty(Analytics.oaid)) {

            // Analytics.start is called only inside the callback, after oaid is assigned, with ""
            // used when the fetched value is null.
            DeviceUtils.fetchOaid(application) { oaid ->
                Analytics.oaid = oaid ?: ""
                Analytics.start()
            }

        } else {
            Log.d("XHReportSdk","初始化传入oaid=" + Analytics.oaid)
            // With an oaid already present, analytics starts at once, in this call.
            Analytics.start()
        }
    }

    /**
     * Only init sets this, so it stays false until init runs.
     */
    var isDeBug = false
        private set

    /**
     * 初始化支付
     */
    private fun initPaySdk(env: Env, isDebug: Boolean,honorInitConfig: HonorInitConfig?=null) {
        // The pay SDK is always initialized with the same env, debug flag and push config taken
        // from subConfig.
        PaySdk.init(
            application, PayConfig(
                isDebug, env, null, false,
                null, subConfig.pushConfig
            )
        )
        // Honor setup runs only when Honor pay is supported and a Honor config was supplied;
        // otherwise only the base pay SDK is set up.
        if ((PaySdkManager.isSupportHonorPay()) && honorInitConfig!=null) {
            PaySdk.initHonor(honorInitConfig.appId, honorInitConfig.cpId, honorInitConfig.callback)
            PaySdk.setHonorSandBoxTest(isDebug)//初始化之后执行
        }
    }

    /**
     * 是否强制登录后再购买
     */
    val isForceLoginPay
        get() = subConfig.isForceLoginPay

    /**
     * Forwards the flag to SkuDataHolder; nothing is stored on this object.
     */
    fun setAllowExternalEmpty(allow: Boolean) {
        SkuDataHolder.setAllowExternalEmpty(allow)
    }
    /**
     * Writes into the shared subConfig, so isForceLoginPay returns the new value at once; it needs
     * init to have run first.
     */
    fun setForceLoginPay(isForceLogin:Boolean)
    {
        subConfig.isForceLoginPay =isForceLogin
    }
}
