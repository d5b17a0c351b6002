/*
 * Shows a login screen whose layout depends on PhoneLoginHelper.mNoSmsLogin, sliding the content
 * panel up when it opens and down when it closes. onCreate makes the status bar transparent, adds
 * the activity to ListenerRegistry.listeners (onDestroy removes it), sets one binding as content,
 * then runs the matching init method. Each init method adds a TYPE_EXTRA argument to the nav graph
 * and posts the slide-in. finish is overridden to animate first; the companion's superFinish
 * reaches the base finish directly.
 */
package com.callaren.phonelogin.page

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.Bean
import com.callaren.phonelogin.data.PlPageListener
import phonelogin.ui.ActivityPlNoteCodeBinding
import phonelogin.ui.SlideOutAnimatorListener as FinishAnimatorListener
import phonelogin.ui.ListenerRegistry
import phonelogin.ui.LoginLogger
import phonelogin.ui.NoSmsBinding
import phonelogin.ui.SlideOutAnimatorListener
import phonelogin.ui.ActivityFinishAction
import app.subscribe.ui2.CommonUtils

/**
 * 说明: 短信/一键登录页面
 */
class PlNoteLoginActivity : AppCompatActivity(), PlPageListener, Bean {

    companion object {
        //类型通知
        const val TYPE_EXTRA = "type_extra"

        //是否是阿里登录
        const val STATE_EXTRA = "is_show_ali_login"

        //打开方式
        const val STATE_EXTRA_OPEN_TYPE = "open_type"

        /**
         * Runs from a posted callback, so the height is already measured: a 900 px panel starts at
         * translationY 900, fully below its place, and moves to 0 over 200 ms.
         */
        private fun animateInMainPage(activity: PlNoteLoginActivity) {
            // Set initial position one view height below its place
            activity.mainBinding.contentLayout.translationY = activity.mainBinding.contentLayout.height.toFloat()
            activity.mainBinding.contentLayout.alpha = 1f

            // Animate the content back into view
            activity.mainBinding.contentLayout.animate()?.translationY(0f)?.setDuration(200)?.start()
        }

        /**
         * Same slide-in as the main page, applied to the no-SMS panel.
         */
        private fun animateInNoSmsPage(activity: PlNoteLoginActivity) {
            // Set initial position one view height below its place
            activity.noSmsBinding.contentLayout.translationY = activity.noSmsBinding.contentLayout.height.toFloat()
            activity.noSmsBinding.contentLayout.alpha = 1f

            // Animate the content back into view
            activity.noSmsBinding.contentLayout.animate()?.translationY(0f)?.setDuration(200)?.start()

        }

        /**
         * Calls the base AppCompatActivity.finish, which skips the animated override below.
         */
        fun superFinish(activity: PlNoteLoginActivity) = activity.superFinish()
    }

    /**
     * Both bindings are lazy and inflated on first access; onCreate and finish use the same flag
     * to pick which one they touch.
     */
    val mainBinding: ActivityPlNoteCodeBinding by lazy {
        ActivityPlNoteCodeBinding.inflate(layoutInflater)
    }
    val noSmsBinding: NoSmsBinding by lazy {
        NoSmsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Turning off the default window transition before super.onCreate leaves only the panel
        // slide visible.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Fullscreen layout lets content draw under the transparent status bar, and the light
            // flag gives dark status icons.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            statusBarColor = Color.TRANSPARENT
        }

