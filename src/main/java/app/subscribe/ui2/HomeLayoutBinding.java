package app.subscribe.ui2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.base.subscribe.widget.HomeRedLottieView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding for the home layout. Every field is final and non-null, set once in the
 * constructor.
 */
public final class HomeLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat linearContainer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatCheckBox agreeCheckBox;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShapeableImageView productImage;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final HomeRedLottieView redLottie;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final AppCompatTextView buyText;

  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView confirmText;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatImageView checkImage;

  @NonNull
  public final LinearLayoutCompat footerContainer;

  /**
   * Arguments must follow this exact order; several adjacent parameters share a type, so swapping
   * two text views compiles but binds the wrong widget.
   */
  public HomeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat linearContainer, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatCheckBox agreeCheckBox, @NonNull CardView cardView,
      @NonNull ShapeableImageView productImage, @NonNull AppCompatTextView priceText,
      @NonNull HomeRedLottieView redLottie, @NonNull AppCompatImageView badgeImage,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView arrowImage,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView detailText, @NonNull AppCompatTextView tipText,
      @NonNull ConstraintLayout bottomContainer, @NonNull AppCompatTextView buyText,
      @NonNull AppCompatTextView cancelText, @NonNull AppCompatTextView confirmText,
      @NonNull AppCompatImageView closeImage, @NonNull AppCompatTextView footerText,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView hintText,
      @NonNull AppCompatImageView checkImage, @NonNull LinearLayoutCompat footerContainer) {
    this.rootView = rootView;
    this.linearContainer = linearContainer;
    this.titleText = titleText;
    this.agreeCheckBox = agreeCheckBox;
    this.cardView = cardView;
    this.productImage = productImage;
    this.priceText = priceText;
    this.redLottie = redLottie;
    this.badgeImage = badgeImage;
    this.recyclerView = recyclerView;
    this.arrowImage = arrowImage;
    this.labelText = labelText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.tipText = tipText;
    this.bottomContainer = bottomContainer;
    this.buyText = buyText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.closeImage = closeImage;
    this.footerText = footerText;
    this.statusText = statusText;
    this.hintText = hintText;
    this.checkImage = checkImage;
    this.footerContainer = footerContainer;
  }

  /**
   * Returns the outer constraint layout, not linearContainer or bottomContainer.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
