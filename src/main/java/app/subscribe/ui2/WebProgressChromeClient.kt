/*
 * Chrome client for the web page activity. It mirrors load progress into the activity's progress
 * bar, hides the bar on completion, and copies each received page title into the title view.
 */
package app.subscribe.ui2

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.base.subscribe.module.web.WebClientActivity

/**
 * 协议网页加载进度条监听
 */
class WebProgressChromeClient(private val activity: WebClientActivity) :
    WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        with(activity.viewBinder) {
            // 设置进度条当前的进度
            progress.progress = newProgress
            // 加载完成后隐藏进度条
            if (newProgress > 99) {
                // Progress runs from 0 to 100, so only a full load hides the bar, and nothing here
                // makes it visible again.
                progress.visibility = View.INVISIBLE
            }
        }

    }

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        activity.viewBinder.title.text = title
    }
}
