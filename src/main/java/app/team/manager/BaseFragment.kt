package app.team.manager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the team screens' pages: the page's view is rootView and initView runs once it is
 * created; arguments, when given, are handed to handleArguments first.
 */
abstract class BaseFragment : Fragment() {

    abstract val rootView: View

    abstract fun initView()

    open fun handleArguments(arguments: Bundle) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments reach handleArguments here, before any view exists, so they are in place
        // before initView runs.
        arguments?.let { handleArguments(it) }
    }

    /**
     * Returns rootView itself; inflater and container go unused and the view is not attached here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = rootView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
