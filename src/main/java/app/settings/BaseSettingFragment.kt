package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** Base of the pages whose view the page inflates itself, in [inflateRootView]. */
abstract class BaseSettingFragment : Fragment() {

    abstract fun inflateRootView(): View

    /**
     * The inflater and container are not used, so the root takes no layout params from the
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateRootView()
}