        LoginLogger.logError(
            "PhoneLoginHelper",
            "register:${ListenerRegistry.listeners.contains(this)}"
        )
        // The contains check keeps at most one entry for this instance.
        if (!ListenerRegistry.listeners.contains(this)) {

            ListenerRegistry.listeners.add(this)
        }
        if (PhoneLoginHelper.mNoSmsLogin) {
            setContentView(noSmsBinding.root)
            initNoSmsPage()
        } else {
            setContentView(mainBinding.root)
            initAliLoginPage()
        }


    }

    override fun onDestroy() {
        CommonUtils.removeKeyboardListener(window)
        //防止activity泄露
        LoginLogger.logError(
            "PhoneLoginHelper",
            "unRegister:${ListenerRegistry.listeners.contains(this)}"
        )
        if (ListenerRegistry.listeners.contains(this)) {
            ListenerRegistry.listeners.remove(this)
        }
        super.onDestroy()
    }

    /**
     * Sends external close requests through the animated finish.
     */
    override fun onListener() {
        finish()
    }

    /**
     * 初始化
     */
    fun initAliLoginPage() {
        // Defaults to false when the caller passed no extra.
        val loginState = intent.getBooleanExtra(STATE_EXTRA, false)

        val openType =
            intent.getStringExtra(STATE_EXTRA_OPEN_TYPE) ?: "dire_open"
        LoginLogger.logError("PhoneLoginHelper", "openType:${openType}")
        PhoneLoginHelper.mPlCallback?.onLoginTypeSelected(openType)
        // Only "one_login_open" gets a transparent mask; every other value, including the
        // "dire_open" default, gets color_b3000000.
        mainBinding.maskView.setBackgroundColor(
            if (openType == "one_login_open") Color.TRANSPARENT
            else ContextCompat.getColor(this, R.color.color_b3000000)
        )
        // The non-null cast throws if the content layout holds no NavHostFragment with this id, so
        // setContentView must come first.
        val navHost =
            supportFragmentManager.findFragmentById(R.id.pl_nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        val graph = navController.graph
        // The boolean is wrapped in a Bundle under STATE_EXTRA, and that Bundle is the default for
        // TYPE_EXTRA, so destinations read the flag from inside it.
        val navArgument =
            NavArgument.Builder().setDefaultValue(Bundle().apply {
                putBoolean(STATE_EXTRA, loginState)
            }).build()
        graph.addArgument(
            TYPE_EXTRA, navArgument
        )

        // Posting defers the slide until after layout; run immediately, height would still be 0
        // and the panel would not move.
        mainBinding.contentLayout.post {
            animateInMainPage(this)
        }
    }

    /**
     * 初始化非短信登录页
     */
    fun initNoSmsPage() {
        val openType =
            intent.getStringExtra(STATE_EXTRA_OPEN_TYPE) ?: "dire_open"
        LoginLogger.logError("PhoneLoginHelper", "openType:${openType}")
        noSmsBinding.maskView.setBackgroundColor(
            if (openType == "one_login_open") Color.TRANSPARENT
            else ContextCompat.getColor(this, R.color.color_b3000000)
        )

        val navHost =
            supportFragmentManager.findFragmentById(R.id.pl_nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        val graph = navController.graph


        // Here the default is an empty Bundle, so STATE_EXTRA is absent for no-SMS destinations.
        val navArgument =
            NavArgument.Builder().setDefaultValue(Bundle()).build()
        graph.addArgument(
            TYPE_EXTRA, navArgument
        )

        noSmsBinding.contentLayout.post {
            animateInNoSmsPage(this)
        }

    }

    private fun superFinish() = super.finish()

    /**
     * The panel slides down by its own height over 200 ms, and the listener receives finishAction;
     * the base finish is not called here. Both branches use the same listener class under two
     * imported names.
     */
    override fun finish() {
        val finishAction = ActivityFinishAction(this)
        if (PhoneLoginHelper.mNoSmsLogin) {
            noSmsBinding.contentLayout.animate().translationY(noSmsBinding.contentLayout.height.toFloat())
                .setListener(FinishAnimatorListener(finishAction)).setDuration(200).start()
        } else {
            mainBinding.contentLayout.animate().translationY(mainBinding.contentLayout.height.toFloat())
                .setListener(SlideOutAnimatorListener(finishAction)).setDuration(200).start()
        }
    }

}
