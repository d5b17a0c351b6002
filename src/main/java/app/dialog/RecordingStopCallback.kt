/*
 * Publishes a finished recording into shared media storage and hands back its Uri. For a non-null
 * path it launches a coroutine on the controller's context, which must be a LifecycleOwner. Below
 * Android Q it copies the file into a DCIM subfolder and waits for a media scan. Otherwise it
 * inserts a MediaStore row, streams the file in and clears the pending flag. The callback gets the
 * Uri, or null on failure, and a null path does nothing.
 */
package app.dialog

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.common.MediaUtils
import app.common.VideoScanListener
import com.torravia.cammark.camera.CameraController
import kotlinx.coroutines.launch
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.file.Files
import kotlin.coroutines.suspendCoroutine

class RecordingStopCallback(
    val controller: CameraController,
    val callback: (Uri?) -> Unit
) : (String?) -> Unit {

    override fun invoke(path: String?) {
        if (path != null) {
            (controller.context as LifecycleOwner).lifecycleScope.launch {
                val uri = controller.context.let {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        // 低版本
                        // 先把文件copy到公用目录，然后再扫描
                        val srcFile = File(path)
                        val destDirectory = File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                            MediaUtils.appName
                        )
                        // If the folder already exists, mkdirs returns false; the result is
                        // ignored.
                        destDirectory.mkdirs()

                        val dest = File(destDirectory, srcFile.name)
                        var fis: FileInputStream? = null
                        var bos: BufferedOutputStream? = null

                        try {
                            fis = FileInputStream(srcFile)
                            bos = BufferedOutputStream(FileOutputStream(dest))
                            var len: Int
                            val buf = ByteArray(1024)
                            // read returns -1 at end of file, so the loop stops on 0 or less, and
                            // each pass writes only the len bytes actually read.
                            while (fis.read(buf).also { len = it } > 0) {
                                bos.write(buf, 0, len)
                            }
                        } catch (e: Exception) {
                            // A failed copy is only logged, and the scan below still runs on
                            // whatever dest holds.
                            e.printStackTrace()
                        } finally {
                            try {
                                fis?.close()
                                bos?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }


                        // Suspends until the continuation handed to VideoScanListener is resumed,
                        // so the Uri it resumes with becomes this branch's result.
                        return@let suspendCoroutine<Uri?> { continuation ->
                            MediaScannerConnection.scanFile(
                                it,
                                arrayOf(dest.absolutePath),
                                arrayOf("video/*"),
                                VideoScanListener(continuation)
                            )
                        }
                    } else {
                        // 高版本
                        val srcFile = File(path)
                        try {
                            val contentValues = MediaUtils.buildContentValues(it, srcFile, System.currentTimeMillis())
                            val videoUri = it.contentResolver.insert(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                contentValues
                            )
                            // Copying into the inserted entry and deleting the source happen only
                            // when the app also targets Q or later.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                                && it.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q
                            ) {
                                // insert can return null; then !! throws and the catch below makes
                                // the result null.
                                val outputStream = it.contentResolver.openOutputStream(videoUri!!)
                                Files.copy(srcFile.toPath(), outputStream)
                                outputStream!!.close()
                                srcFile.delete()
                            }
                            // Clearing first makes the update touch only IS_PENDING, and setting
                            // it to 0 makes the entry visible to other apps.
                            contentValues.clear()
                            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                            it.contentResolver.update(videoUri!!, contentValues, null, null)

                            it.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, videoUri))
                            return@let videoUri
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return@let null
                    }

                }
                // Runs on the lifecycle scope's dispatcher, the main thread by default, once
                // either branch has produced its result.
                callback(uri)
            }
        }
    }
}
