package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps [view]'s content clear of the system bars of a page drawn under them: their insets become
 * the view's padding. The insets are returned unconsumed.
 */
class WindowInsetsListener(private val view: View) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // This replaces all four paddings of view, so padding set in the layout is lost. view need
        // not be the v the insets arrive on.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // The insets are returned unconsumed so child views still receive them.
        return insets
    }
}
