/*
 * Shows the image passed in the launching intent under an editable watermark, and drives editing,
 * time updates, location refresh and an optional upload. onCreate reads the image Uri before
 * super.onCreate, and initView then loads it, wires click listeners, builds the first watermark
 * view and records it as watermarkData. Tapping an editable watermark opens a WatermarkEditDialog2
 * held in watermarkController, and no second dialog opens while that field is non-null. Time
 * changes from HomeViewModel update the watermark view and, while a dialog is open, its Time item.
 * onResume refreshes location when permission is held, otherwise fills the watermark from stored
 * preferences.
 */
package com.torravia.cammark.watermark

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import lifecycle.Analytics
import app.common.Resource
import app.common.StatusBarUtils
import app.location.LocationRequester
import filter.ActionClickListener
import app.subscribe.dialogs.SwitchClickListener
import app.ui.binding.WatermarkEditorBinding
import app.watermark.ActivityRefreshAction
import base.BaseActivity as BaseWatermarkActivity
import app.watermark.DegreeChangeListener
import app.watermark.DialogTextFactory
import app.watermark.LocationPermissionCheck
import app.watermark.LocationReceivedHandler
import app.watermark.LocationResultCallback
import app.watermark.SaveDialogLauncher
import app.watermark.TextEditResultCallback
import app.watermark.WatermarkDataHandler
import app.watermark.WatermarkItemClickHandler
import app.watermark.WatermarkListUpdater
import app.watermark.WatermarkNameHandler
import app.watermark.WatermarkSaveResultCallback
import app.watermark.edit.toEditItems
import app.watermark.edit.WatermarkEditDialog2
import app.watermark.model.LastUsedWatermarkData
import app.watermark.model.WatermarkRecord
import app.watermark2.BaseWatermarkView
import app.watermark2.PropertyType
import app.watermark2.WatermarkInfo
import app.subscribe.dialogs.ActionClickListener as ClickDispatcher
import camera.ui.ClickRouter
import com.bumptech.glide.Glide
import com.torravia.cammark.home.HomeViewModel
import com.torravia.cammark.team.UploadViewModel
import com.torravia.cammark.watermark.ui.WatermarkEditViewModel
import data.prefs.AppPreferences
import com.torravia.cammark.BuildConfig
import permission.PermissionHelper
import permission.PermissionRequest
import util.Base64Utils
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

class WatermarkSaveActivity : BaseWatermarkActivity() {
    companion object {}

    /**
     * Set in onCreate from the "extra_image" extra, falling back to Uri.EMPTY when the extra is
     * absent.
     */
    lateinit var imageUri: Uri
    /**
     * Non-null while an edit dialog is open; the tap handler checks it before opening a dialog,
     * and updateTime uses it to refresh the dialog's Time item.
     */
    internal var watermarkController: WatermarkEditDialog2? = null
    /**
     * Assigned in initView from the first created watermark, then passed to the edit dialog and to
     * the data handler on dismiss.
     */
    lateinit var watermarkData: WatermarkRecord

    val uploadViewModel: UploadViewModel by viewModels()
    val watermarkEditViewModel: WatermarkEditViewModel by viewModels { WatermarkEditViewModel.Factory(application) }

    val binding: WatermarkEditorBinding by lazy { WatermarkEditorBinding.inflate(layoutInflater) }

    /**
     * Last type reported by the type-selected listener, -1 until one arrives; updateTime uses it
     * to choose the weekday format.
     */
    var curWatermarkType = -1
    /**
     * Decides whether the first upload attempt in uploadBitmap includes the stored email.
     */
    var watermarkTemplateVisible = true

