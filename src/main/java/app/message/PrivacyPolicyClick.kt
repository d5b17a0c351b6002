package app.message

import android.content.Context
import android.content.ContextWrapper
import com.product.base.ui.WebViewActivity
import com.torravia.cammark.R

/** Opens the privacy policy page in the in-app web view. */
object PrivacyPolicyClick {

    @JvmStatic
    fun onClick(context: Context) {
        // A plain Context is wrapped, because this call takes a ContextWrapper.
        WebViewActivity.startWithTitleRes(
            context as? ContextWrapper ?: ContextWrapper(context),
            R.string.privacy_policy,
            "https://legal.example/app/privacy_policy.html"
        )
    }
}
