/*
 * Drives a settings screen. It inflates a bound layout, builds three lazily created lists of
 * switch and action rows for three recycler views, and keeps the VIP panel and profile header in
 * step with payment and user state. onViewCreated collects the VIP state and the view model's
 * notification state while the view is STARTED, and it attaches the unread-message observer, which
 * onDestroyView detaches. onResume reloads the user when the home drawer is open and installs
 * adapters once per view. Notification switching goes from the toggle callback into
 * onNotificationToggled, which updates the row, PayUtils2 and, when turned off, preferences.
 */
package app.settings

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.common.setDebouncedClickListener
import app.pay.ui.SwitchClickListener
import app.pay.ui2.ConfirmDialog
import app.subscribe.ui2.CommonUtils
import app.ui.binding.SettingFragmentBinding
import app.subscribe.dialogs.LoadingDialog
import collage.ResourceUtils
import collage.formatTimestamp
import com.bumptech.glide.Glide
import com.common.pay.ui.PayVipUserInfoActivity as PersonInfoActivity
import com.common.pay.push.MessageUnReadManager
import com.torravia.cammark.R
import com.torravia.cammark.home.HomeActivity
import com.torravia.cammark.settings.SettingFragmentVM
import com.torravia.cammark.settings.SettingsActivity
import com.tools.pay.PaySdk
import data.prefs.AppPreferences
import kotlinx.coroutines.launch
import pay.PayUtils2
import pay.state.UserStore

/**
 * 应用设置界面
 */
class SettingFragmentView : BaseSettingFragment() {

    /**
     * Set in inflateRootView and cleared in onDestroy. Every view access goes through ?. and does
     * nothing while it is null.
     */
    var binding: SettingFragmentBinding? = null  // ViewBinding instance
    val TAG = "NorvaleSettingFragmentView"
    /**
     * Written only by loadUserState: PaySdk.isOnSubscribe() when a user is fetched, false
     * otherwise. Read through isSubscribed.
     */
    private var onSubscribe: Boolean = false  // 是否处于订阅状态
    /**
     * Starts true and is reset in onDestroyView, so the next onResume attaches adapters to the new
     * view's recycler views. onResume then clears it.
     */
    private var needsAdapterSetup = true
    var mLoadingDialog: LoadingDialog? = null
    var initialized = false  // set when the login flow is started from this page
    var pendingLoginToast = false
    var pendingNotificationEnable = false
    val isSubscribed: Boolean get() = onSubscribe


    override fun inflateRootView(): View {
        val rootView = layoutInflater.inflate(R.layout.setting_fragment, null, false)
        binding = SettingFragmentBinding.bind(rootView)
        return rootView
    }

    /**
     * With a fetched user, onLoaded runs first, then the panel follows PayUtils2.isVip() and the
     * profile refreshes. With no user, subscription is cleared, the profile refreshes and the
     * panel is hidden. The function suspends, so it is called from a coroutine such as the one
     * onResume launches.
     */
    suspend fun loadUserState(onLoaded: (() -> Unit)? = null) {
        PayUtils2.fetchUser()?.let { user ->
            onLoaded?.invoke()
            updateVipInfo(PayUtils2.isVip())
            updateUserProfile()
            // Assigned after the UI updates, so isSubscribed still holds the previous value while
            // updateVipInfo and updateUserProfile run.
            onSubscribe = PaySdk.isOnSubscribe()
        } ?: run {
            onSubscribe = false
            updateUserProfile()
            updateVipInfo(false)
        }
    }

    /**
     * 订阅通知
     */
    private var notificationEnabled = false

    // Position of the notification switch in the first item group
    private val requestCode = 1

