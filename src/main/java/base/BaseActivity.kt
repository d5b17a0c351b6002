package base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import phonelogin.ui.LoadingDialog

/**
 * Base of the app's screens: onCreate sets the view from createContentView and then calls initView,
 * so a subclass that needs fields in initView sets them before super.onCreate.
 */
abstract class BaseActivity : AppCompatActivity() {

    private var loadingDialog: LoadingDialog? = null

    abstract fun createContentView(): View

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is set before initView, so initView can find its views.
        setContentView(createContentView())
        initView()
    }

    /**
     * One loading dialog per screen; a second call while it shows does nothing more.
     */
    fun showLoading() {
        // Created on first use and kept for the screen's life.
        val dialog = loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }
        // This guard keeps a second call from showing it again.
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun hideLoading() {
        // Does nothing if no dialog was ever made.
        loadingDialog?.dismiss()
    }
}
