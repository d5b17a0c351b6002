package app.pay.ui

import android.view.View

/**
 * Click listener of the agree tick on the single product page: each tap flips the tick's selected
 * state, which stands for the user's consent.
 */
class BannerItemBinding : View.OnClickListener {
    override fun onClick(v: View) {
        // Nothing else is stored: the view's selected flag is the consent itself.
        v.isSelected = !v.isSelected
    }
}