    /**
     * Does nothing when the fragment has no activity. Turning the switch on while system
     * notifications are blocked shows a Cancel/Settings dialog. Settings opens the system
     * notification page and runs DialogOptionHandler for the same row. The row is passed to
     * onNotificationToggled in every case, even while the dialog is open.
     */
    private inner class SettingToggleCallback(
        private val bindFragment: SettingFragmentView
    ) : (Boolean) -> Unit {
        override fun invoke(isChecked: Boolean) {
            bindFragment.apply {
                activity?.let { hostActivity ->
                    val notificationEnabledResult = NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled()
                    if (!notificationEnabledResult && isChecked) {
                        val dialog = ConfirmDialog(hostActivity)
                        dialog.setMessageText(R.string.text_check_notification)
                        dialog.setCancelText(R.string.btn_cancel)
                        dialog.setConfirmText(R.string.btn_setting)
                        // Cancel only dismisses the dialog. The switch keeps the state the user
                        // chose, because onNotificationToggled below still runs.
                        dialog.onCancelListener = {
                                dialog.dismiss()
                                true
                            }
                        dialog.onConfirmListener = {
                                CommonUtils.openNotificationSettings(hostActivity)
                                DialogOptionHandler(this, requestCode)(dialog)
                            }
                        dialog.show()
                    }
                    // Example: with notifications blocked and isChecked true, the dialog shows,
                    // and row 1 of the first group is still marked checked here.
                    onNotificationToggled(requestCode, isChecked)
                }
            }
        }
    }

    /**
     * Creates a new callback bound to this fragment on each call.
     */
    fun checkNotificationPermission(isChecked: Boolean) = SettingToggleCallback(this).invoke(isChecked)

    /**
     * Passes the view lifecycle scope to FetchSettingsAction. Calling this before the view exists
     * throws, because viewLifecycleOwner is unavailable then.
     */
    suspend fun fetchSettings() = FetchSettingsAction(this).invoke(viewLifecycleOwner.lifecycleScope)

    /**
     * Changes only the row at requestCode and redraws it. Unlike onNotificationToggled, it leaves
     * PayUtils2 and preferences alone.
     */
    fun setNotificationChecked(isChecked: Boolean) {
        (itemGroups[0][requestCode] as RadioItem).isChecked = isChecked
        binding?.recyclerView?.adapter?.notifyItemChanged(requestCode)
    }

    /**
     * Mirrors isChecked into the row, PayUtils2.notificationSwitch and the adapter. Turning the
     * switch off also stores false under notificationOpenKey, while turning it on writes no
     * preference. The off path needs an attached context because of requireContext.
     */
    fun onNotificationToggled(position: Int, isChecked: Boolean) {
        notificationEnabled = isChecked
        val notificationNewItems = itemGroups[0][position] as RadioItem
        notificationNewItems.isChecked = isChecked
        PayUtils2.notificationSwitch = isChecked
        binding?.recyclerView?.adapter?.notifyItemChanged(position)
        if (!isChecked) {
            notificationEnabled = false
            val appPreferences = AppPreferences.getInstance(requireContext())
            appPreferences.putBoolean2(appPreferences.notificationOpenKey, false)
        }
    }


    /**
     * Dropping the binding turns later view updates into no-ops.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Created on first access in onViewCreated and tied to the host activity. A VisibilityUpdater
     * for this fragment receives its unread events. The same instance is added in each
     * onViewCreated and removed in onDestroyView.
     */
    private val unReadManager: MessageUnReadManager by lazy {
        MessageUnReadManager(requireActivity()).apply {
            setMessageUnReadListener(VisibilityUpdater(this@SettingFragmentView))
        }
    }

    /**
     * Scoped to this fragment, so it survives view recreation but not destruction of the fragment.
     */
    val viewModel: SettingFragmentVM by lazy {
        ViewModelProvider(this)[SettingFragmentVM::class.java]
    }


    override fun onDestroyView() {
        super.onDestroyView()
        viewLifecycleOwner.lifecycle.removeObserver(unReadManager)
        needsAdapterSetup = true
    }

