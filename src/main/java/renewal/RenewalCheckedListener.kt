/*
 * Switches the renewal screen between its two tabs. Checking rbAutoRenewal shows the top-left
 * image, hides the top-right one and moves the pager to page 0; rbOpenRecord does the reverse with
 * page 1. Pages change without smooth scrolling, and any other id leaves the screen unchanged.
 */
package renewal

import android.view.View
import android.widget.RadioGroup
import com.base.subscribe.R
import com.base.subscribe.module.renewal.RenewalManagerActivity

class RenewalCheckedListener(
    val activity: RenewalManagerActivity
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rbAutoRenewal -> {
                activity.mBinding.ivRenewalTopLeft.visibility = View.VISIBLE
                activity.mBinding.ivRenewalTopRight.visibility = View.GONE
                activity.mBinding.viewPager.setCurrentItem(0, false)
            }

            R.id.rbOpenRecord -> {
                activity.mBinding.ivRenewalTopLeft.visibility = View.GONE
                activity.mBinding.ivRenewalTopRight.visibility = View.VISIBLE
                activity.mBinding.viewPager.setCurrentItem(1, false)
            }
        }
    }
}
