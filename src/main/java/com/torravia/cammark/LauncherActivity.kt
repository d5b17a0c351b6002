/*
 * Runs the launch screen. On a first launch (no stored flag) it shows a non-cancelable consent
 * dialog with tappable privacy-policy and user-agreement links. On later launches it starts the
 * SDKs and a user/product fetch, then opens the next screen. The AtomicBoolean firstLaunch is
 * shared state: initView clears it on a first launch, the system splash screen stays up while it
 * is true, and startHome uses it to choose between HomeActivity and GuideActivity. On a later
 * launch the calls run in this order: onCreate, initView, scheduleStartup, then startHome from the
 * second callback passed to CoroutineLauncher.
 */
package com.torravia.cammark

import lifecycle.Analytics
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import app.common2.ClickHandler
import app.common2.PrivacyPolicySpan
import app.common2.SplashExitListener as SplashExitAnimationListener
import app.common2.UserAgreementSpan
import app.listeners.DialogClickListener
import app.ui.binding.EmptyLayoutBinding
import app.ui.binding.PrivacyDialogBinding
import app.ui.dialog.BaseDialog
import base.BaseActivity
import com.base.subscribe.PaySdkManager
import com.torravia.cammark.home.HomeActivity
import com.umeng.message.PushAgent
import coroutine.CoroutineLauncher
import util.logi
import data.prefs.AppPreferences
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.withTimeoutOrNull
import pay.PayUtils2
import ui.renewal.DialogActionListener

/**
 * 启动页
 */
