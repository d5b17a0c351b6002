/*
 * Supplies the default renewal page. newInstance stores the phone number in the arguments bundle,
 * and onCreate copies it into the inherited phoneNum. The factory overrides give the base class a
 * default cancel dialog and no loading dialog.
 */
package com.base.subscribe.template

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.base.subscribe.R
import com.base.subscribe.base.SubBaseCancelRenewalDialog
import com.base.subscribe.base.SubBaseRenewalFragment

open class SubDefaultRenewalFragment : SubBaseRenewalFragment() {

    override fun createCancelRenewalDialog(): SubBaseCancelRenewalDialog {
        // Builds the dialog on the host context from requireContext, which throws when the
        // fragment is not attached.
        return SubDefaultCancelRenewalDialog(requireContext())
    }

    override fun createLoadingDialog(): Dialog? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments and a missing key both give an empty string, so phoneNum is never null
        // here.
        phoneNum = arguments?.getString("FragmentRenewalManagerPhoneNum", "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.template_fragment_sub_renewal, container, false)
    }

    override fun fetchDataSuccess() {

    }

    override fun fetchDataFailed() {

    }


    companion object {
        /**
         * The number travels in the arguments bundle rather than a field, so it survives the
         * framework recreating the fragment, which the pager adapter may do.
         */
        fun newInstance(phoneNum: String): SubDefaultRenewalFragment {
            val subRenewalFragment = SubDefaultRenewalFragment()
            val bundle = Bundle()
            bundle.putString("FragmentRenewalManagerPhoneNum", phoneNum)
            subRenewalFragment.arguments = bundle
            return subRenewalFragment
        }
    }
}
