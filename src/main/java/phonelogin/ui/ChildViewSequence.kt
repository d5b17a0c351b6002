/*
 * Lazily walks a view tree depth-first in pre-order, yielding each view before its descendants and
 * the children in index order.
 */
package phonelogin.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

fun View.childViewSequence(): Sequence<View> = sequence {
    yield(this@childViewSequence)
    if (this@childViewSequence is ViewGroup) {
        for (child in this@childViewSequence.children) yieldAll(child.childViewSequence())
    }
}
