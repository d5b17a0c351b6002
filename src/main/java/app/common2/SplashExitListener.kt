/*
 * Acts as a TextInputLayout length counter that returns 0 for a null editable. It is also a splash
 * exit listener that runs a 300 ms animator from 1 to 0, with two listeners that both hold the
 * splash view provider.
 */
package app.common2

import android.animation.ValueAnimator
import android.text.Editable
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import com.google.android.material.textfield.TextInputLayout

class SplashExitListener : SplashScreen.OnExitAnimationListener, TextInputLayout.LengthCounter {
    override fun countLength(editable: Editable?): Int {
        return editable?.length ?: 0
    }

    override fun onSplashScreenExit(screenViewProvider: SplashScreenViewProvider) {
        val anima = ValueAnimator.ofFloat(1.0f, 0.0f)
        anima.duration = 300L
        anima.addListener(com.torravia.cammark.SplashExitListener(screenViewProvider))
        anima.addUpdateListener(ClientConfig(screenViewProvider))
        anima.start()
    }
}
