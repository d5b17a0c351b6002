/*
 * Runs the camera home screen: a GL camera preview under a watermark layer, with photo, video and
 * continuous-shot modes picked by the tab switch. initView wires each mode's control listeners to
 * CameraController, and most captures first pass a VIP check, then an expired-team check, then a
 * free-use gate. The watermark foreground is drawn into a bitmap and handed to the controller as
 * an overlay whenever the time, its size or the picked template changes. Continuous shots build up
 * in LayoutStore.layouts, whose size drives boxStack and the shot panel, until saveShotPhotos
 * renders one collage, saves it and empties the store. Result launchers are fields, so they are
 * registered before the activity starts, and EventBus registration in onCreate is paired with
 * unregistering in onDestroy.
 */
package com.torravia.cammark.home

import lifecycle.Analytics
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.graphics.createBitmap
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogOption
import app.dialog.RecordingStopCallback
import camera.ui.CameraMode
import camera.ui.CameraUiListener
import camera.ui.ShotOptionsListener
import camera.ui.ShutterListener
import collage.CollageLayout
import collage.ColumnRowType
import collage.HeadType
import collage.LayoutConfig
import collage.LayoutStore
import com.base.subscribe.PaySdkManager
import com.torravia.cammark.R
import com.torravia.cammark.camera.CameraController
import com.torravia.cammark.home.ui.RecordOptionResetAction
import com.torravia.cammark.home.ui.RecordOptionResumeAction
import com.torravia.cammark.home.ui.TabSwitchView
import com.torravia.cammark.photo.PhotoResultActivity
import com.torravia.cammark.shot.LayoutConfigActivity
import com.torravia.cammark.team.UploadViewModel
import com.torravia.cammark.team.invite.InviteViewModel
import com.torravia.cammark.team.pay.TeamPayActivity
import com.torravia.cammark.watermark.ui.WatermarkEditViewModel
import com.melody.opengl.camerax.GLCameraView
import app.ui.binding.CameraHomeBinding
import databinding.ConfirmDialogBinding
import app.common2.ConsentDialog
import filter.FilterSheetDialog
import filtertype.FilterType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.location.LocationRequester
import app.home.callbacks.RequestLocationPermissionAction
import base.BaseActivity
import app.home.callbacks.FilterTypeSelectCallback
import app.home.callbacks.CapturePhotoAction
import app.home.callbacks.CaptureShotAction
import app.home.callbacks.StartRecordingAction
import app.home.callbacks.TeamChangedEvent
import app.home.callbacks.SelectDialogHeightCallback
import app.home.callbacks.WatermarkHideAction
import app.home.callbacks.WatermarkStateObserver
import app.home.callbacks.WatermarkUpdateCallback
import app.home.callbacks.HomeResultCallback
import app.home.callbacks.HomeEditCallback
import app.home.callbacks.LocationPermissionCheck
import app.home.callbacks.WatermarkListCallback
import app.home.callbacks.WatermarkSaveCallback
import app.home.callbacks.WatermarkSizeCallback
import app.home.callbacks.PickerSetupAction
import app.home.callbacks.HomeClickListener
import app.listeners.MultiActionClickListener
import app.listeners.SimpleClickListener
import kotlin.jvm.internal.Ref
import app.watermark.model.WatermarkRecord
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import pay.PayUtils2
import permission.PermissionHelper
import permission.PermissionRequest
import data.prefs.AppPreferences
import app.settings.SettingFragmentView
import app.photo.TeamManager
import app.watermark.model.TemplateTypeLabels
import app.ui.dialog.BaseDialog
import app.common.ImageSaver
import app.common.ScreenUtils
import app.common.StatusBarUtils
import app.common.setDefaultDebouncedClickListener as onViewClick
import app.watermark2.BaseWatermarkView
import app.watermark2.PropertyType
import app.watermark2.WatermarkInfo
import app.watermark.edit.Orientation
import app.watermark.edit.WatermarkEditDialog2 as WatermarkEditDialog
import app.watermark.edit.WatermarkPickerSheet
import app.watermark.edit.toEditItems
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class HomeActivity : BaseActivity() {

    /**
     * Assigned in initView from the GL preview view. The listeners that initView registers and
     * that reach it (time updates, watermark callbacks, shutter buttons) are all set up after this
     * assignment.
     */
    lateinit var cameraXController: CameraController

    var lastTimeMillis = 0L

    /**
     * Last orientation reported by the foreground layout. Comparing against it means boxStack is
     * rotated only when the orientation really changes.
     */
    private var screenOrientation: Orientation = Orientation.PORTRAIT

    /**
     * Inflated on first access, which createContentView triggers. Every view lookup in this class
     * goes through this one binding instance.
     */
    val binding by lazy {
        CameraHomeBinding.inflate(layoutInflater)
    }

    /**
     * Set by the tab switch. onResume reads it to decide whether to show boxStack, and
     * onLayoutSetting reads it for the is_shoting extra.
     */
    private var cameraMode = CameraMode.Mode_Photo
    /**
     * Stays -1 until the watermark layer reports a type. Type 5 never opens the editor,
     * onTimeChanged uses the type to pick a date pattern, and saveShotPhotos logs it.
     */
    var watermarkType = -1
    /**
     * The filter the user chose. The video and shot tabs set NONE on the controller but leave this
     * field alone, so going back to the photo tab puts the chosen filter back.
     */
    var filterType = FilterType.NONE

    /**
     * Copies the foreground layout at its current size into a new bitmap and makes it the
     * controller's overlay. The layout must already be measured, because a zero width or height
     * makes bitmap creation throw.
     */
    fun captureForeground() {
        val layout = binding.watermarkSuit
        val foreground = layout.foregroundLayout
        val bmp: Bitmap = createBitmap(foreground.width, foreground.height)
        val cc = Canvas(bmp)
        foreground.draw(cc)
        cameraXController.setOverlayBitmap(bmp)
    }

    /**
     * Public flag that onResume resets to false on each resume.
     */
    var isResumedFromDialog = false

    /**
     * True only while the third tab (shot mode) is selected. onShot checks it, together with an
     * empty layout store, to log the first take of a sequence.
     */
    private var isShotMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the @Subscribe method below receives events. onDestroy unregisters to match.
        EventBus.getDefault().register(this)
    }

    val settings by lazy { AppPreferences.getInstance(this) }

    /**
     * Pay data is cleared before super.onDestroy. After it, the editor's global layout listener is
     * detached and EventBus registration is dropped.
     */
    override fun onDestroy() {
        PaySdkManager.clearAllLocalData()
        super.onDestroy()
        clearWatermarkLayoutListener()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The open editor dialog is itself the OnGlobalLayoutListener on its own root, so passing the
     * dialog as the listener removes it. With no editor open, nothing happens.
     */
    private fun clearWatermarkLayoutListener() {
        watermarkEditDialog?.let {
            it.binding.root.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Coming back from the background refreshes the server time that the watermark shows.
        HomeViewModel.getInstance().syncServerTime()
    }

    /**
     * On each resume, the camera permission hint is refreshed and then the location. With location
     * permission, a fresh fix updates the watermark and then reloads the saved location info.
     * Without permission, only the saved values are shown. A failed fix runs an empty callback and
     * changes nothing.
     */
    override fun onResume() {
        super.onResume()
        Analytics.logShow("main_pe_sw")
        Analytics.logCount("main_pe_sw")
        updatePermissionHint()
        if (PermissionHelper.hasPermissions(this, PermissionHelper.LOCATION)) {
            LocationRequester.locate(
                this@HomeActivity,
                null, {
                    binding.watermarkSuit.updateWithLocation(it)
                    updateLocationInfo()
                }, {

                })
        } else {
            updateLocationInfo()
        }
        // The timer icon appears only for non-VIP users, and tapping it opens the subscribe page.
        binding.timerIcon.visibility = if (!PayUtils2.isVip()) View.VISIBLE else View.GONE

        // Camera permission may have been granted while the activity was away, so the shot-mode
        // grid is shown again here.
        if (cameraMode == CameraMode.Mode_Shot && PermissionHelper.hasPermissions(this, PermissionHelper.CAMERA)) {
            binding.boxStack.visibility = View.VISIBLE
        }

        if (isResumedFromDialog) {
            isResumedFromDialog = false
        }
    }

    override fun onStop() {
        // Resets only the icon to off and untinted. The controller's flash state is not touched
        // here.
        setFlashIcon(false, true)
        super.onStop()
    }

    private val uploadViewModel by viewModels<UploadViewModel>()
    private val inviteViewModel by viewModels<InviteViewModel>()
    val viewModel by viewModels<WatermarkEditViewModel> { WatermarkEditViewModel.Factory(application) }

    /**
     * A picked image URI goes to the photo result page. A cancelled pick or a result without data
     * does nothing.
     */
    private val albumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.data?.let { PhotoResultActivity.Launcher.start(this, it) }
            }
        }

    /** Pages opened for a result that edits the watermark (the location list); the open editor takes it. */
    val albumResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeResultCallback(this))

    /** The mark list: the template picked there replaces the shown watermark. */
    val pickResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // Both an OK result and data are required. A missing type falls back to -1, and a
            // fresh IntRef passes a dialog height of 0, whereas the picker sheet passes its
            // measured height.
            if (result.resultCode == RESULT_OK && data != null) {
                WatermarkUpdateCallback(this, Ref.IntRef()).invoke(
                    data.getIntExtra("watermark_type", -1),
                    data.getParcelableExtra("watermark_data")
                )
            }
        }

    /**
     * The result code is not read. On return, the GPS provider is checked directly, and when it is
     * on, the banner is hidden and the location info is reloaded.
     */
    private val locationSettingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // The banner exists only if initView inflated it because GPS was off, hence the
                // isInitialized guard.
                if (::viewNoLocationService.isInitialized) {
                    viewNoLocationService.visibility = View.GONE
                }
                updateLocationInfo()
            }
        }

    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            updatePermissionHint()
        }
    }

    /**
     * Reads the picture count, column-row index and head index, with defaults 10, 0 and 0. It
     * saves them under the same keys initView reads, then applies them at once so LayoutStore and
     * boxStack match the saved settings.
     */
    private val layoutConfigLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (result.resultCode == RESULT_OK && data != null) {
                val pictures = data.getIntExtra("pictures_count", 10)
                val column = data.getIntExtra("column_row", 0)
                val headType = data.getIntExtra("head_type", 0)
                settings.getPrefs().edit()
                    .putInt(settings.keyPicturesCount, pictures)
                    .putInt(settings.keyColumnRow, column)
                    .putInt(settings.keyHeadType, headType)
                    .apply()
                applyShotConfig(pictures, column, headType)
            }
        }

    /**
     * Kept so the confirm handler can dismiss the dialog it belongs to and so the show check can
     * see whether it is already showing.
     */
    private var ruleDialog: ConsentDialog? = null

    override fun createContentView(): View {
        return binding.root
    }

    override fun initView() {
        // Opens the subscribe page with source "splash" every time initView runs.
        PayUtils2.openSubscribePage(this, "splash", null)
        // The background layout must be a GLCameraView. Its recording-time flow feeds the video
        // timer text, and the same view is handed to the controller.
        val view = binding.watermarkSuit.backgroundLayout as GLCameraView
        val recordingTimeState = view.recordingTimeState
        // Collected for the activity's lifecycle. Empty strings are skipped, so the label keeps
        // the last time shown instead of going blank.
        recordingTimeState.onEach { time ->
            if (time.isEmpty()) {
                return@onEach
            }
            binding.countText.text = time
        }.launchIn(lifecycleScope)
        cameraXController =
            CameraController(this, view)

        // The overlay strip is sized to the status bar height.
        binding.overlay.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)

        binding.timerIcon.setOnClickListener {
            PayUtils2.openSubscribePage(this, "home_vip_pop", null)
        }

        // The controller toggles first, and then its new flashOn value picks the icon, so the icon
        // follows the real state.
        binding.flashIcon.setOnClickListener {
            cameraXController.toggleFlash()
            setFlashIcon(cameraXController.flashOn, true)
        }

        binding.gridIcon.setOnClickListener {
            binding.sideDrawer.openDrawer(binding.previewFrame)
        }

        // Every tap is logged. Watermark type 5 never opens the editor. Other types clear the
        // current selection first and then open the editor on the tapped view.
        binding.watermarkSuit.setOnWatermarkViewClickListener { watermarkView ->

            Analytics.logEvent(2, "click", "btn", "ck_water_area")
            if (watermarkType != 5) {
                binding.watermarkSuit.cancelSelection()
                showWatermarkEditor(watermarkView)
            }
        }

        binding.watermarkSuit.setOnWatermarkTypeSelectedListener {
            watermarkType = it
        }

        // Time ticks from the watermark layer and from HomeViewModel both go through
        // onTimeChanged, so both refresh the editor and the overlay.
        binding.watermarkSuit.setOnTimeUpdateListener { onTimeChanged(it) }

        binding.modeLabel.setOnClickListener {
            PayUtils2.openSubscribePage(this, "home_vip_pop", null)
        }

        // Starts as selected, which matches option 0 in updateModeButtons.
        binding.titleText.isSelected = true
        binding.titleText.setOnClickListener(MultiActionClickListener(2, this))

        binding.subtitleText.setOnClickListener(HomeClickListener(this, 0))

        binding.hintText.setOnClickListener(SimpleClickListener(2, this))

        // The observer is attached before loading, so the loaded watermark reaches it.
        viewModel.currentWatermark.observe(this, WatermarkStateObserver(this))
        viewModel.loadCurrentWatermark()

        // These two labels forward to the shot listener. The safe call does nothing if no listener
        // is set.
        binding.versionLabel.onViewClick {
            Analytics.logEvent(2, "click", "btn", "continuous_cancel")
            binding.shotOptions.onShotOptionsListener?.onAbandon()
        }

        binding.watermarkLabel.onViewClick {
            Analytics.logEvent(2, "click", "btn", "save_end")
            binding.shotOptions.onShotOptionsListener?.onComplete()
        }

        // Branches on the mode's position. Position 0 shows the photo controls and reapplies
        // filterType. Position 1 shows the video controls with no filter. Any other position shows
        // the shot controls with no filter. Every branch sets isShotMode and boxStack visibility.
        binding.tabSwitch.setOnModeSwitchListener(object : TabSwitchView.OnModeSwitchListener {
            override fun onModeSelected(mode: CameraMode) {
                cameraMode = mode
                when (mode.ordinal) {
                    0 -> {
                        isShotMode = false
                        binding.takePhotoOptions.visibility = View.VISIBLE
                        binding.recordOptions.visibility = View.GONE
                        binding.shotOptions.visibility = View.GONE
                        cameraXController.setFilter(filterType)
                        binding.boxStack.visibility = View.GONE
                    }
                    1 -> {
                        isShotMode = false
                        Analytics.logShow("video_tab_sw")
                        binding.takePhotoOptions.visibility = View.GONE
                        binding.recordOptions.visibility = View.VISIBLE
                        binding.shotOptions.visibility = View.GONE
                        cameraXController.setFilter(FilterType.NONE)
                        binding.boxStack.visibility = View.GONE
                    }
                    else -> {
                        isShotMode = true
                        binding.takePhotoOptions.visibility = View.GONE
                        binding.recordOptions.visibility = View.GONE
                        binding.shotOptions.visibility = View.VISIBLE
                        cameraXController.setFilter(FilterType.NONE)
                        // The rules dialog is shown until its confirm button saves true under
                        // sessionKey. Each entry into this tab before that creates a new dialog.
                        if (!settings.getBoolean2(settings.sessionKey, false)) {
                            ruleDialog = ConsentDialog(this@HomeActivity).also {
                                it.onConfirm = {
                                    settings.getPrefs().edit().putBoolean(settings.sessionKey, true).apply()
                                    ruleDialog?.dismiss()
                                }
                            }
                            if (ruleDialog != null && !ruleDialog!!.isShowing) {
                                ruleDialog?.show()
                                Analytics.logEvent(2, "show", "dialog", "rule_dia")
                            }
                        }
                        // Without camera permission the grid stays hidden. With it, the grid is
                        // cleared on screen, but LayoutStore.layouts is not emptied here.
                        if (PermissionHelper.hasPermissions(this@HomeActivity, PermissionHelper.CAMERA)) {
                            binding.boxStack.apply { clear(); visibility = View.VISIBLE }
                        }
                    }
                }
            }
        })

        // Which job each callback does is set by this code, not by its name. onPreviewStart opens
        // the picker, onPreviewStop takes a photo, onCaptureStart opens the album, onCaptureEnd
        // opens filters, and onModeChanged switches the camera.
        binding.takePhotoOptions.optionListener = object : ShutterListener {
            override fun onPreviewStart() {
                Analytics.logEvent(2, "click", "btn", "ck_water")
                showWatermarkPicker()
            }

            override fun onPreviewStop() {
                if (filterType != FilterType.NONE) {
                    Analytics.logEvent(2, "take_photo_filter", "isvip", PayUtils2.isVip().toString())
                } else {
                    Analytics.logEvent(2, "take_photo_sw", "isvip", PayUtils2.isVip().toString())
                }
                // This gate is repeated for album, record and shot: a VIP goes straight ahead, and
                // a team whose VIP has expired goes to the team pay page. Anyone else is sent
                // through requireFreeUseOrRun with a per-feature key, and the action is passed
                // along.
                if (PayUtils2.isVip()) {
                    requestTakePhotoPermission()
                } else if (TeamManager.hasTeam.get() && TeamManager.isTeamVipExpired()) {
                    TeamPayActivity.Launcher.launch(this@HomeActivity, true)
                } else {
                    settings.requireFreeUseOrRun(this@HomeActivity, "take_photo") {
                        requestTakePhotoPermission()
                    }
                }
            }

            override fun onCaptureStart() {
                Analytics.logEvent(2, "click", "btn", "ck_album")
                if (isVip()) {
                    openAlbum()
                } else if (TeamManager.hasTeam.get() && TeamManager.isTeamVipExpired()) {
                    TeamPayActivity.Launcher.launch(this@HomeActivity, true)
                } else {
                    settings.requireFreeUseOrRun(this@HomeActivity, "album") {
                        openAlbum()
                    }
                }
            }

            override fun onCaptureEnd() {
                Analytics.logEvent(2, "click", "btn", "ck_filter")
                // The sheet opens on the current filter, and its selection callback receives this
                // activity.
                FilterSheetDialog(this@HomeActivity).apply {
                    setSelectedType(filterType)
                    setOnFilterTypeSelectedListener(FilterTypeSelectCallback(this@HomeActivity))
                    show()
                }
            }

            override fun onModeChanged() {
                Analytics.logEvent(2, "click", "btn", "ck_switch_camera")
                // Switching cameras resets the flash icon to off once the switch reports back.
                cameraXController.switchCamera { _, _ -> setFlashIcon(false, true) }
            }
        }

        // In the video controls, onResume opens the picker, onPause switches the camera,
        // onDestroyView resumes recording, onBack pauses it, showPanel starts a recording and
        // showSheet stops it.
        binding.recordOptions.onRecordOptionListener = object : CameraUiListener {
            override fun onResume() {
                Analytics.logEvent(2, "click", "btn", "ck_water")
                showWatermarkPicker()
            }

            override fun onPause() {
                cameraXController.switchCamera { _, _ -> setFlashIcon(false, true) }
            }

            override fun onDestroyView() {
                cameraXController.resumeRecording()
            }

            // Goes through the same VIP, team and free-use gate as taking a photo. The reset
            // action runs once the recording is requested.
            override fun showPanel(onStart: RecordOptionResetAction) {
                Analytics.logEvent(2, "ck_video_start_recording", "isvip", isVip().toString())
                if (PayUtils2.isVip()) {
                    startRecordingWithPermission(onStart)
                } else if (TeamManager.hasTeam.get() && TeamManager.isTeamVipExpired()) {
                    TeamPayActivity.Launcher.launch(this@HomeActivity, true)
                } else {
                    settings.requireFreeUseOrRun(this@HomeActivity, "click_record") {
                        startRecordingWithPermission(onStart)
                    }
                }
            }

            override fun onBack() {
                cameraXController.pauseRecording()
            }

            override fun showSheet(onStop: RecordOptionResumeAction) {
                Analytics.logEvent(2, "click", "btn", "ck_video_stop_recording")
                val controller = cameraXController
                // While a stop is still saving, another stop request is ignored.
                if (controller.isSaving) {
                    return
                }
                val minsec = controller.cameraView.recordingTimeState.value
                val sL = minsec.split(":")
                // Parses the "mm:ss" text into seconds: "01:05" gives 1*60 + 5 = 65. For an empty
                // string or one without a colon, split yields a single element and the stop is
                // ignored.
                if (sL.size < 2) {
                    return
                }
                val timem = sL[0].toLong() * 60 + sL[1].toLong()
                // Converting seconds to nanoseconds and back gives the same whole seconds, so the
                // check is "under one second". For example, "00:00" gives 0, and the stop is
                // ignored.
                val timeSeconds = TimeUnit.SECONDS.toNanos(timem)
                if (TimeUnit.NANOSECONDS.toSeconds(timeSeconds) < 1) {
                    return
                }
                // The touch handles turned off when recording started are turned back on before
                // the loading view appears.
                binding.watermarkSuit.foregroundLayout.setOnTouchHandleEnable(true)
                showLoading()

                // The finished file is published to the album, then the result page opens and the
                // controls come back.
                controller.stopRecording(RecordingStopCallback(controller, PhotoPickedHandler(this@HomeActivity, onStop)))
            }
        }

        // Applies the saved collage settings on start, using the same defaults as the result
        // launcher: 10 pictures, and index 0 for both column-row and head.
        val pictures = settings.getPrefs().getInt(settings.keyPicturesCount, 10)
        val columnRowType = ColumnRowType.values()[settings.getPrefs().getInt(settings.keyColumnRow, 0)]
        val headType = HeadType.values()[settings.getPrefs().getInt(settings.keyHeadType, 0)]
        applyShotConfig(pictures, columnRowType.typeId, headType.typeId)

        binding.shotOptions.onShotOptionsListener = object : ShotOptionsListener {
            override fun onWatermarkClick() {
                Analytics.logEvent(2, "click", "btn", "ck_water")
                showWatermarkPicker()
            }

            override fun onSwitchCamera() {
                Analytics.logEvent(2, "click", "btn", "ck_switch_camera")
                cameraXController.switchCamera { _, _ -> setFlashIcon(false, true) }
            }

            // Sends the current saved settings. is_shoting is true only in shot mode with at least
            // one picture taken. The result comes back through layoutConfigLauncher.
            override fun onLayoutSetting() {
                Analytics.logEvent(2, "click", "btn", "type_setting")
                val intent = Intent().apply {
                    putExtra("pictures_count", settings.getPrefs().getInt(settings.keyPicturesCount, 10))
                    putExtra("column_row", settings.getPrefs().getInt(settings.keyColumnRow, 0))
                    putExtra("head_type", settings.getPrefs().getInt(settings.keyHeadType, 0))
                    putExtra("is_shoting", cameraMode == CameraMode.Mode_Shot && !LayoutStore.layouts.isEmpty())
                }
                LayoutConfigActivity.Launcher.launch(this@HomeActivity, layoutConfigLauncher, intent)
            }

            // The confirm dialog appears only when there are pictures to throw away.
            override fun onCancelShots() {
                Analytics.logEvent(2, "click", "btn", "continuous_photo_cancel")
                if (!LayoutStore.layouts.isEmpty()) {
                    showConfirmDialog("restore")
                    Analytics.logEvent(2, "show", "dialog", "cancel_photo_dialog")
                }
            }

            // The free-use gate applies only to the first picture of a sequence. Once pictures
            // exist, a non-VIP continues without it. A team whose VIP has expired is still sent to
            // team pay, even mid-sequence.
            override fun onShot() {
                if (isShotMode && LayoutStore.layouts.isEmpty()) {
                    Analytics.logEvent(2, "ck_continuous_take", "isvip", PayUtils2.isVip().toString())
                }
                if (PayUtils2.isVip()) {
                    startContinuousShot()
                } else if (TeamManager.hasTeam.get() && TeamManager.isTeamVipExpired()) {
                    TeamPayActivity.Launcher.launch(this@HomeActivity, true)
                } else if (!LayoutStore.layouts.isEmpty()) {
                    startContinuousShot()
                } else {
                    settings.requireFreeUseOrRun(this@HomeActivity, "shot_photo") {
                        startContinuousShot()
                    }
                }
            }

            override fun onAbandon() {
                showConfirmDialog("abandon")
                Analytics.logEvent(2, "show", "dialog", "cancel_photo")
            }

            // A collage needs at least two pictures. With fewer, a toast names the minimum of 2.
            override fun onComplete() {
                if (LayoutStore.layouts.size >= 2) {
                    saveShotPhotos(false)
                } else {
                    Toast.makeText(this@HomeActivity, getString(R.string.minimum_pictures, "2"), Toast.LENGTH_SHORT).show()
                }
            }

        }

        // Orientation position 0 sets rotation to 0°, position 1 to 270° and position 2 to 90°.
        // Any other position stores the new orientation but keeps the last rotation.
        binding.watermarkSuit.foregroundLayout.setOnOrientationChangedListener { orientation ->
            if (screenOrientation != orientation) {
                screenOrientation = orientation
                when (orientation.ordinal) {
                    0 -> {
                        binding.boxStack.rotation = 0.0F
                    }
                    1 -> {
                        binding.boxStack.rotation = 270.0F
                    }
                    2 -> {
                        binding.boxStack.rotation = 90.0F
                    }
                }
            }
        }
        // After the foreground redraws for a new orientation, its bitmap becomes the overlay. This
        // is skipped until the renderer is ready or when no bitmap is returned.
        binding.watermarkSuit.foregroundLayout.setOnOrientationChangedDrawListener {
            if (cameraXController.isRenderReady()) {
                binding.watermarkSuit.foregroundLayout.getBitmap()?.let { b -> cameraXController.setOverlayBitmap(b) }
            }
        }

        HomeViewModel.getInstance().time.observe(this) {
            onTimeChanged(it)
        }
        HomeViewModel.getInstance().syncServerTime()

        // With GPS off, the banner stub is inflated once and reused afterwards. Setting a null
        // click listener makes the banner clickable with no action, so taps on it don't reach the
        // preview.
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (!::viewNoLocationService.isInitialized) {
                viewNoLocationService = binding.stubPanel.inflate()
            }
            val noLocationView = viewNoLocationService

            noLocationView.setOnClickListener(null)

            val ivClose = noLocationView.findViewById<View>(R.id.ivClose)
            ivClose?.setOnClickListener {
                noLocationView.visibility = View.GONE
            }
            val tvLocationSetting = noLocationView.findViewById<View>(R.id.tvLocationSetting)
            tvLocationSetting?.setOnClickListener {
                locationSettingsLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }

        // The settings fragment goes in the drawer. The drawer panel is 77% of the screen width,
        // for example 1080 px gives 831 px.
        supportFragmentManager.beginTransaction().replace(R.id.settingsSlot, SettingFragmentView()).commit()
        (binding.previewFrame.layoutParams as DrawerLayout.LayoutParams).apply {
            val metrics = resources.displayMetrics
            width = (metrics.widthPixels * 0.77).toInt()
        }.also { binding.previewFrame.layoutParams = it }

        binding.sideDrawer.addDrawerListener(app.home.callbacks.DrawerOpenedListener(this@HomeActivity))
        // The callback is always enabled, so system back never finishes directly. Non-VIP users
        // get the subscribe page instead, and VIP users finish.
        onBackPressedDispatcher.addCallback(this@HomeActivity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!PayUtils2.isVip()) {
                    PayUtils2.openSubscribePage(this@HomeActivity, "home_exit", null)
                } else {
                    finish()
                }
            }
        })

        //获取屏幕宽度和高度
        val dm = DisplayMetrics()
        val woh = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        woh.defaultDisplay.getMetrics(dm)
        val screenWidth = dm.widthPixels
        val screenHeight = ScreenUtils.getScreenHeight(this)
        val sta = StatusBarUtils.getStatusBarHeight(this)
        val h = ScreenUtils.dpToPx(this, 68.0f)
        val bottomHeight =
            h - ScreenUtils.dpToPx(this, 48.0f)
        val bottomBarHeight = ScreenUtils.dpToPx(this, 134.0f)

        // The 3:4 preview is width/3*4 high, plus the status bar, the 68dp top bar and the 134dp
        // bottom bar. The 20dp between 68dp and 48dp is top space that can shrink.
        val bottomAndTopHeight = ((screenWidth / 3) * 4) + sta + h + bottomBarHeight

        // Shrink the elastic top space, or the preview itself, when the 3:4 layout doesn't fit
        if (screenHeight <= bottomAndTopHeight) {
            // Example at density 3 with a 72 px status bar and width 1080: 1440 + 72 + 204 + 402 =
            // 2118. A 2100 px screen gives extra 18, so the divider becomes 60 - 18 = 42. A 2000
            // px screen gives extra 118, so the divider is hidden and the preview becomes 1440 -
            // 58 = 1382.
            val extra = bottomAndTopHeight - screenHeight
            if (bottomHeight >= extra) {
                val layoutParams = binding.divider.layoutParams
                layoutParams.height = bottomHeight - extra
                binding.divider.layoutParams = layoutParams
            } else {
                //如果屏幕高度不够就把顶部遮盖掉
                binding.divider.visibility = View.GONE
                val layoutParams = binding.watermarkSuit.layoutParams
                layoutParams.height = (screenWidth / 3 * 4) - (extra - bottomHeight)
                binding.watermarkSuit.layoutParams = layoutParams
            }
        }
    }

    fun closeDrawer() {
        binding.sideDrawer.closeDrawers()
    }

    /**
     * Exactly one of the three labels is selected, chosen by the option's position. Any other
     * position leaves the current selection unchanged.
     */
    fun updateModeButtons(mode: DialogOption) {
        when (mode.ordinal) {
            0 -> {
                binding.titleText.isSelected = true
                binding.subtitleText.isSelected = false
                binding.hintText.isSelected = false
            }

            1 -> {
                binding.titleText.isSelected = false
                binding.subtitleText.isSelected = true
                binding.hintText.isSelected = false
            }

            2 -> {
                binding.titleText.isSelected = false
                binding.subtitleText.isSelected = false
                binding.hintText.isSelected = true
            }
        }
    }

    /**
     * Flash and grid icons are GONE when hidden, but the tab strip and thumbnail are INVISIBLE, so
     * they keep their space. Tab scrolling is enabled only while the controls are visible.
     */
    fun setTopControlsVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.flashIcon.visibility = View.VISIBLE
            binding.gridIcon.visibility = View.VISIBLE
            binding.tabScroller.visibility = View.VISIBLE
            binding.thumbnailImage.visibility = View.VISIBLE
        } else {
            binding.flashIcon.visibility = View.GONE
            binding.gridIcon.visibility = View.GONE
            binding.tabScroller.visibility = View.INVISIBLE
            binding.thumbnailImage.visibility = View.INVISIBLE
        }
        binding.tabSwitch.setScrollEnable(isVisible)

    }

    /**
     * The status text shows pictures taken out of the saved picture count. The "full" label is
     * worked out whether or not the panel is shown. While the panel is shown, tab scrolling is off
     * and the tab strip and thumbnail are hidden.
     */
    fun setShotPanelVisible(visible: Boolean) {
        binding.shotOptions.binding.groupRestore.visibility = if (visible) View.VISIBLE else View.GONE
        binding.groupBottom.visibility = if (visible) View.VISIBLE else View.GONE
        binding.statusLabel.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            binding.statusLabel.text = getString(R.string.shot_drag_details,
                LayoutStore.layouts.size.toString(),
                settings.getPrefs().getInt(settings.keyPicturesCount, 10).toString()
            )
        }
        // Shown once the configured number of pictures has been taken
        val isFull = LayoutStore.current != null && LayoutStore.layouts.size >= (LayoutStore.current?.count ?: 0)
        binding.shotOptions.binding.label.visibility = if (isFull) View.VISIBLE else View.GONE
        binding.tabScroller.visibility = if (visible) View.INVISIBLE else View.VISIBLE
        binding.tabSwitch.setScrollEnable(!visible)
        binding.thumbnailImage.visibility = if (visible) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Read when the editor opens and closes and when a collage is saved. Reading it before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var watermarkData: WatermarkRecord

    /**
     * Non-null while an editor is open. showWatermarkEditor opens a new one only when this is
     * null, so at most one editor exists at a time.
     */
    private var watermarkEditDialog: WatermarkEditDialog? = null

    /** The open edit dialog, which listens to its own layout; the callbacks update it or let it go. */
    internal var watermarkLayoutListener: WatermarkEditDialog?
        get() = watermarkEditDialog
        set(value) {
            watermarkEditDialog = value
        }

    /**
     * 连拍到保存的处理
     */
    fun saveShotPhotos(isSaveAll: Boolean) {
        val scope = lifecycleScope
        val main = Dispatchers.Main
        scope.launch(main) {
            showLoading()
            val config = LayoutStore.current
            val render: Bitmap? =
                if (config == null) null else CollageLayout.renderCollage(
                    this@HomeActivity,
                    config.headType.layoutRes,
                    LayoutStore.layouts,
                    config.columnRowType.columnCount,
                    ScreenUtils.dpToPx(this@HomeActivity, 7f),
                    ScreenUtils.dpToPx(this@HomeActivity, 10f),
                    ScreenUtils.dpToPx(this@HomeActivity, 12f),
                    Color.LTGRAY
                )
            var bmpName = ""

            val uri: Uri? =
                if (render == null) null else ImageSaver.saveBitmap(this@HomeActivity, render) { name ->
                    bmpName = name
                }

            // Analytics, saving the watermark and opening the result page happen only when the
            // save returned a URI.
            if (uri != null) {
                Analytics.logEvent(2, "save_photo_ss", "type", watermarkType.toString())
                Analytics.logEvent(2, "success", "photo_save", isSaveAll.toString())
                Analytics.logEvent(3, "use_template_take_photo", "type", TemplateTypeLabels.labelOf(watermarkType))
                viewModel.saveWatermark(watermarkData)
                PhotoResultActivity.Launcher.start(this@HomeActivity, uri)
            }
            LayoutStore.layouts.clear()
            binding.boxStack.clear()
            setShotPanelVisible(false)
        }.invokeOnCompletion {
            hideLoading()
        }
    }

    /**
     * The default texts are set first. "restore" and "abandon" attach the same confirm action,
     * which clears the pictures and the grid and hides the panel. They differ only in their texts.
     * Any other type shows the default texts with no button listeners.
     */
    private fun showConfirmDialog(type: String) {
        val dialog = BaseDialog(this)
        val confirmDialogBinding = ConfirmDialogBinding.inflate(layoutInflater)
        confirmDialogBinding.title.text = this.getString(R.string.confirm_cancel_cancel)
        confirmDialogBinding.content.text = this.getString(R.string.confirm_cancel_content)
        confirmDialogBinding.btnCancel.text = this.getString(R.string.confirm_cancel_sure)
        confirmDialogBinding.btnConfirm.text = this.getString(R.string.give_up)
        if (type == "restore") {
            confirmDialogBinding.title.text = this.getString(R.string.confirm_cancel_cancel)
            confirmDialogBinding.content.text = this.getString(R.string.confirm_cancel_content)
            confirmDialogBinding.btnCancel.setOnClickListener {
                dialog.dismiss()
            }
            confirmDialogBinding.btnConfirm.setOnClickListener {
                LayoutStore.layouts.clear()
                binding.boxStack.clear()
                dialog.dismiss()
                setShotPanelVisible(false)
            }
        } else if (type == "abandon") {
            confirmDialogBinding.title.text = this.getString(R.string.cancel_photo)
            confirmDialogBinding.content.text = this.getString(R.string.cancel_photo_content)
            confirmDialogBinding.btnCancel.setOnClickListener {
                dialog.dismiss()
            }
            confirmDialogBinding.btnConfirm.setOnClickListener {
                LayoutStore.layouts.clear()
                binding.boxStack.clear()
                dialog.dismiss()
                setShotPanelVisible(false)
            }
        }
        dialog.container!!.addView(confirmDialogBinding.root)
        dialog.show()
    }

    private fun onFilterTypeSelected(type: FilterType) {
        filterType = type
        cameraXController.setFilter(type)
    }

    /**
     * Inflated in initView only when GPS is off, so every reader checks isInitialized first.
     */
    private lateinit var viewNoLocationService: View

    @Subscribe
    fun updateTeamVipState(updateTeamVipState: TeamChangedEvent) {
    }

    /**
     * column and headType are positions in the enum lists. After the config is replaced, the grid
     * is rebuilt and shown with the current picture count, so pictures already taken stay counted
     * when the settings change mid-sequence.
     */
    fun applyShotConfig(pictures: Int, column: Int, headType: Int) {
        val colType = ColumnRowType.values()[column]
        val head = HeadType.values()[headType]
        LayoutStore.current =
            LayoutConfig(
                pictures, // 拍照模式设置MAX数量预设值
                colType,
                head
            )

        binding.boxStack.setup(colType.columnCount, pictures, head.layoutRes)
        binding.boxStack.updateCount(LayoutStore.layouts.size)
    }

    /**
     * The result has the background's size. The foreground is drawn at the origin on top, so any
     * part of it beyond the background is cut off. A null background gives null.
     */
    fun mergeBitmaps(background: Bitmap?, foreground: Bitmap): Bitmap? {
        var result: Bitmap? = null
        if (background != null) {
            result = Bitmap.createBitmap(background.width, background.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            canvas.drawBitmap(background, 0.0F, 0.0F, null)
            canvas.drawBitmap(foreground, 0.0F, 0.0F, null)
            canvas.save()
            canvas.restore()
        }
        return result
    }

    private fun isVip(): Boolean {
        return PayUtils2.isVip()
    }

    /**
     * The lambda given with the media request refreshes the permission hint. Once access is
     * granted, the system picker opens on external images, and the result goes to albumLauncher.
     */
    fun openAlbum() {
        PermissionHelper.requestPermission(
            this,
            PermissionRequest(PermissionHelper.MEDIA, { updatePermissionHint() }),
            {
                albumLauncher.launch(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
            }
        )
    }

    private fun requestLocationPermission() {
        PermissionHelper.requestPermission(
            this,
            PermissionRequest(PermissionHelper.LOCATION, RequestLocationPermissionAction(this), { updateLocationInfo() }),
            { updateLocationInfo() }
        )
    }

    /**
     * Only a BaseWatermarkView supplies info and a type id, which otherwise stays 0. Nothing
     * happens while an editor is already open. The touch handles stay off until the editor closes.
     */
    private fun showWatermarkEditor(view: View) {
        var typeId = 0
        var watermarkInfo: WatermarkInfo? = null
        if (view is BaseWatermarkView<*>) {
            watermarkInfo = view.watermarkInfo
            typeId = watermarkInfo.type
        }
        if (watermarkEditDialog == null) {
            val timeProperty = watermarkInfo?.parts?.firstOrNull { it.type == PropertyType.Time }
            // The editor opens showing the current time from HomeViewModel, not the time stored in
            // the watermark info.
            if (timeProperty != null) {
                timeProperty.value = HomeViewModel.getInstance().time.value.toString()
            }
            // The watermark shown on opening: closing without saving puts it back.
            val openedInfo = Ref.ObjectRef<WatermarkInfo>().apply { element = watermarkInfo }
            val saveCallback = WatermarkSaveCallback(this, openedInfo)
            // A size change from the editor is applied first, and then the overlay is captured
            // again to match.
            watermarkEditDialog = WatermarkEditDialog(this, viewModel) {
                WatermarkSizeCallback(this).invoke(it)
                captureForeground()
            }.also {
                it.changeCallback = saveCallback
                it.onDismiss = {
                    // Closed without saving: the same handler restores the watermark and lets the
                    // editor go.
                    if (watermarkEditDialog != null) saveCallback(false, watermarkData)
                    updateLocationInfo()
                }
            }
            // Edits clear the watermark selection before HomeEditCallback runs. The list callback
            // gets the type id of the tapped view.
            watermarkEditDialog?.show(
                ArrayList(watermarkInfo!!.toEditItems()),
                watermarkData,
                { type, text, allowKeyboard ->
                    binding.watermarkSuit.cancelSelection()
                    HomeEditCallback(this).invoke(type, text, allowKeyboard)
                },
                WatermarkListCallback(this, Ref.IntRef().apply { element = typeId }),
                LocationPermissionCheck(this)
            )
            binding.watermarkSuit.foregroundLayout.setOnTouchHandleEnable(false)
            Analytics.logEvent(2, "show", "page", "watermark_edit_dialog")
        }
    }

    /**
     * The sheet's height callback fills dialogHeight, which WatermarkUpdateCallback then reads
     * when a template is picked. The hide action and its flag run on every dismiss.
     */
    private fun showWatermarkPicker() {
        val dialogHeight = Ref.IntRef()
        val hidden = Ref.BooleanRef()
        // The overlay is re-captured on dismiss only when a watermark was picked. Other
        // dismissals leave the preview bitmap as it was.
        var changed = false
        val picker = WatermarkPickerSheet(this, viewModel, SelectDialogHeightCallback(this, dialogHeight))
        picker.onDismissed = {
            WatermarkHideAction(hidden, this).invoke()
            if (changed) {
                captureForeground()
            }
        }
        picker.onItemSelected = { type, record ->
            changed = true
            binding.watermarkSuit.cancelSelection()
            WatermarkUpdateCallback(this, dialogHeight).invoke(type, record)
        }
        picker.dialog.show()
    }

    /** Opens the app's photo picker; a picked photo goes on to the crop page. */
    fun openPhotoPicker() {
        PickerSetupAction(this).invoke()
    }

    companion object {
        /**
         * Static entry that forwards to the instance method.
         */
        fun openPhotoPicker(activity: HomeActivity) = activity.openPhotoPicker()
    }

    /**
     * Touch handles are turned off before the permission prompt so the watermark can't be dragged
     * during recording. The last lambda turns them back on, and stopping a recording turns them on
     * as well.
     */
    fun startRecordingWithPermission(onStart: () -> Unit) {
        binding.watermarkSuit.foregroundLayout.setOnTouchHandleEnable(false)
        PermissionHelper.requestPermissions(
            this,
            listOf(
                PermissionRequest(PermissionHelper.CAMERA, { updatePermissionHint() }),
                PermissionRequest(PermissionHelper.AUDIO),
                PermissionRequest(PermissionHelper.STORAGE)
            ),
            // The UI callback runs once the recording is requested.
            StartRecordingAction(this, onStart),
            { binding.watermarkSuit.foregroundLayout.setOnTouchHandleEnable(true) }
        )
    }

    /**
     * Needs camera and storage. CapturePhotoAction gets the activity, and the last lambda
     * refreshes the permission hint.
     */
    fun requestTakePhotoPermission() {
        PermissionHelper.requestPermissions(
            this,
            listOf(
                PermissionRequest(PermissionHelper.CAMERA),
                PermissionRequest(PermissionHelper.STORAGE)
            ),
            CapturePhotoAction(this),
            { updatePermissionHint() }
        )
    }

    /**
     * Same permission pair as a single photo, with CaptureShotAction adding to the sequence.
     */
    fun startContinuousShot() {
        PermissionHelper.requestPermissions(
            this,
            listOf(
                PermissionRequest(PermissionHelper.CAMERA, { updatePermissionHint() }),
                PermissionRequest(PermissionHelper.STORAGE)
            ),
            CaptureShotAction(this),
            { updatePermissionHint() }
        )
    }

    /**
     * Updates the watermark, then the open editor's time item. Types 0, 2, 4 and 6 use the full
     * weekday name with minutes, type 11 uses the short weekday with seconds, and all others use
     * the short weekday with minutes. Formatting uses the default locale. Once rendering is ready,
     * the overlay is captured again.
     */
    fun onTimeChanged(time: Long) {
        binding.watermarkSuit.updateTime(time)
        watermarkEditDialog?.let {
            val text = if (watermarkType == 2 || watermarkType == 0 || watermarkType == 4 || watermarkType == 6) {
                SimpleDateFormat("yyyy/MM/dd EEEE HH:mm").format(Date(time))
            } else if (watermarkType == 11) {
                SimpleDateFormat("yyyy/MM/dd EE HH:mm:ss").format(Date(time))
            } else {
                SimpleDateFormat("yyyy/MM/dd EE HH:mm").format(Date(time))
            }
            it.updateItem(PropertyType.Time, text, null)
        }
        if (cameraXController.isRenderReady()) {
            captureForeground()
        }
    }

    /**
     * Reads only the saved name, address and coordinates. A new fix must be saved before this
     * shows it.
     */
    fun updateLocationInfo() {
        val locationName = settings.getLocationName()
        val address = settings.getAddress()
        val latLng: Pair<Double, Double> = settings.getLatLng()
        binding.watermarkSuit.updateLocation(address, locationName, latLng)
    }

    /**
     * The bottom bar is visible exactly while camera permission is missing.
     */
    fun updatePermissionHint() {
        if (PermissionHelper.hasPermissions(this, PermissionHelper.CAMERA)) {
            binding.bottomBar.visibility = View.GONE
        } else {
            binding.bottomBar.visibility = View.VISIBLE
        }
    }

    /**
     * The icon follows flashOn. noTint clears any tint, and otherwise a fixed color tint is
     * applied. Every call in this class passes true.
     */
    fun setFlashIcon(flashOn: Boolean, noTint: Boolean) {
        val icon = if (!flashOn) R.drawable.ic_flash_off else R.drawable.ic_flash_on
        binding.flashIcon.setImageResource(icon)
        if (noTint) {
            binding.flashIcon.imageTintList = null
        } else {
            binding.flashIcon.imageTintList = ColorStateList.valueOf(-9803158)
        }
    }
}
