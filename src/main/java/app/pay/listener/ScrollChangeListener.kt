/*
 * Passes each new vertical scroll offset of the observed view to the fragment's
 * updateStatusBarStyle; horizontal and previous offsets are ignored.
 */
package app.pay.listener

import android.view.View
import com.common.pay.ui.SubMultiProductsFragment

class ScrollChangeListener(val fragment:SubMultiProductsFragment):
    View.OnScrollChangeListener{
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        fragment.updateStatusBarStyle(scrollY)
    }
}
