package com.torravia.cammark

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.crash.report.CrashConfig
import com.callaren.phonelogin.PhoneLoginHelper
import com.sun.net.httpserver.HttpServer
import com.torravia.cammark.home.HomeActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer
import java.io.File

/**
 * Not a test: starts the app in its host as a phone would, against the stand-in server on loopback, and
 * writes a screenshot of each page it reaches to target/app-run/ (the consent dialog, the guide a first start
 * shows, then home).
 * Run it with `mvn -B test -Dtest=AppRun`; `mvn -B test` leaves it out (its name is not a test's).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class AppRun {
    companion object {
        private lateinit var server: HttpServer
        private val base get() = StubServer.baseUrl(server)

        /** Before the app is created: the pay client and the app server's client read these when they first call. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Set before any app code runs, since the clients read these properties when they
            // first call.
            server = StubServer.start()
            System.setProperty("pay.server", base)
            System.setProperty("app.server", base)
            System.setProperty("report.server", base)
            // Crash uploads go to the same local server.
            CrashConfig.uploadUrl = "$base/kv"
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop(0)
    }

    @Test
    fun run() {
        val out = File("target/app-run").apply { mkdirs() }
        // Starting the launcher shows the consent dialog.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val consent = ShadowDialog.getLatestDialog()
        save(consent.window!!.decorView, File(out, "1-consent.png"))

        // The login client below is set after this click, so its values replace what consent set
        // up.
        consent.findViewById<TextView>(R.id.cac_privacy_cancel).performClick()
        // The login client, set up by consent: its server and the key the stand-in takes phone numbers with.
        PhoneLoginHelper.mRetrofit = Retrofit.Builder().baseUrl("$base/").addConverterFactory(GsonConverterFactory.create()).build()
        PhoneLoginHelper.loginSecret = "0123456789abcdef"
        // A first start shows the guide; its button goes on to home.
        val guide = Robolectric.buildActivity(GuideActivity::class.java, awaitStarted(launcher)).setup().visible().get()
        save(guide.window.decorView, File(out, "2-guide.png"))
        guide.findViewById<View>(R.id.start_button).performClick()
        // visible() attaches the window, so the page can draw with real sizes.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(guide).nextStartedActivity).setup().visible().get()
        // Runs queued work so home's content is in place before it is drawn.
        shadowOf(Looper.getMainLooper()).idle()
        save(home.window.decorView, File(out, "3-home.png"))
        println("screenshots in ${out.absolutePath}")
    }

    /** Lays the view out on the configured screen, if it is not yet, and writes what it draws. */
    private fun save(view: View, file: File) {
        val metrics = view.resources.displayMetrics
        // A width of 0 means never laid out, as with a dialog's decor view. AT_MOST lets a dialog
        // keep its own height.
        if (view.width == 0) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        // createBitmap throws on a zero width or height, so the view must be laid out first.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        // PNG is lossless, so the quality argument of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
