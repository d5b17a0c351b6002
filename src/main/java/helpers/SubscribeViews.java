package helpers;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.base.subscribe.widget.SubLottieView;

/**
 * The views of the single-product page (fragment_single_product) that SingleProductFragment and
 * its callbacks use: the agree tick, the product detail, the pay button with its tag, the protocol
 * article, the close button and its countdown.
 */
public final class SubscribeViews implements ViewBinding {
  /**
   * The root is public and is also what getRoot() returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivPayCheck;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final SubLottieView lavPay;

  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final AppCompatTextView tvProtocol;

  @NonNull
  public final AppCompatImageView contentView;

  @NonNull
  public final AppCompatTextView countDownText;

  /**
   * This takes views that were already found on the page. Nothing here looks them up or checks
   * that they come from one layout, and no inflate or bind exists for this class.
   */
  public SubscribeViews(@NonNull FrameLayout rootView, @NonNull ImageView ivPayCheck,
      @NonNull AppCompatTextView tvDetail, @NonNull SubLottieView lavPay,
      @NonNull AppCompatTextView tvTag, @NonNull AppCompatTextView tvProtocol,
      @NonNull AppCompatImageView contentView, @NonNull AppCompatTextView countDownText) {
    this.rootView = rootView;
    this.ivPayCheck = ivPayCheck;
    this.tvDetail = tvDetail;
    this.lavPay = lavPay;
    this.tvTag = tvTag;
    this.tvProtocol = tvProtocol;
    this.contentView = contentView;
    this.countDownText = countDownText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
