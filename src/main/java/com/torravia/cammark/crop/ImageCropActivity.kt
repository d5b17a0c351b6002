/*
 * Shows a crop screen for an image URI passed in the intent. onCreate picks a timestamped temp
 * output file before super.onCreate, and initView reads both that file and the source URI.
 * initView loads the source into the crop view on a background pool. cropAndSave either crops to
 * PNG in the background or passes the source on unchanged. Either path opens WatermarkSaveActivity
 * with an "extra_image" URI and finishes with RESULT_OK.
 */
package com.torravia.cammark.crop

import app.pay.ui.ForwardingClickListener
import lifecycle.Analytics
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.Toast
import base.BaseActivity
import com.torravia.cammark.R
import com.torravia.cammark.watermark.WatermarkSaveActivity
import cropcallback.CropResultCallback
import cropmodel.CropImageState
import cropmodel.CropParams
import cropview.LoadBitmapListener
import databinding.ActivityImageCropBinding
import listeners.CropCheckedChangeListener
import tasks.CropBitmapTask
import tasks.LoadBitmapTask
import java.io.File
import java.text.SimpleDateFormat

class ImageCropActivity : BaseActivity() {
    /**
     * Both lateinit fields are assigned in onCreate; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var outputFile: File
    lateinit var fileUri: Uri

    override fun initView() {
        val appToolBar = binding.toolbar
        appToolBar.applyStatusBarHeight()
        appToolBar.setTitle(getString(R.string.str_image_crop))
        appToolBar.setTitleColor(Color.BLACK)
        val defaultFromStyle = Typeface.defaultFromStyle(Typeface.BOLD)
        appToolBar.setTitleTypeFace(defaultFromStyle)

        binding.cbOriginal.setOnCheckedChangeListener(CropCheckedChangeListener(this))
        binding.tvConfirm.setOnClickListener(
            ForwardingClickListener(
                1,
                this
            )
        )
        val cropImageView = binding.ucropView.cropImageView
        // The same limit is passed as both the width and the height bound.
        val maxBitmapSize = cropImageView.maxBitmapSize
        // THREAD_POOL_EXECUTOR lets this task run in parallel instead of queuing on AsyncTask's
        // serial default executor.
        LoadBitmapTask(
            cropImageView.context,
            fileUri,
            Uri.fromFile(outputFile),
            maxBitmapSize,
            maxBitmapSize,
            LoadBitmapListener(cropImageView)
        ).executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR
        )
    }

    override fun createContentView(): View {
        return binding.root
    }

    /**
     * Inflated on first access, whichever of initView or createContentView reaches it first.
     */
    val binding by lazy {
        ActivityImageCropBinding.inflate(layoutInflater)
    }

    fun cropAndSave(save2Album: Boolean) {
        // The false path crops the image; the true path forwards the uncropped source.
        if (!save2Album) {
            showLoading()
            val cropImageView = binding.ucropView.cropImageView
            val format = Bitmap.CompressFormat.PNG
            val callback = object : CropResultCallback {
                override fun onCropFailure(
                    throwable: Throwable
                ) {
                    // On failure the loading indicator is hidden and a toast is shown, but the
                    // activity stays open.
                    hideLoading()
                    Toast.makeText(
                        this@ImageCropActivity,
                        R.string.str_crop_failed,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onCropSuccess(resultUri: Uri) {
                    hideLoading()
                    val intent = Intent(this@ImageCropActivity, WatermarkSaveActivity::class.java)
                    intent.putExtra("extra_image", resultUri)
                    startActivity(intent)
                    setResult(RESULT_OK)
                    finish()
                }
            }
            // Pending runnables posted on the view under v and w are removed before the crop state
            // is read.
            cropImageView.removeCallbacks(cropImageView.v)
            cropImageView.removeCallbacks(cropImageView.w)
            cropImageView.setImageToWrapCropBounds(false)
            // Captures the scale and angle at this moment; later gestures do not affect this crop.
            val imageState = CropImageState(
                cropImageView.q,
                cropview.RectUtils.trapToRect(cropImageView.a),
                cropImageView.currentScale,
                cropImageView.currentAngle
            )
            val cropParams = CropParams(
                cropImageView.z,
                cropImageView.A,
                format,
                cropImageView.imageInputPath,
                cropImageView.imageOutputPath,
                cropImageView.exifInfo
            )
            // The input and output URIs are assigned after construction rather than passed to the
            // constructor.
            cropParams.inputUri = cropImageView.imageInputUri
            cropParams.outputUri = cropImageView.imageOutputUri
            CropBitmapTask(
                cropImageView.context,
                cropImageView.viewBitmap,
                imageState,
                cropParams,
                callback
            ).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR
            )
        } else {
            // No crop is done here: the original fileUri is forwarded.
            val intent = Intent(this, WatermarkSaveActivity::class.java)
            intent.putExtra("extra_image", fileUri)
            startActivity(intent)
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra yields Uri.EMPTY instead of throwing here.
        fileUri = intent.getParcelableExtra<Uri>("extra_uri") ?: Uri.EMPTY
        val appContext = applicationContext
        val cacheDir = externalCacheDir ?: filesDir
        var folder = File(cacheDir, "wmCamera")
        // If the folder cannot be created, the check below falls back to the application's
        // filesDir.
        if (!folder.exists() || folder.isFile) {
            folder.deleteOnExit()
            folder.mkdirs()
        }
        if (!folder.exists()) {
            folder = appContext.filesDir
        }
        // The name is the current time to the millisecond plus ".tmp", so it is unique only per
        // millisecond.
        outputFile = File(
            folder,
            SimpleDateFormat(
                "yyyy-MM-dd-HH-mm-ss-SSS", java.util.Locale.US
            ).format(System.currentTimeMillis()) + ".tmp"
        )
        // Runs after both fields are set, so code reached from super.onCreate can read them.
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Logs a page-show event on every resume, including returns from other screens.
        Analytics.logEvent(2, "show", "page", "crop_page")
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
