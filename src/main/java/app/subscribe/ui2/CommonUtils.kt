/*
 * Collects helpers for the subscription and phone-login screens: unit conversion, display and
 * keyboard measurement, system-bar styling, click debouncing, payment event reporting, chunked
 * logging, settings navigation, hashing and encryption. Most functions stand alone, but keyboard
 * handling shares state. getKeyboardHeight records a baseline in lastInvisibleHeight that later
 * calls subtract. addKeyboardListener seeds its listener from that call and stores the listener as
 * a view tag, and removeKeyboardListener reads the same tag back, so it only detaches after
 * addKeyboardListener ran on that window. Context comes from PhoneLoginHelper.application or
 * SubInitManager.appContext, depending on the helper.
 */
package app.subscribe.ui2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Display
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.prefs.ConfigManager
import app.util2.DebounceClickListener
import app.watermark.task.ScopedLoader
import com.base.subscribe.SubInitManager
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import lifecycle.EventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import phonelogin.ui.DebouncedClickListener
import phonelogin.ui.KeyboardHeightCallback
import phonelogin.ui.KeyboardVisibilityListener
import java.math.BigDecimal
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.internal.Ref
import kotlin.text.Charsets

object CommonUtils {

    @JvmField
    var application: Application? = null
    @JvmStatic
    fun centsToYuan(fen: String?): String {
        // Divides exactly by 100 and prints without an exponent: "150" gives "1.5" and "7" gives
        // "0.07". Null or empty gives an empty string, and non-numeric text makes toLong throw.
        return if (!TextUtils.isEmpty(fen)) BigDecimal.valueOf(fen!!.toLong()).divide(BigDecimal(100))
            .toPlainString() else ""
    }
    @JvmStatic
    fun dpToPx(dp: Float): Int {
        val displayMetrics = PhoneLoginHelper.application.resources.displayMetrics
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 3 dp at
        // density 2.625 is 7.875, giving 8.
        return (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            displayMetrics
        ) + 0.5f).toInt()
    }
    /**
     * 获取屏幕高度
     */
    @JvmStatic
    fun getScreenHeight(activity: Activity): Int {
        // From Android R the activity's own display is used; earlier versions go through the
        // window manager's default display.
        val display: Display? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.display
        } else {
            // A missing window manager returns 0, while a missing display below returns -1, so
            // callers see two different failure values.
            val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager? ?: return 0
            wm.defaultDisplay
        }
        if (display == null) return -1

        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }
    /**
     * Baseline written by getKeyboardHeight whenever no keyboard is judged open, shared across
     * every window that uses these helpers.
     */
    @JvmField
    var lastInvisibleHeight = 0
    @JvmStatic
    fun dpToPxWithAppContext(dp: Int): Int {
        // Unlike dpToPx this truncates and reads SubInitManager.appContext: 3 dp at density 2.625
        // gives 7 here instead of 8.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(), SubInitManager.appContext.resources.displayMetrics
        ).toInt()
    }
    @JvmStatic
    fun getBuildCharacteristics(context: Context): String {
        return try {
            // Reads the ro.build.characteristics system property by reflection on the hidden
            // SystemProperties class, calling its static get.
            val clazz = context.classLoader.loadClass("android.os.SystemProperties")
            val getMethod = clazz.getMethod("get", String::class.java)

            getMethod.invoke(clazz, "ro.build.characteristics") as String
        } catch (e: IllegalArgumentException) {
            // IllegalArgumentException reaches the caller; any other failure, such as a missing
            // class or method, yields an empty string.
            throw e
        } catch (e: Exception) {
            ""
        }
    }
    // Returns the keyboard height; heights up to navigation bar plus status bar are remembered as the baseline
    @JvmStatic
    fun getKeyboardHeight(window: Window?): Int {
        if (window == null) return 0
        val decorView = window.decorView
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)

        Log.d("ZooKeyboardUtils", "getDecorViewInvisibleHeight: " + (decorView.bottom - rect.bottom))
        // abs keeps the value non-negative even if the visible frame reaches below the decor
        // bottom.
        val decorViewInvisibleHeight = Math.abs(decorView.bottom - rect.bottom)
        val insets = ViewCompat.getRootWindowInsets(decorView)
        // Navigation bar size is taken even while the bar is hidden; missing insets count as 0.
        val navigationHeight = insets?.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars())?.let {
            Math.abs(it.bottom - it.top)
        } ?: 0
        val context: Context = decorView.context
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Status bar height comes from the platform dimension resource, or 0 if that resource is
        // absent.
        val statusBarHeight =
            if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0

        // Example: decor bottom 2400 and visible bottom 2274 give 126; with a 126 navigation bar
        // and a 63 status bar the limit is 189, so 126 becomes the baseline and 0 is returned.
        // When a keyboard moves the visible bottom to 1300, 1100 exceeds 189 and 1100 - 126 = 974
        // is returned.
        if (decorViewInvisibleHeight <= navigationHeight + statusBarHeight) {
            lastInvisibleHeight = decorViewInvisibleHeight
            return 0
        }
        return decorViewInvisibleHeight - lastInvisibleHeight
    }
    @JvmStatic
    fun getDefaultInstance(): ConfigManager = ConfigManager.instance
    @JvmStatic
    fun combineHash(current: String?, seed: Int): Int = seed * 31 + (current?.hashCode() ?: 0)
    @JvmStatic
    fun getNetworkMonitor(): NetworkMonitor = NetworkMonitor.lazyInstance.value as NetworkMonitor
    @JvmStatic
    fun reportPaySuccess(payStatus: Int) {
        // Every call tracks the generic pay_success first, then exactly one status event: 0, 5 and
        // 7 have their own suffixes and any other status falls into pay_success_a.
        AppLogger.log("XhReport", "event = pay_success")
        EventTracker.trackEvent("pay_success")
        when (payStatus) {
            0 -> {
                AppLogger.log("XhReport", "event = pay_success_w")
                EventTracker.trackEvent("pay_success_w")
            }
            5 -> {
                AppLogger.log("XhReport", "event = pay_success_hw")
                EventTracker.trackEvent("pay_success_hw")
            }
            7 -> {
                AppLogger.log("XhReport", "event = pay_success_honor")
                EventTracker.trackEvent("pay_success_honor")
            }
            else -> {
                AppLogger.log("XhReport", "event = pay_success_a")
                EventTracker.trackEvent("pay_success_a")
            }
        }
    }
    // Messages over 4000 bytes are logged in numbered parts
    @JvmStatic
    fun logLong(priority: Int, tag: String, msg: String) {
        // Under 1000 characters means at most 3000 UTF-8 bytes, since one UTF-16 char never needs
        // more than 3 bytes, so such messages skip byte conversion.
        if (msg.length < 1000) {
            Log.println(priority, tag, msg)
            return
        }

        val maxBytes = 4000
        var remainingBytes = msg.toByteArray()
        // Longer text can still fit: 1500 ASCII characters are 1500 bytes and go out in one call.
        if (maxBytes >= remainingBytes.size) {
            Log.println(priority, tag, msg)
            return
        }

        var part = 1
        while (maxBytes < remainingBytes.size) {
            val chunkStr = if (maxBytes >= remainingBytes.size) {
                String(remainingBytes)
            } else {
                // A cut at 4000 bytes can split a multi-byte character, so the decoded chunk
                // always drops its last character.
                val fullStr = String(remainingBytes.copyOf(maxBytes))
                fullStr.substring(0, fullStr.length - 1)
            }

            Log.println(priority, tag, String.format("", part, chunkStr))

            // Advances by the re-encoded chunk length, so the dropped character starts the next
            // part instead of being lost: with ASCII text each part advances 3999 bytes.
            remainingBytes = remainingBytes.copyOfRange(chunkStr.toByteArray().size, remainingBytes.size)
            part++
        }

        // The remainder, at most 4000 bytes, goes out as the final part.
        Log.println(priority, tag, String.format("", part, String(remainingBytes)))
    }

    @JvmStatic
    fun openNotificationSettings(context: Context) {
        try {
            val intent = Intent()
            when {
                // From Android O the app notification settings screen is requested for this
                // package; earlier versions only put package and uid extras on the intent.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                    intent.putExtra("android.provider.extra.CHANNEL_ID", context.applicationInfo.uid)
                }
                else -> {
                    intent.putExtra("app_package", context.packageName)
                    intent.putExtra("app_uid", context.applicationInfo.uid)
                }
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // If the first launch fails, the app details screen for this package opens instead;
            // this second start is not wrapped, so its failure reaches the caller.
            val intent = Intent().apply {
                action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                data = Uri.fromParts("package", context.packageName, null)
            }
            context.startActivity(intent)
        }
    }

    @JvmStatic
    fun startWebActivity(context: Context, bundle: Bundle) {
        val intent = Intent(context, PhoneLoginWebClientActivity::class.java)
        // Every bundle entry becomes an extra of an explicit intent for the web client activity.
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    @JvmStatic
    fun setOnSafeClickListener(view: View, block: (View) -> Unit) {
        // A new LongRef per call gives each view its own last-click time.
        view.setOnClickListener(DebounceClickListener(Ref.LongRef(), 500L, block))
    }
    @JvmStatic
    fun applyImmersiveBars(window: Window) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.show(WindowInsetsCompat.Type.statusBars())
        controller.show(WindowInsetsCompat.Type.navigationBars())
        controller.isAppearanceLightStatusBars = true
        // Assigning systemUiVisibility replaces all earlier flags with the layout-fullscreen flag
        // alone, so content draws under the status bar.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.BLACK
    }
    @JvmStatic
    fun addKeyboardListener(window: Window?, listener: KeyboardHeightCallback) {
        if (window == null) return
        val layoutNoLimits = (window.attributes.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0
        if (layoutNoLimits) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }

        val root = window.findViewById<FrameLayout>(android.R.id.content)
        // A one-element array lets the listener update the last height between layouts; this
        // getKeyboardHeight call also refreshes the shared baseline.
        val heightHolder = intArrayOf(getKeyboardHeight(window))
        val keyboardListener = KeyboardVisibilityListener(window, heightHolder, listener)

        root.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
        // kept under tag -8 so removeKeyboardListener can detach it
        root.setTag(0xfffffff8.toInt(), keyboardListener)
    }

    @JvmStatic
    fun setStatusBarStyle(window: Window, backgroundIsLight: Boolean) {
        // A transparent status bar color needs translucency off and system bar backgrounds drawn
        // by the window, so both flags are set before the color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // Light backgrounds get dark status icons; dark ones get stable layout instead. Either
        // choice replaces all earlier flags.
        window.decorView.systemUiVisibility = if (backgroundIsLight) {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }

        window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun launchWithInit(scope: CoroutineScope, init: LambdaHolder.() -> Unit) {
        val dispatcher = Dispatchers.Main
        // init runs synchronously on the caller's thread, so the holder is fully configured before
        // the coroutine and the error handler see it.
        val holder = LambdaHolder().apply(init)

        // Uncaught failures go to the holder's secondAction.
        val errorHandler = ErrorHandlerElement(holder)

        scope.launch(errorHandler) {
            // The loader gets Dispatchers.Main rather than the scope's own dispatcher.
            ScopedLoader(dispatcher, holder).load()
        }
    }


    @JvmStatic
    fun isTablet(context: Context): Boolean {
        // Any failure, including the IllegalArgumentException getBuildCharacteristics rethrows,
        // counts as not a tablet; a match is a plain substring test.
        return try {
            val buildCharacteristics = getBuildCharacteristics(context)
            buildCharacteristics.contains("tablet")
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun View.isDoubleClick(windowMs: Long): Boolean {
        // The last accepted click time lives in a view tag, so each view is timed on its own.
        val tagKey = R.id.pl_view_last_click_time
        val now = SystemClock.elapsedRealtime()
        val last = getTag(tagKey) as? Long
        // A rejected click leaves the tag alone, so the window runs from the last accepted click.
        // With 500 ms: accepted at 10000, a click at 10300 is a double click, and one at 10600 is
        // accepted and stored. With no tag, time since boot is compared with 0, which normally
        // lets the first click pass.
        return if (now - (last ?: 0L) < windowMs) {
            true
        } else {
            setTag(tagKey, now)
            false
        }
    }
    @JvmStatic
    fun md5(data: String): String {
        var hash: ByteArray
        try {
            hash = MessageDigest.getInstance("").digest(data.toByteArray(Charsets.UTF_8))
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            // If the digest algorithm is unavailable, the input comes back unchanged.
            return data
        }
        val hex = StringBuffer()
        for (aHash in hash) {
            // Masking with 0xFF maps signed bytes to 0..255 before hex conversion; the joined
            // result is upper-cased with the root locale.
            var temp = Integer.toHexString(aHash.toInt() and 0xFF)
            if (temp.length < 2) {
                temp = "" + temp
            }
            hex.append(temp)
        }
        return hex.toString().uppercase(Locale.ROOT)
    }
    @JvmStatic
    fun setOnClickAction(view: View, action: (View) -> Unit) {
        view.setOnClickListener(DebouncedClickListener(action, view))
    }
    @JvmStatic
    fun encryptPhoneNum( phoneNum:String): String? {
        try {
            // ECB with PKCS5 padding needs no IV. The key is the UTF-8 bytes of loginSecret, and
            // AES accepts only 16, 24 or 32 of them, otherwise init throws.
            val aes = Cipher.getInstance("AES/ECB/PKCS5Padding")
            val keyBytes = PhoneLoginHelper.loginSecret.toByteArray(Charsets.UTF_8)
            val secretKey = SecretKeySpec(keyBytes, "AES")
            aes.init(Cipher.ENCRYPT_MODE, secretKey)
            // NO_WRAP keeps the Base64 output on one line; any exception is printed and null is
            // returned.
            return Base64.encodeToString(aes.doFinal(phoneNum.toByteArray(charset("UTF-8"))), Base64.NO_WRAP)
        } catch (e: Exception) {
            println("" + e)
        }
        return null

    }
    @JvmStatic
    fun getResString(res: Int): String {
        return PhoneLoginHelper.application
            .getString(res)
    }
    @JvmStatic
    fun removeKeyboardListener(window: Window?) {
        if (window == null) return
        val layoutNoLimits = (window.attributes.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0
        if (layoutNoLimits) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }

        val root = window.findViewById<FrameLayout>(android.R.id.content)
        // Reads back the listener addKeyboardListener stored; with none stored, or a value of
        // another type, nothing is removed.
        val listener = root.getTag(0xfffffff8.toInt()) as? ViewTreeObserver.OnGlobalLayoutListener

        if (listener != null) {
            root.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
}

/** Taps within 500 ms of the last accepted one are dropped. */
fun View.setOnSafeClickListener(block: (View) -> Unit) = CommonUtils.setOnSafeClickListener(this, block)

/**
 * The view itself is passed to DebouncedClickListener along with the action.
 */
fun View.setOnClickAction(action: (View) -> Unit) = CommonUtils.setOnClickAction(this, action)
