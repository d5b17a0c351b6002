/*
 * Shows a loading dialog with a Lottie animation that touches outside it cannot close. Both show
 * and dismiss do nothing once the owning Activity is finishing or destroyed. dismiss can only stop
 * the animation after onCreate has looked up its view.
 */
package phonelogin.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.callaren.phonelogin.R

/**
 * 自定义加载Dialog
 */
class LoadingDialog(context: FragmentActivity) : Dialog(context, R.style.pl_customDialog) {

    private var animationView: LottieAnimationView? = null

    override fun dismiss() {
        if (context is Activity) {
            // Showing or dismissing against the window of a finishing or destroyed Activity can
            // fail, so the call is skipped entirely.
            if ((context as Activity).isFinishing || (context as Activity).isDestroyed) {
                return
            }
        }
        // A BadTokenException from a window that is already gone is swallowed so it does not reach
        // the caller.
        try {
            animationView?.cancelAnimation()
            super.dismiss()
        } catch (e: WindowManager.BadTokenException) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.pl_loading_dialog_layout)
        // animationView stays null until this runs, so a dismiss before onCreate skips the cancel.
        animationView = findViewById(R.id.upload_lottie_animate)
    }

    override fun show() {
        if (context is Activity) {
            if ((context as Activity).isFinishing || (context as Activity).isDestroyed) {
                return
            }
        }
        try {
            super.show()
        } catch (e: WindowManager.BadTokenException) {
        }
    }
}
