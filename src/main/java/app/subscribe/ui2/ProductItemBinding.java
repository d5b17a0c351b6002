/*
 * Gives typed access to a product card layout: a LinearLayout root with thirteen child views.
 * These are a content area, a hint, a badge area, a LottieAnimationView, a placeholder View, and
 * eight price, description and countdown TextViews. The layout and ids come from the R class
 * imported from another package, while ProductTwoItemBinding binds the same set of fields through
 * a different R class. bind looks up the thirteen ids one by one. It either returns a complete
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package app.subscribe.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.pay.R;

/** View binding of the layout product_item. */
public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout productContentArea;

  @NonNull
  public final TextView productHint;

  @NonNull
  public final LinearLayout badgeArea;

  /**
   * Typed as LottieAnimationView, so callers can drive its animation directly without a cast.
   */
  @NonNull
  public final LottieAnimationView voiceBadge;

  /**
   * Kept as a plain View, so whatever view class the layout puts under voice_placeholder is
   * accepted.
   */
  @NonNull
  public final View voicePlaceholder;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView productPriceUnit;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productTvNoSuffix;

  @NonNull
  public final TextView multipleTvSuffix;

  @NonNull
  public final TextView productOriginalPrice;

  @NonNull
  public final TextView productDescribe;

  @NonNull
  public final TextView countDownTime;

  /**
   * Takes the views as given, with no checks. Nine of the arguments are TextViews and two more are
   * LinearLayouts, so a swapped pair would compile and bind the wrong views; the order must match
   * the call in bind.
   */
  public ProductItemBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout productContentArea,
      @NonNull TextView productHint,
      @NonNull LinearLayout badgeArea,
      @NonNull LottieAnimationView voiceBadge,
      @NonNull View voicePlaceholder,
      @NonNull TextView productTitle,
      @NonNull TextView productPriceUnit,
      @NonNull TextView productPrice,
      @NonNull TextView productTvNoSuffix,
      @NonNull TextView multipleTvSuffix,
      @NonNull TextView productOriginalPrice,
      @NonNull TextView productDescribe,
      @NonNull TextView countDownTime) {
    this.rootView = rootView;
    this.productContentArea = productContentArea;
    this.productHint = productHint;
    this.badgeArea = badgeArea;
    this.voiceBadge = voiceBadge;
    this.voicePlaceholder = voicePlaceholder;
    this.productTitle = productTitle;
    this.productPriceUnit = productPriceUnit;
    this.productPrice = productPrice;
    this.productTvNoSuffix = productTvNoSuffix;
    this.multipleTvSuffix = multipleTvSuffix;
    this.productOriginalPrice = productOriginalPrice;
    this.productDescribe = productDescribe;
    this.countDownTime = countDownTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied, and the view stays detached
    // until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done separately below, and with attachToParent true a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    missingId: {
      id = R.id.product_content_area;
      LinearLayout productContentArea = ViewBindings.findChildViewById(rootView, id);
      if (productContentArea == null) {
        break missingId;
      }

      id = R.id.product_hint;
      TextView productHint = ViewBindings.findChildViewById(rootView, id);
      if (productHint == null) {
        break missingId;
      }

      id = R.id.badge_area;
      LinearLayout badgeArea = ViewBindings.findChildViewById(rootView, id);
      if (badgeArea == null) {
        break missingId;
      }

      id = R.id.voice_badge;
      LottieAnimationView voiceBadge = ViewBindings.findChildViewById(rootView, id);
      if (voiceBadge == null) {
        break missingId;
      }

      id = R.id.voice_placeholder;
      // For the typed lookups, a view of the wrong class under an id throws ClassCastException at
      // the assignment rather than a NullPointerException. This lookup is typed View and accepts
      // any class.
      View voicePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (voicePlaceholder == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.product_price_unit;
      TextView productPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (productPriceUnit == null) {
        break missingId;
      }

      // If product_price is the only one absent, the seven lookups before it succeed, the block is
      // left with id set to product_price, and the five after it are never tried.
      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_tv_no_suffix;
      TextView productTvNoSuffix = ViewBindings.findChildViewById(rootView, id);
      if (productTvNoSuffix == null) {
        break missingId;
      }

      id = R.id.multiple_tv_suffix;
      TextView multipleTvSuffix = ViewBindings.findChildViewById(rootView, id);
      if (multipleTvSuffix == null) {
        break missingId;
      }

      id = R.id.product_original_price;
      TextView productOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (productOriginalPrice == null) {
        break missingId;
      }

      id = R.id.product_describe;
      TextView productDescribe = ViewBindings.findChildViewById(rootView, id);
      if (productDescribe == null) {
        break missingId;
      }

      id = R.id.count_down_time;
      TextView countDownTime = ViewBindings.findChildViewById(rootView, id);
      if (countDownTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirteen children are found.
      return new ProductItemBinding((LinearLayout) rootView, productContentArea, productHint, badgeArea, voiceBadge, voicePlaceholder, productTitle, productPriceUnit, productPrice, productTvNoSuffix, multipleTvSuffix, productOriginalPrice, productDescribe, countDownTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing id, not its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
