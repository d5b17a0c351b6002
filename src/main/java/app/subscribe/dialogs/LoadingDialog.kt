/*
 * Shows a loading dialog that ignores outside touches and plays a Lottie animation from an asset
 * file. The animation loops without end because repeatCount is -1, and it runs 1.4 times faster
 * than normal.
 */
package app.subscribe.dialogs

import android.content.Context
import android.os.Bundle
import com.airbnb.lottie.LottieAnimationView
import com.base.subscribe.R
import app.ui.dialog.BaseDialog

class LoadingDialog(context: Context) : BaseDialog(context, R.style.AppDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setCanceledOnTouchOutside(false)
        setContentView(R.layout.loading_dialog_layout)
        val lottie = findViewById<LottieAnimationView>(R.id.upload_lottie_animate)
        lottie.setAnimation("lottie_tts_loading.json")
        lottie.repeatCount = -1
        lottie.speed = 1.4f
        lottie.playAnimation()
    }
}