    /**
     * These launchers are registered in property initializers, during construction, because the
     * Activity Result API requires registration before the activity is started.
     */
    val saveResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), WatermarkSaveResultCallback(this))
    val refreshLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityRefreshAction(this))
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LocationResultCallback(this))
    val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TextEditResultCallback(this))

    fun requestLocationPermission() {
        PermissionHelper.request(
            this,
            PermissionRequest(PermissionHelper.locationPermissions, SaveDialogLauncher(this)),
            DialogTextFactory(this),
            false,
            108
        )
    }

    override fun createContentView(): View {
        // FLAG_SECURE keeps this window out of screenshots and screen recordings; it is added only
        // when DEBUG_LOG is false.
        if (!BuildConfig.DEBUG_LOG) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        return binding.root
    }

    override fun initView() {
        AppPreferences.getInstance(this).consumeFreeUse(this)

        // The divider's height is set to the status bar height, reserving that space at the top of
        // the layout.
        binding.divider.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)

        // The cast throws ClassCastException if backgroundLayout is not an ImageView.
        Glide.with(this).load(imageUri).into(binding.watermarkSuitView.backgroundLayout as ImageView)

        binding.previewImage.setOnClickListener(ClickRouter(1, this))
        binding.footerText.setOnClickListener(ClickDispatcher(3, this))
        binding.titleText.setOnClickListener(SwitchClickListener(this, 3))
        binding.subtitleText.setOnClickListener(ActionClickListener(3, this))

        binding.watermarkSuitView.apply {

            setOnWatermarkViewClickListener { watermarkView: BaseWatermarkView<*> ->
                // 类型为 5 的水印不可编辑
                if (watermarkView.watermarkInfo.type != 5) {
                    // The selection is cancelled on every tap on an editable watermark, even when
                    // a dialog is already open.
                    cancelSelection()
                    if (watermarkController == null) {
                        // The refs give the handlers below shared mutable slots:
                        // WatermarkListUpdater receives typeRef and WatermarkDataHandler receives
                        // infoRef.
                        val typeRef = Ref.IntRef()
                        val infoRef = Ref.ObjectRef<WatermarkInfo>()
                        val info = watermarkView.watermarkInfo
                        infoRef.element = info
                        typeRef.element = info.type
                        // Only the first Time part receives the current HomeViewModel time as
                        // unformatted toString() text; if there is no Time part, nothing changes.
                        val timeProperty = info.parts.firstOrNull { it.type == PropertyType.Time }
                        if (timeProperty != null) {
                            timeProperty.value = HomeViewModel.getInstance().time.value.toString()
                        }
                        // One handler serves as both changeCallback and dismiss action, so both
                        // paths work on the same infoRef.
                        val dataHandler = WatermarkDataHandler(this@WatermarkSaveActivity, infoRef)
                        watermarkController = WatermarkEditDialog2(
                            this@WatermarkSaveActivity,
                            watermarkEditViewModel,
                            DegreeChangeListener(this@WatermarkSaveActivity)
                        ).also {
                            it.changeCallback = dataHandler
                            // Closed without saving: the same handler restores the watermark and
                            // releases the controller.
                            it.onDismiss = { if (watermarkController != null) dataHandler(false, watermarkData) }
                        }
                        // The safe call always proceeds because the field was just assigned; the
                        // edit items are copied into a new ArrayList.
                        watermarkController?.show(
                            ArrayList(infoRef.element!!.toEditItems()),
                            watermarkData,
                            WatermarkItemClickHandler(this@WatermarkSaveActivity),
                            WatermarkListUpdater(this@WatermarkSaveActivity, typeRef),
                            LocationPermissionCheck(this@WatermarkSaveActivity)
                        )
                        // Cleared once the dialog is shown; this activity never sets it back to
                        // true.
                        foregroundLayout.ready = false
                        Analytics.logEvent(2, "show", "page", "watermark_edit_dialog")
                    }
                }
            }

            setOnWatermarkTypeSelectedListener { type -> curWatermarkType = type }

            setOnTimeUpdateListener { time -> this@WatermarkSaveActivity.updateTime(time) }
        }

        // Runs before watermarkData is built, because that reads watermarkSuitView.watermarkInfo;
        // the snapshot carries the current time in milliseconds.
        binding.watermarkSuitView.createWatermarkView(0, null)
        watermarkData = LastUsedWatermarkData(binding.watermarkSuitView.watermarkInfo, System.currentTimeMillis())

        HomeViewModel.getInstance().time
            .observe(this) { time ->
                if (time > 0L) {
                    updateTime(time)
                }
            }
    }

    fun updateTime(time: Long) {
        binding.watermarkSuitView.updateTime(time)
        watermarkController?.let { dialog ->
            val text = if (curWatermarkType == 2 || curWatermarkType == 0 || curWatermarkType == 4 || curWatermarkType == 6) {
                SimpleDateFormat("yyyy/MM/dd EEEE HH:mm").format(Date(time))
            } else {
                SimpleDateFormat("yyyy/MM/dd EE HH:mm").format(Date(time))
            }
            dialog.updateItem(PropertyType.Time, text, null)
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs each time the activity returns to the foreground, so this location or
        // preference refresh repeats on every return.
        if (PermissionHelper.hasPermissions(this, PermissionHelper.locationPermissions)) {
            LocationRequester.locate(this, null, LocationReceivedHandler(this), WatermarkNameHandler(this))
        } else {
            loadWatermarkInfo()
        }
    }

    fun loadWatermarkInfo() {
        // If getInstance returns null, all three values are null; they are passed on as email,
        // avatar and location, in that order.
        val userId = AppPreferences.getInstance(this)?.avatar
        val userEmail = AppPreferences.getInstance(this)?.email
        val location = AppPreferences.getInstance(this)?.location
        binding.watermarkSuitView.applyUserInputs(userEmail, userId, location)
    }

    fun uploadBitmap(bitmap: Bitmap, filename: String) {
        val preferences = AppPreferences.getInstance(this)
        // Uploads only when preferences exist and the flag under regionKey is true; otherwise the
        // method does nothing.
        if (preferences != null && preferences.getBoolean2(preferences.regionKey, false)) {
            var stream: ByteArrayOutputStream? = null
            val encoded = try {
                stream = ByteArrayOutputStream()
                // Quality 100 is the highest JPEG quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                stream.flush()
                stream.close()
                val bitmapBytes = stream.toByteArray()
                Base64Utils.encode(bitmapBytes)
            } catch (e: IOException) {
                // On IOException the encoded text is empty, and the upload still runs with that
                // empty payload.
                e.printStackTrace()
                ""
            } finally {
                // Closing a ByteArrayOutputStream has no effect, so flushing and closing again
                // here after the try block is harmless.
                try {
                    stream?.flush()
                    stream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // If there is no comma, indexOf returns -1 and +1 gives 0, keeping the whole string;
            // for "head,DATA" only "DATA" remains.
            val base64 = encoded.substring(encoded.indexOf(",") + 1)
            // When watermarkTemplateVisible is false, or no email is stored, the first attempt
            // sends an empty email.
            val userEmail = if (watermarkTemplateVisible) AppPreferences.getInstance(this)?.email ?: "" else ""
            uploadViewModel.uploadImage(base64, filename, userEmail) { result ->
                // 结果不是成功时，附带用户邮箱再次上传
                if (result !is Resource.Success) {
                    // The retry sends the stored email whatever watermarkTemplateVisible is, and
                    // reports to SaveResultToastListener, so each call makes at most two uploads.
                    uploadViewModel.uploadImage(
                        base64,
                        filename,
                        AppPreferences.getInstance(this)?.email ?: "",
                        SaveResultToastListener(this)
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // API 33 added the typed getParcelableExtra overload; older versions use the untyped one.
        imageUri = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("extra_image", Uri::class.java) ?: Uri.EMPTY
        } else {
            intent.getParcelableExtra<Uri>("extra_image") ?: Uri.EMPTY
        }
        // imageUri is assigned before this call, so the field is already set if the base class
        // calls initView during super.onCreate.
        super.onCreate(savedInstanceState)
    }

}
