/*
 * Open base activity that lazily creates one PayListener for itself on first use. It exposes that
 * listener's show and hide as showLoading and hideLoading.
 */
package app.pay.ui2

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.pay.listener.PayListener

open class HostActivity : FragmentActivity() {

    companion object {
        const val DEFAULT_ID = 0
    }

    val listener by lazy { PayListener(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun showLoading() = listener.show()

    fun hideLoading() = listener.hide()
}
