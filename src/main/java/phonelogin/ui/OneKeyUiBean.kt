/*
 * Holds the texts, colors and resource names for a one-key login screen and its second
 * confirmation dialog.
 */
package phonelogin.ui

import android.graphics.drawable.Drawable

/**
 * Colors are hex strings, and most icons and backgrounds are resource names given as strings, but
 * smsIcon and secondDialogBtnCancelBackground are Drawables. Parameters without defaults must be
 * passed. Every field is a var, so a shared instance can change after it is built; copy() is
 * shallow, so the Drawables are shared, not duplicated.
 */
data class OneKeyUiBean(
    /**手机号栏*/
    var phoneNumberColor: String = "#303233",  //手机号码颜色
    var phoneAuthColor: String = "#808080", //认证文字颜色
    var selectedIconPath: String = "ic_one_key_login_selected", //同意协议选中的图标
    var unselectedIconPath: String = "ic_one_key_login_unselect",//同意协议未选中的图标
    var userProtocolName: String, // 用户协议名称
    var privacyProtocolName: String, //隐私协议名称
    var protocolContentColor: String = "#808080",  //同意协议文字颜色
    var protocolColor: String = "#2782FF", //协议文本字体颜色
    var loginBtnColorBackgroundFilePath: String = "shape_one_key_login_btn_normal",  //登录按钮背景
    var loginBtnText: String, //登录按钮文字
    var loginBtnTextColor: String = "#FFFFFF", //登录按钮文字颜色
    var smsLoginContentText: String, //切换短信登录文字
    var smsLoginContentColor: String = "#808080", //切换短信登录按钮颜色
    var smsIcon: Drawable,   //短信登录Icon
    var secondDialogTitleText: String,    //二次弹窗标题
    var secondDialogTitleColor: String = "#000000",  //二次弹窗标题颜色
    var secondDialogContentColor: String = "#000000",  //二次弹窗内容颜色
    var secondDialogBtnDoneText: String,    //二次弹窗同意按钮文字
    var secondDialogBtnDoneTextColor: String = "#FFFFFF", //二次弹窗同意按钮文字颜色
    var secondDialogBtnDoneBackgroundFilePath: String = "shape_second_dialog_done_btn",  //二次弹窗同意按钮背景
    var secondDialogBtnCancelBackground: Drawable,    //二次弹窗不同意按钮背景
    var secondDialogBtnCancelText: String,    //二次弹窗不同意按钮文字
    var secondDialogBtnCancelTextColor: String = "#999999" //二次弹窗不同意按钮文字颜色
)