class LauncherActivity : BaseActivity() {
    /**
     * Starts true and is only ever set to false. True means the consent dialog was not shown in
     * this run, which keeps the splash screen visible and sends startHome to HomeActivity.
     */
    private val firstLaunch = AtomicBoolean(true)
    override fun createContentView(): View {
        val binding = EmptyLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // 通过反射把 Bitmap 的默认密度设为当前屏幕密度
        try {
            // setDefaultDensity is looked up reflectively and invoked with a null receiver because
            // it is static. Any failure, such as NoSuchMethodException, is only printed, and
            // startup goes on.
            val defaultDensityMethod = Bitmap::class.java.getDeclaredMethod("setDefaultDensity", Int::class.java)
            defaultDensityMethod.isAccessible = true;

            defaultDensityMethod.invoke(null, resources.displayMetrics.densityDpi);
        } catch (e: Exception) {
            e.printStackTrace();
        }
        val appPreferences = AppPreferences.getInstance(this)
        // A null preferences instance counts the same as an unset flag, so both cases show the
        // consent dialog.
        if(appPreferences?.isFlagSet != true) {
            //第一次进入程序
            firstLaunch.compareAndSet(true,false)
            val dialog = BaseDialog(this@LauncherActivity)
            PrivacyDialogBinding.inflate(LayoutInflater.from(this@LauncherActivity), null, false).apply {
                val content = this@LauncherActivity.getString(R.string.pzsjdk_app_a_n)
                val privacy = this@LauncherActivity.getString(R.string.pzsjdk_app_w_p_p_u)
                val userAgreement = this@LauncherActivity.getString(R.string.pzsjdk_app_w_u_a_u)
                val contentPrivacy =
                    this@LauncherActivity.getString(R.string.this_privacy, content, privacy, userAgreement)
                val agree = this@LauncherActivity.getString(R.string.thirdparty_agree)
                tvTitle.text = agree
                // indexOf finds the first occurrence, so both link texts must appear inside the
                // formatted string. For example, if contentPrivacy is "Read Policy and Terms" and
                // privacy is "Policy", the span covers 5 until 11.
                val privacyIndex = contentPrivacy.indexOf(privacy)
                val privacyIndexEnd = privacyIndex + privacy.length
                val userAgreementIndex = contentPrivacy.indexOf(userAgreement)
                val userAgreementIndexEnd = userAgreementIndex + userAgreement.length
                val span = SpannableString(contentPrivacy)
                span.setSpan(
                    PrivacyPolicySpan(this@LauncherActivity),
                    privacyIndex,
                    privacyIndexEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                span.setSpan(
                    UserAgreementSpan(this@LauncherActivity),
                    userAgreementIndex,
                    userAgreementIndexEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvContent.text = span
                tvContent.movementMethod = LinkMovementMethod.getInstance()
                tvCancel.setOnClickListener(
                    ClickHandler(
                        0,
                        this@LauncherActivity,
                        dialog
                    )
                )
                tvEnsure.setOnClickListener(
                    DialogClickListener(1, this@LauncherActivity)
                )
                tvPrivacyDetail.setOnClickListener(
                    DialogActionListener(1, this@LauncherActivity)
                )
                // The !! throws if BaseDialog has no container view.
                dialog.container!!.addView(this.root)
            }
            // With both cancel and outside-touch disabled, only the dialog's own buttons close it.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        } else {
            scheduleStartup()
        }
    }

    /**
     * Initialises the SDKs first, then records the start time, so the logged elapsed value covers
     * the fetch and any timeout.
     */
    fun scheduleStartup() {
        AppSdkInitializer.instance.init()
        val start = System.currentTimeMillis()
        CoroutineLauncher.launch(
            lifecycleScope,
            {
                logi(TAG, "fetchUserAndSku异常")
            },
            {
                logi(TAG, "startHome()进入App，耗时 = ${System.currentTimeMillis() - start}")
                startHome()
            },
            {
                // 拉取用户与商品信息，超时后直接进入首页
                val result = withTimeoutOrNull(5000L) { fetchUserAndSku(this@LauncherActivity) }
                if (result == null) {
                    logi(TAG, "开屏任务加载超时，自动跳转首页兜底")
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen runs before super.onCreate, as the splash-screen library requires,
        // and only on Android 12 and later here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val splashScreen = installSplashScreen()
            // While firstLaunch is true the system splash stays drawn. It is removed once initView
            // clears the flag for the consent dialog.
            splashScreen.setKeepOnScreenCondition { firstLaunch.get() }
            splashScreen.setOnExitAnimationListener(SplashExitAnimationListener())
        }
        super.onCreate(savedInstanceState)
        Analytics.logEvent("splash_page_create")
    }

    /**
     * 跳到主页
     */
    private fun startHome() {
        val activity = this@LauncherActivity
        // Prevents starting a new screen from an activity that is already going away, for example
        // when the fetch returns after the user has left.
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        // Sinks start only when an application context is available, and null sinks are skipped.
        // The "start" event is logged either way.
        val context = Analytics.context?.applicationContext
        if (context != null) {
            //在此进行sdk启动调用
            for (sink in Analytics.sinks()) {
                sink?.start(context)
            }
        }
        Analytics.logEvent("start")
        //友盟推送相关
        PushAgent.getInstance(activity)
            .onAppStart()
        // The first start (consent just given) shows the guide, whose button goes on to home.
        activity.startActivity(Intent(activity, if (firstLaunch.get()) HomeActivity::class.java else GuideActivity::class.java))
        // The transition override must follow startActivity. finish removes this activity so Back
        // does not return to it.
        activity.overridePendingTransition(R.anim.anim_start_enter, R.anim.anim_start_exit)
        activity.finish()
    }

    companion object{
        private const val TAG = "LauncherActivity"

        /**
         *根据用户类型拉取对应商品信息
         */
        private suspend fun fetchUserAndSku(activity: LauncherActivity) {
            // 拉取用户信息，非会员时预加载商品信息
            val user = PayUtils2.fetchUser()
            // A missing user or a VIP user means no product preload happens.
            if (user == null) {
                return
            }
            if (user.isVip) {
                return
            }
            skuTest(1)
        }

        /**
         * apply logs the preload result and then returns it unchanged.
         */
        private suspend fun skuTest(type: Int) = PaySdkManager.perLoadProduct("page1", listOf(type)).apply {
            logi(TAG, "PaySdk 获取到的商品 => ${this}")
        }
    }
}
