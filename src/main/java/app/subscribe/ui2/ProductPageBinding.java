package app.subscribe.ui2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.base.subscribe.widget.SubLottieView;
import com.lib.banner.indictor.BannerIndicator;

/**
 * View binding for the product page. All views are final and non-null once the constructor has
 * run.
 */
public final class ProductPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final BannerIndicator bannerIndicator;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final View divider1;

  @NonNull
  public final ConstraintLayout priceContainer;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout radioContainer;

  @NonNull
  public final RadioButton radioMonthly;

  @NonNull
  public final View divider3;

  @NonNull
  public final RadioButton radioYearly;

  @NonNull
  public final RadioButton radioForever;

  @NonNull
  public final RadioButton radioLifetime;

  @NonNull
  public final RecyclerView productRecycler;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final View divider6;

  @NonNull
  public final SubLottieView lottieView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView originalPriceText;

  @NonNull
  public final AppCompatTextView discountText;

  @NonNull
  public final AppCompatTextView countDownText;

  @NonNull
  public final AppCompatTextView agreementText;

  @NonNull
  public final ViewPager2 bannerPager;

  @NonNull
  public final View divider7;

  @NonNull
  public final AppCompatTextView timerText;

  /**
   * Parameter order must match the field list exactly; many neighbours share a type (View
   * dividers, RadioButtons, text views), so a swap still compiles but binds the wrong views.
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
   * Returns the outer root, not contentContainer.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
