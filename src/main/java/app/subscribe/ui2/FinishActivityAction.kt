/*
 * Finishes the fragment's host activity; requireActivity throws if the fragment is detached.
 */
package app.subscribe.ui2

import app.pay.ui.SingleProductFragment

/**
 * 退出页面操作 Action 处理类
 */
class FinishActivityAction(private val fragment: SingleProductFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().finish()
    }
}
