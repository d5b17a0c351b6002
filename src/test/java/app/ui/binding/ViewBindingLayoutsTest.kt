/*
 * Inflates a fixed list of bindings from several packages through their one-argument inflate,
 * under an AppCompat light theme, so that every generated lookup of a bound view runs once. An
 * inflate that throws, for instance because its layout lacks a bound id, fails the test at that
 * entry. Two toolbar bindings are called through an inflate that takes a parent, and for them the
 * test checks that the returned root is the very parent passed in. Entries with no import, such as
 * CompleteWatermarkBinding, resolve from this test's own package.
 */
package app.ui.binding

import android.app.Application
import android.view.ContextThemeWrapper
import app.subscribe.ui2.ConstraintRootViewBinding
import databinding.ActivityImageCropBinding
import databinding.AppWebviewActivityBinding
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.binding.SubRenewalDialogBinding
import app.pay.binding.ConfirmDialogBinding as PayConfirmDialogBinding
import app.subscribe.ui2.AutoRenewalBinding
import app.subscribe.ui2.DialogAccBindBinding
import app.subscribe.ui2.DialogBinding
import app.subscribe.ui2.DialogProtocolBinding
import app.subscribe.ui2.FeatureItemBinding
import app.subscribe.ui2.LayoutNetErrBinding
import app.subscribe.ui2.LayoutSubBannerItemBinding
import app.subscribe.ui2.LoginDialogBinding
import app.subscribe.ui2.OpenRecordBinding
import app.subscribe.ui2.OpenRecordItemBinding
import app.subscribe.ui2.ProductItemBinding
import app.subscribe.ui2.ProductTwoItemBinding
import app.subscribe.ui2.SubFeatureBinding
import app.subscribe.ui2.VipExpireBinding
import app.subscribe.ui2.VipExpireFeatureItemBinding
import bindings.SubPageGoodBinding
import bindings.SubVipFeatureBinding
import common.NoticeBinding
import databinding.AppToolbarLayoutBinding
import databinding.ConfirmDialogBinding
import databinding.PayToolbarBinding
import databinding.RenewalProtocolBinding
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import phonelogin.ui.FragHwLoginBinding
import phonelogin.ui.LoginWarnDialogBinding
import phonelogin.ui.PhoneInputBinding
import phonelogin.ui.PhoneLoginBinding
import phonelogin.ui.PhoneLoginWebBinding
import phonelogin.ui.VerifyDialogBinding
import support.ActivityRenewalManagerBinding
import support.ActivityWebClientBinding
import v3.ProductsBinding

/**
 * Each binding the code uses inflates its layout: one whose layout lacks a bound view throws here. The
 * SMS login page's two bindings host its navigation fragment, which only a FragmentActivity can hold.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewBindingLayoutsTest {
    /**
     * The AppCompat light theme gives the inflated layouts the AppCompat theme attributes they may
     * resolve.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light
    )

    @Test
    fun everyBindingFindsItsViewsInItsLayout() {
        val inflater = LayoutInflater.from(context)
        // Function references keep the list typed as inflater-to-binding, which picks each class's
        // one-argument inflate. The alias PayConfirmDialogBinding keeps the pay package's
        // ConfirmDialogBinding apart from databinding.ConfirmDialogBinding, and both are listed.
        val inflaters: List<(LayoutInflater) -> ViewBinding> = listOf(
            SubRenewalDialogBinding::inflate,
            PayConfirmDialogBinding::inflate,
            AutoRenewalBinding::inflate,
            DialogAccBindBinding::inflate,
            DialogBinding::inflate,
            DialogProtocolBinding::inflate,
            FeatureItemBinding::inflate,
            LayoutNetErrBinding::inflate,
            LayoutSubBannerItemBinding::inflate,
            LoginDialogBinding::inflate,
            OpenRecordBinding::inflate,
            OpenRecordItemBinding::inflate,
            ProductItemBinding::inflate,
            ProductTwoItemBinding::inflate,
            SubFeatureBinding::inflate,
            VipExpireBinding::inflate,
            VipExpireFeatureItemBinding::inflate,
            CompleteWatermarkBinding::inflate,
            EditWatermarkBinding::inflate,
            EmptyStateBinding::inflate,
            GuideActivityBinding::inflate,
            ItemEditBinding::inflate,
            ItemPhotoBinding::inflate,
            OptionItemBinding::inflate,
            PhotoRecordItemBinding::inflate,
            PrivacyDialogBinding::inflate,
            SettingFragmentBinding::inflate,
            SimpleOptionItemBinding::inflate,
            SkuItemBinding::inflate,
            TeamPayBinding::inflate,
            WatermarkLayoutBinding::inflate,
            SubPageGoodBinding::inflate,
            SubVipFeatureBinding::inflate,
            NoticeBinding::inflate,
            ConfirmDialogBinding::inflate,
            RenewalProtocolBinding::inflate,
            FragHwLoginBinding::inflate,
            LoginWarnDialogBinding::inflate,
            PhoneInputBinding::inflate,
            PhoneLoginBinding::inflate,
            PhoneLoginWebBinding::inflate,
            VerifyDialogBinding::inflate,
            ActivityRenewalManagerBinding::inflate,
            ActivityWebClientBinding::inflate,
            ProductsBinding::inflate,
            ConstraintRootViewBinding::inflate,
            ActivityImageCropBinding::inflate,
            AppWebviewActivityBinding::inflate
        )
        // The results are discarded, because the test passes as long as each inflate returns. The
        // first entry that throws stops the loop, so the entries after it go unchecked until that
        // one inflates.
        inflaters.forEach { it(inflater) }
        // A merge layout's views go into the parent it is inflated into, which is the binding's root.
        val parents = listOf(FrameLayout(context), FrameLayout(context))
        // assertSame compares identity, so it fails if the root is any view other than the parent
        // that was given.
        assertSame(parents[0], AppToolbarLayoutBinding.inflate(inflater, parents[0]).root)
        // The same check runs on its own FrameLayout, so the two toolbars cannot share a parent.
        assertSame(parents[1], PayToolbarBinding.inflate(inflater, parents[1]).root)
    }
}
