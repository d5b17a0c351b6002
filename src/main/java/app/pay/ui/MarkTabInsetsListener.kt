/*
 * Uses one stored object in two roles. As a window-insets listener it treats the object as a View
 * and resizes it. As a TabLayoutMediator strategy it treats the same object as MarkListActivity
 * and reads tab titles from its strings. Each role works only if the constructor argument is of
 * the matching type.
 */
package app.pay.ui

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.torravia.cammark.watermark.MarkListActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torravia.cammark.R

class MarkTabInsetsListener : OnApplyWindowInsetsListener, TabLayoutMediator.TabConfigurationStrategy {
    private val view : KeyEvent.Callback

    constructor(view : KeyEvent.Callback) : super() {
        this.view = view

    }

    // 将控件高度设为状态栏的高度
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val target = this.view as View
        val params = target.layoutParams as ViewGroup.MarginLayoutParams
        // The height comes from the top system-window inset; the view's margins are left as they
        // are.
        params.height = insets.systemWindowInsetTop
        target.layoutParams = params
        return insets
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = this.view as MarkListActivity
        // Positions other than 0 and 1 keep this empty title.
        var title = ""
        if(position == 0) {
            title = activity.getString(R.string.pzsjdk_mark_list_all)
        }
        else if(position == 1) {
            title = activity.getString(R.string.pzsjdk_mark_list_custom)
        }

        tab.setText(title)
    }
}