    override fun onResume() {
        super.onResume()
        // The user is reloaded only when the host is HomeActivity and its drawer is open at START.
        // Other hosts skip the reload.
        this.activity.let { activity ->
            (activity as? HomeActivity)?.binding?.sideDrawer?.let {
                if (it.isDrawerOpen(Gravity.START)) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        loadUserState()
                    }
                }
            }
        }
        if (needsAdapterSetup) {
            // Each adapter wraps the same lazily built list, so rows keep their state across view
            // recreation.
            binding?.recyclerView?.adapter = SettingsAdapter(itemGroups[0])
            binding?.recyclerView2?.adapter = SettingsAdapter(itemGroups[1])
            binding?.recyclerView3?.adapter = SettingsAdapter(itemGroups[2])
            needsAdapterSetup = false
        }
    }

    /**
     * Built once per fragment on first access, so titles and initial checked states are read at
     * that moment. Later changes reach the rows only through setNotificationChecked and
     * onNotificationToggled. Group 0 holds two switches and renewal, where index 1 is the
     * notification switch that requestCode points to. Group 1 holds four links. Group 2 holds one
     * LoginCheckAction row. getString needs an attached fragment.
     */
    val itemGroups by lazy {
        mutableListOf(
            mutableListOf(
                RadioItem(
                    title = getString(R.string.pzsjdk_default_use_last_mark),
                    iconRes = R.mipmap.lf,
                    isChecked = AppPreferences.getInstance(requireContext())
                        .let { it.getBoolean2(it.uidKey, true) },
                    callback = RadioToggleCallback(this@SettingFragmentView)
                ),
                RadioItem(
                    title = getString(R.string.pzsjdk_app_n_s),
                    iconRes = R.mipmap.tt,
                    isChecked = PayUtils2.notificationSwitch,
                    callback = app.settings.SettingToggleCallback(this@SettingFragmentView)
                ),
                ActionItem(
                    title = getString(R.string.pzsjdk_str_pay_renewal_manager),
                    iconRes = R.mipmap.jl,
                    callback = RenewalCallback(this@SettingFragmentView)
                )
            ),
            mutableListOf(
                ActionItem(
                    title = getString(R.string.pzsjdk_app_online_custom),
                    iconRes = R.mipmap.water,
                    callback = ShowDialogCallback(this@SettingFragmentView)
                ),
                ActionItem(
                    title = getString(R.string.pzsjdk_setting_privacy_policy),
                    iconRes = R.mipmap.do_city,
                    callback = PrivacyPolicyAction(this@SettingFragmentView)
                ),
                ActionItem(
                    title = getString(R.string.pzsjdk_setting_user_agreement),
                    iconRes = R.mipmap.agreement,
                    callback = UserAgreementAction(this@SettingFragmentView)
                ),
                ActionItem(
                    title = getString(R.string.pzsjdk_app_a_u),
                    iconRes = R.mipmap.dd,
                    callback = OpenAboutAction(this@SettingFragmentView)
                )
            ),
            mutableListOf(
                ActionItem(
                    title = getString(R.string.pzsjdk_l_o),
                    iconRes = R.mipmap.tc,
                    callback = LoginCheckAction(this@SettingFragmentView)
                )
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val lifecycleOwner = viewLifecycleOwner

        // repeatOnLifecycle cancels collection below STARTED and starts it again each time the
        // view returns to STARTED.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 监听设置和vip状态
                pay.PayUtils2.vipState.collect { vipState ->
                    when (vipState) {
                        // Only R.id.vip shows the panel; any other value hides it.
                        R.id.vip -> {
                            updateVipInfo(true)
                        }

                        else -> {
                            updateVipInfo(false)
                        }
                    }
                }
            }
        }
        binding?.apply {
            // Opens the home drawer when the host is HomeActivity, otherwise finishes the
            // activity. Clicks within 1000 ms are debounced.
            backview.setDebouncedClickListener(1000L) {
                (requireActivity() as? HomeActivity)?.binding?.sideDrawer?.openDrawer(Gravity.START) ?: requireActivity().finish()
            }
            logoout.setDebouncedClickListener(1000L) {
                CloseDrawerAction(this@SettingFragmentView)(it)
            }
            settings.setDebouncedClickListener(1000L) {
                startActivity(Intent(requireContext(), SettingsActivity::class.java))
            }
            personinfo.setDebouncedClickListener(1000L) {
                // The user counts as logged out only when UserStore and PaySdk both say so. If
                // either reports a login, the profile screen opens.
                val isNotLoginIn = UserStore.isNotLoginIn() && !PaySdk.isLogin()
                // Logging in goes through LoginClickAction, which registers the page's login callback first.
                if (isNotLoginIn) return@setDebouncedClickListener LoginClickAction(this@SettingFragmentView, lifecycleOwner)(it)
                startActivity(Intent(requireContext(), PersonInfoActivity::class.java))
            }
            switchdisplay.setOnClickListener(SwitchClickListener(1, this@SettingFragmentView))
        }
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.notificationState.collect { state ->
                    when (state) {
                        R.id.check_notification -> {
                            // Screens open only while the fragment is attached and visible. A
                            // state that arrives while hidden is dropped by this collector.
                            if (isAdded && isVisible) {
                                CheckActivity.start(requireContext())
                            }
                        }

                        R.id.no_check_notification -> {
                            if (isAdded && isVisible) {
                                // The drawer is closed before GoActivity starts.
                                CloseDrawerClick(this@SettingFragmentView)(requireView())
                                GoActivity.start(requireContext())
                            }
                        }
                    }
                }
            }
        }
        // Added after the collectors start. It is removed in onDestroyView.
        lifecycleOwner.lifecycle.addObserver(unReadManager)
    }

    /**
     * visible only controls the panel. The text and renewal button follow PayUtils2.isVip() on
     * their own. For a VIP, a lifetime membership shows its text and hides renewal. Otherwise, an
     * expiry above 0 shows the date as yyyy-MM-dd on the button. An expiry of 0 leaves the text
     * and button unchanged.
     */
    fun updateVipInfo(visible: Boolean) {
        binding?.vipInfoPanel?.setVisibility(if (visible) View.VISIBLE else View.GONE)
        if (PayUtils2.isVip()) {
            // A missing user or timestamp becomes 0, which skips the dated branch.
            val vipExpiryTimestamp = UserStore.loadUser()?.vipExpireTimeTimestamp ?: 0L
            if (UserStore.loadUser()?.isForeverVip == true) {
                binding?.tvVipDescription?.setText(ResourceUtils.getString(R.string.text_is_forever_vip))
                binding?.btnRenewal?.setVisibility(View.GONE)
            } else if (vipExpiryTimestamp > 0) {
                binding?.tvVipDescription?.setText(ResourceUtils.getString(R.string.text_no_forever_vip))
                binding?.btnRenewal?.setVisibility(View.VISIBLE)
                binding?.btnRenewal?.text = ResourceUtils.appContext.resources.getString(
                    R.string.text_vip_time,
                    vipExpiryTimestamp.formatTimestamp("yyyy-MM-dd")
                )
            }
            binding?.tvSubscribeStatus?.visibility = View.GONE
        } else {
            binding?.tvSubscribeStatus?.visibility = View.VISIBLE
            binding?.tvSubscribeStatus?.text = ResourceUtils.getString(R.string.autoPaying)
            binding?.tvVipDescription?.text = ResourceUtils.getString(R.string.vip_page_desc)
            binding?.btnRenewal?.text = ResourceUtils.getString(R.string.jump_go_vip)
            binding?.btnRenewal?.visibility = View.VISIBLE
        }

    }

    /**
     * The avatar loads even when there is no stored user. R.mipmap.df is both the placeholder and
     * the error image.
     */
    fun updateUserProfile() {
        UserStore.loadUser().also { userInfo ->
            binding?.avatar?.let { avatarView ->
                Glide.with(this)
                    .load(userInfo?.avatar)
                    .placeholder(R.mipmap.df)
                    .error(R.mipmap.df)
                    .into(avatarView)
            }
            userInfo?.let {
                // Example: logged in with a blank nickname, the name shows login123 and
                // tvPersonInfo is hidden. Logged out, it shows click_to_login and tvPersonInfo is
                // visible.
                if (userInfo.nickName.isNullOrBlank()) {
                    val nickName = if (PaySdk.isLogin()) {
                        R.string.login123
                    } else {
                        R.string.click_to_login
                    }
                    binding?.name?.text = ResourceUtils.getString(nickName)
                } else {
                    binding?.name?.text = userInfo.nickName
                }
                binding?.tvPersonInfo?.visibility = if (userInfo.nickName.isNullOrBlank() && !PaySdk.isLogin()) View.VISIBLE else View.GONE
            } ?: run {
                binding?.tvPersonInfo?.visibility = View.VISIBLE
            }
        }
    }
}
