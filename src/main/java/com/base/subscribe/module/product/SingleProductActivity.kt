/*
 * Hosts a single SingleProductFragment built from the intent's extras. After recreation it reuses
 * the fragment the manager restored instead of adding a second one.
 */
package com.base.subscribe.module.product

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.base.subscribe.R

import app.pay.ui.SingleProductFragment

import app.subscribe.ui2.CommonUtils
import app.subscribe.ui2.ConstraintRootViewBinding

class SingleProductActivity : AppCompatActivity() {

    lateinit var mFragment: SingleProductFragment

    /**
     * super is not called, so Back only finishes the host activity while mFragment.isSubscribing
     * is true; otherwise the press is ignored.
     */
    override fun onBackPressed() {
        if (mFragment.isSubscribing) {
            mFragment.requireActivity().finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        CommonUtils.setStatusBarStyle(window, true)

        ConstraintRootViewBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        intent?.getStringExtra("source")

        // A saved instance state brings the fragment back in the container, and reusing it keeps
        // one copy and keeps mFragment pointing at the fragment on screen.
        val restored = supportFragmentManager.findFragmentById(R.id.fragment_container) as? SingleProductFragment
        if (restored != null) {
            mFragment = restored
        } else {
            mFragment = SingleProductFragment.newInstance(intent.extras)

            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, mFragment)
                .commit()
        }
    }

}
