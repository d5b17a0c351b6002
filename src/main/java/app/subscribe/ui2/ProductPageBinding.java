/*
 * View binding for the fragment_mult_product layout, holding the root ConstraintLayout and
 * thirty-two views found by id. inflate builds the tree, optionally adds it to a parent, then
 * calls bind; bind fetches every view with findViewById and casts it, checking none for presence,
 * so each field holds whatever its lookup returned. Each field's comment gives the id bind reads
 * it from.
 */
package app.subscribe.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.base.subscribe.R;
import com.base.subscribe.widget.SubLottieView;
import com.lib.banner.indictor.BannerIndicator;

public final class ProductPageBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Read from R.id.anim_area.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * Read from R.id.back.
   */
  @NonNull
  public final AppCompatImageView backImage;

  /**
   * Read from R.id.bt_top_script.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Read from R.id.cb_protocol.
   */
  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * Read from R.id.content_box.
   */
  @NonNull
  public final ConstraintLayout bannerContainer;

  /**
   * Read from R.id.dots_indicator.
   */
  @NonNull
  public final BannerIndicator bannerIndicator;

  /**
   * Read from R.id.iv_network_error.
   */
  @NonNull
  public final AppCompatImageView shareImage;

  /**
   * Read from R.id.mask.
   */
  @NonNull
  public final View divider1;

  /**
   * Read from R.id.network_error_box.
   */
  @NonNull
  public final ConstraintLayout priceContainer;

  /**
   * Read from R.id.page_background.
   */
  @NonNull
  public final View divider2;

  /**
   * Read from R.id.product_area.
   */
  @NonNull
  public final LinearLayout radioContainer;

  /**
   * Like radioYearly, radioForever and radioLifetime, a RadioButton from one of the rb_ pay ids,
   * assigned by its argument position in bind.
   */
  @NonNull
  public final RadioButton radioMonthly;

  /**
   * Read from R.id.rb_gap.
   */
  @NonNull
  public final View divider3;

  @NonNull
  public final RadioButton radioYearly;

  @NonNull
  public final RadioButton radioForever;

  @NonNull
  public final RadioButton radioLifetime;

  /**
   * Read from R.id.recycler_view.
   */
  @NonNull
  public final RecyclerView productRecycler;

  /**
   * Read from R.id.refer_content_box.
   */
  @NonNull
  public final View divider4;

  /**
   * Read from R.id.pay_way_divider.
   */
  @NonNull
  public final View divider5;

  /**
   * Read from R.id.rg_pay_way.
   */
  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Read from R.id.button_divider.
   */
  @NonNull
  public final View divider6;

  /**
   * Read from R.id.tv_bottom_btn.
   */
  @NonNull
  public final SubLottieView lottieView;

  /**
   * Read from R.id.tv_network_try.
   */
  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Read from R.id.tv_pro_badge.
   */
  @NonNull
  public final AppCompatImageView closeImage;

  /**
   * Read from R.id.tv_protocol.
   */
  @NonNull
  public final AppCompatTextView priceText;

  /**
   * Read from R.id.tv_renewal_hint.
   */
  @NonNull
  public final AppCompatTextView originalPriceText;

  /**
   * Read from R.id.tv_sub_feature_describe.
   */
  @NonNull
  public final AppCompatTextView discountText;

  /**
   * Read from R.id.tv_sub_feature_title.
   */
  @NonNull
  public final AppCompatTextView countDownText;

  /**
   * Read from R.id.tv_vip_instructions.
   */
  @NonNull
  public final AppCompatTextView agreementText;

  /**
   * Read from R.id.view_pager2.
   */
  @NonNull
  public final ViewPager2 bannerPager;

  /**
   * Read from R.id.view_status.
   */
  @NonNull
  public final View divider7;

  /**
   * Read from R.id.vip_multiple_tv_close_timer.
   */
  @NonNull
  public final AppCompatTextView timerText;

  /**
   * Stores each view exactly as passed; bind relies on argument position, so its call must follow
   * this parameter order.
   */
  public ProductPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull AppCompatImageView backImage,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatCheckBox checkBox,
      @NonNull ConstraintLayout bannerContainer, @NonNull BannerIndicator bannerIndicator,
      @NonNull AppCompatImageView shareImage, @NonNull View divider1,
      @NonNull ConstraintLayout priceContainer, @NonNull View divider2,
      @NonNull LinearLayout radioContainer, @NonNull RadioButton radioMonthly,
      @NonNull View divider3, @NonNull RadioButton radioYearly, @NonNull RadioButton radioForever,
      @NonNull RadioButton radioLifetime, @NonNull RecyclerView productRecycler,
      @NonNull View divider4, @NonNull View divider5, @NonNull RadioGroup radioGroup,
      @NonNull View divider6, @NonNull SubLottieView lottieView,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatImageView closeImage,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView originalPriceText,
      @NonNull AppCompatTextView discountText, @NonNull AppCompatTextView countDownText,
      @NonNull AppCompatTextView agreementText, @NonNull ViewPager2 bannerPager,
      @NonNull View divider7, @NonNull AppCompatTextView timerText) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.backImage = backImage;
    this.titleText = titleText;
    this.checkBox = checkBox;
    this.bannerContainer = bannerContainer;
    this.bannerIndicator = bannerIndicator;
    this.shareImage = shareImage;
    this.divider1 = divider1;
    this.priceContainer = priceContainer;
    this.divider2 = divider2;
    this.radioContainer = radioContainer;
    this.radioMonthly = radioMonthly;
    this.divider3 = divider3;
    this.radioYearly = radioYearly;
    this.radioForever = radioForever;
    this.radioLifetime = radioLifetime;
    this.productRecycler = productRecycler;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.radioGroup = radioGroup;
    this.divider6 = divider6;
    this.lottieView = lottieView;
    this.subtitleText = subtitleText;
    this.closeImage = closeImage;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.discountText = discountText;
    this.countDownText = countDownText;
    this.agreementText = agreementText;
    this.bannerPager = bannerPager;
    this.divider7 = divider7;
    this.timerText = timerText;
  }

  /**
   * Returns the page's root ConstraintLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so parent only lends layout params; the root is added after inflation
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mult_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductPageBinding bind(@NonNull View rootView) {
    // Arguments are matched by position, so inserting or reordering a lookup shifts every later
    // view into the wrong field; findViewById also matches rootView itself, a found view of the
    // wrong class throws ClassCastException, and an absent id passes null through.
    return new ProductPageBinding((ConstraintLayout) rootView,
        (ConstraintLayout) rootView.findViewById(R.id.anim_area),
        (AppCompatImageView) rootView.findViewById(R.id.back),
        (AppCompatTextView) rootView.findViewById(R.id.bt_top_script),
        (AppCompatCheckBox) rootView.findViewById(R.id.cb_protocol),
        (ConstraintLayout) rootView.findViewById(R.id.content_box),
        (BannerIndicator) rootView.findViewById(R.id.dots_indicator),
        (AppCompatImageView) rootView.findViewById(R.id.iv_network_error),
        rootView.findViewById(R.id.mask),
        (ConstraintLayout) rootView.findViewById(R.id.network_error_box),
        rootView.findViewById(R.id.page_background),
        (LinearLayout) rootView.findViewById(R.id.product_area),
        (RadioButton) rootView.findViewById(R.id.rb_ali_pay),
        rootView.findViewById(R.id.rb_gap),
        (RadioButton) rootView.findViewById(R.id.rb_honor_pay),
        (RadioButton) rootView.findViewById(R.id.rb_hua_wei_pay),
        (RadioButton) rootView.findViewById(R.id.rb_wx_pay),
        (RecyclerView) rootView.findViewById(R.id.recycler_view),
        rootView.findViewById(R.id.refer_content_box),
        rootView.findViewById(R.id.pay_way_divider),
        (RadioGroup) rootView.findViewById(R.id.rg_pay_way),
        rootView.findViewById(R.id.button_divider),
        (SubLottieView) rootView.findViewById(R.id.tv_bottom_btn),
        (AppCompatTextView) rootView.findViewById(R.id.tv_network_try),
        (AppCompatImageView) rootView.findViewById(R.id.tv_pro_badge),
        (AppCompatTextView) rootView.findViewById(R.id.tv_protocol),
        (AppCompatTextView) rootView.findViewById(R.id.tv_renewal_hint),
        (AppCompatTextView) rootView.findViewById(R.id.tv_sub_feature_describe),
        (AppCompatTextView) rootView.findViewById(R.id.tv_sub_feature_title),
        (AppCompatTextView) rootView.findViewById(R.id.tv_vip_instructions),
        (ViewPager2) rootView.findViewById(R.id.view_pager2),
        rootView.findViewById(R.id.view_status),
        (AppCompatTextView) rootView.findViewById(R.id.vip_multiple_tv_close_timer));
  }
}
