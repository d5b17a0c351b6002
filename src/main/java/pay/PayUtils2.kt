package pay

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import app.push.PushMessageCrypto
import com.base.subscribe.InitListener
import com.base.subscribe.SubConfig
import com.base.subscribe.SubInitManager
import com.base.subscribe.SubPush
import com.base.subscribe.UserManager
import com.common.pay.AppPayConfig
import com.common.pay.R
import com.common.pay.ui.SubMultiProductsActivity
import com.google.gson.Gson
import com.tools.pay.PayPush
import com.tools.pay.PaySdk
import com.tools.pay.PushConfig
import com.tools.pay.entity.Sku
import com.tools.pay.entity.User
import kotlinx.coroutines.flow.map
import lifecycle.DeviceIdProvider
import pay.state.UserStore

object PayUtils2 {

    @JvmField
    val store = UserStore

    @JvmField
    var payConfig: AppPayConfig? = null

    /** The settings page's notification switch: the push client's switch (SubPush/PayPush), kept in its settings. */
    var notificationSwitch: Boolean
        get() = PayPush.notificationSwitch
        set(value) {
            SubPush.notificationSwitch = value
        }

    /** R.id.vip while the current user is a VIP, else 0; follows the current user. */
    val vipState get() = PaySdk.userFlow.map { if (isVip()) R.id.vip else 0 }

    @JvmField
    var onPayResult: ((code: String?, msg: String?, source: String?, type: Int?) -> Unit)? = null

    // Callbacks
    @JvmField
    var onSuccess: (() -> Unit)? = null

    @JvmField
    var onFailure: (() -> Unit)? = null

    @JvmField
    var onCancel: (() -> Unit)? = null

    @JvmField
    var onDismiss: (() -> Unit)? = null

    @JvmField
    var onRefresh: (() -> Unit)? = null

    @JvmField
    var onActivityReady: ((Activity) -> Unit)? = null

    /**
     * Keeps the app's pay settings, its event reporter and the links of the pay pages (user
     * agreement, privacy policy, main page, renewal agreement, VIP service, in the order of the
     * fields above), then starts the subscribe SDK with the app key as its token and as the push
     * key, the app secret as the push message secret. [onInitDone] runs last.
     */
    @JvmStatic
    fun init(
        app: Application,
        config: AppPayConfig,
        reporter: (String, String, String, Int) -> Unit,
        userAgreement: () -> Unit,
        privacyPolicy: () -> Unit,
        openMain: () -> Unit,
        renewalAgreement: () -> Unit,
        vipService: () -> Unit,
        initListener: InitListener,
        deviceIdProvider: DeviceIdProvider,
        onInitDone: () -> Unit
    ) {
        store.app = app
        payConfig = config
        onPayResult = { code, msg, source, type -> reporter(code ?: "", msg ?: "", source ?: "", type ?: 0) }
        onSuccess = userAgreement
        onFailure = privacyPolicy
        onCancel = openMain
        onDismiss = renewalAgreement
        onRefresh = vipService
        // Push registers with the app key and secret; its messages go to PushMessageCrypto.
        val pushConfig = PushConfig(config.appKey, config.appSecret, PushMessageCrypto)
        SubInitManager.init(app, SubConfig(config.appKey, config.versionCode, pushConfig = pushConfig), initListener, deviceIdProvider)
        onInitDone()
    }

    /**
     * Default SKU list with a single team plan.
     */
    @JvmStatic
    fun defaultSkus(): List<Sku> = listOf(
        Sku(
            id = "team_def",
            skuType = 1,
            days = 1,
            payChannel = -1,
            showPrice = 39800,
            subscribePrice = 39800,
            customBusinessType = 122,
            external = "{\"maxMembers\":6}",
            price = 39800
        )
    )

    @JvmStatic
    fun Sku.formatSubscribePrice(): String {
        // Prices are integer hundredths: 39800 -> "￥398", 1250 -> "￥12.5", 1999 -> "￥19.99";
        // trailing zeros are never printed.
        if (subscribePrice % 100 == 0L) {
            return "￥" + subscribePrice / 100
        } else if (subscribePrice % 10 == 0L) {
            // Dividing by a Float can round large amounts, and String.format uses the default
            // locale, so the decimal separator may not be a dot.
            return String.format("￥%.1f", subscribePrice / 100f)
        }
        return String.format("￥%.2f", subscribePrice / 100f)
    }

    @JvmStatic
    fun Sku.formatShowPrice(): String {
        if (showPrice % 100 == 0L) {
            return "￥" + showPrice / 100
        } else if (showPrice % 10 == 0L) {
            return String.format("￥%.1f", showPrice / 100f)
        }
        return String.format("￥%.2f", showPrice / 100f)
    }

