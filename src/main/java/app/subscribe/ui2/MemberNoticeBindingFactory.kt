/*
 * Inflates a new DialogProtocolBinding from the dialog's layout inflater each time it is invoked.
 */
package app.subscribe.ui2

import subscribe.ui.ProtocolDialog

/**
 * 负责延迟初始化会员须知对话框视图绑定对象
 */
class MemberNoticeBindingFactory(
    private val owner: ProtocolDialog
) : () -> DialogProtocolBinding {
    override fun invoke(): DialogProtocolBinding {
        return DialogProtocolBinding.inflate(owner.layoutInflater)
    }
}