    @JvmStatic
    fun Sku.buildPriceDescription(context: Context): String {
        val priceValue = when (this.skuType) {
            2 -> context.getString(
                R.string.pzsjdk_pay_v_n_p,
                "${this.formatSubscribePrice()}/${this.getBusinessTypeLabel(context, false)}"
            )

            else -> context.getString(
                R.string.pzsjdk_pay_v_o_p,
                this.formatShowPrice()
            )
        }
        return priceValue

    }

    @JvmStatic
    fun Sku.getBusinessTypeLabel(context: Context, isShort: Boolean): String {
        val baseLabel = if (isShort) context.getString(R.string.pzsjdk_pay_v_s_u_f_s)
        else context.getString(R.string.pzsjdk_pay_v_s_u_f)
        return when (this.customBusinessType) {
            1 -> context.getString(R.string.pzsjdk_pay_v_s_u_m_h, "3")
            2 -> context.getString(R.string.pzsjdk_pay_v_s_u_m)
            3 -> context.getString(R.string.pzsjdk_pay_v_s_u_d)

            5, 120 -> context.getString(R.string.pzsjdk_pay_v_s_u_w)
            // Type 0 shares the label of type 122, the type used by defaultSkus.
            0, 122 -> context.getString(R.string.pzsjdk_pay_v_s_u_y)
            121 -> context.getString(R.string.pzsjdk_pay_v_s_u_m)
            4, 123 -> baseLabel
            else -> ""
        }
    }

    @JvmStatic
    fun openSubscribePage(context: Context, source: String, callback: ((Boolean) -> Unit)?) {
        // Already VIP: the callback gets true at once and no page opens.
        if (isVip()) {
            callback?.invoke(true)
            return
        }

        // The callback sits in a static field, so a later call replaces the one from an earlier
        // call.
        SubMultiProductsActivity.resultCallback = { result -> callback?.invoke(result) }
        val intent = Intent(context, SubMultiProductsActivity::class.java)
        intent.putExtra("extra_source", source)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Check if SKU is a subscription (skuType == 2)
     */
    @JvmStatic
    fun Sku.isSubscription(): Boolean = skuType == 2

    @JvmStatic
    fun isVip(): Boolean = PaySdk.isVip()

    // The price helpers in the form the pages call them, with the SKU as the first argument (other JVM
    // names: the extensions above already take these).
    @JvmName("isSubscriptionOf") fun isSubscription(sku: Sku): Boolean = sku.isSubscription()
    @JvmName("formatSubscribePriceOf") fun formatSubscribePrice(sku: Sku): String = sku.formatSubscribePrice()
    @JvmName("formatShowPriceOf") fun formatShowPrice(sku: Sku): String = sku.formatShowPrice()
    @JvmName("buildPriceDescriptionOf") fun buildPriceDescription(sku: Sku, context: Context): String = sku.buildPriceDescription(context)
    @JvmName("getBusinessTypeLabelOf") fun getBusinessTypeLabel(sku: Sku, context: Context, isShort: Boolean): String = sku.getBusinessTypeLabel(context, isShort)


    // Keeps SKUs of business types 120..123 for the given channel; -1 accepts channels 0 and 1.
    suspend fun getPayableSkus(selectedPayChannel: Int): List<Sku>? {
        // Returns null when querySkus returns null, and an empty list when no SKU matches the
        // channel and the type range.
        val skus = PaySdk.querySkus()?.filter { sku ->
            val isPayChannel = when (selectedPayChannel) {
                -1 -> sku.payChannel in listOf(0, 1)
                0 -> sku.payChannel == 0
                else -> sku.payChannel == 1
            }
            isPayChannel && sku.customBusinessType in 120..123
        }
        return skus
    }


    /** The user fetchUser() last cached, read without a request; null when none is stored. */
    fun queryUserInfoByCache(): User? = store.loadUser()

    suspend fun fetchUser(): User? {
        var userInfo = PaySdk.queryUser()
        if (userInfo != null) {
            // Throws if store.app is still null, so the store must be given the application before
            // a user is fetched.
            val applicationContext = store.app!!.applicationContext
            var prefs: SharedPreferences? = store.prefs
            if (prefs == null) {
                prefs = applicationContext.getSharedPreferences("pay_conf", Context.MODE_PRIVATE)
                store.prefs = prefs
            }
            // The fresh user is cached as JSON under "k_u_if" so the fallback below has something
            // to load when the query fails.
            prefs!!.edit().putString("k_u_if", Gson().toJson(userInfo)).apply()
        } else {
            // With no fresh user, the stored copy is used; if none is stored, userInfo stays null
            // and null is passed on.
            if (store.loadUser() != null) {
                userInfo = store.loadUser()
            }
        }
        // Runs on both paths, so UserManager always receives the value that is returned, including
        // null.
        UserManager.updateUserInfo(userInfo)
        return userInfo
    }
}
