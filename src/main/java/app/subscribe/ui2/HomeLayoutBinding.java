/*
 * View binding for the exit-detainment dialog: bind looks up twenty-four child views by id in a
 * fixed order and keeps them, with the root ConstraintLayout, in final fields. inflate builds the
 * tree, optionally adds it to a parent, then calls bind, so both paths share its checks. The first
 * missing id stops the lookups and throws a NullPointerException naming that id, so bind never
 * returns a binding with a null view. Each field's comment gives the id bind reads it from.
 */
package app.subscribe.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.base.subscribe.R;
import com.base.subscribe.widget.HomeRedLottieView;
import com.google.android.material.imageview.ShapeableImageView;

public final class HomeLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Read from R.id.ad_area_obtain.
   */
  @NonNull
  public final LinearLayoutCompat linearContainer;

  /**
   * Read from R.id.ad_exit_dialog_bt_sub.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Read from R.id.cb_protocol.
   */
  @NonNull
  public final AppCompatCheckBox agreeCheckBox;

  /**
   * Read from R.id.content_layout.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Read from R.id.discount_bg.
   */
  @NonNull
  public final ShapeableImageView productImage;

  /**
   * Read from R.id.exit_dialog_advanced_account.
   */
  @NonNull
  public final AppCompatTextView priceText;

  /**
   * Read from R.id.exit_dialog_bt_sub, which must hold a HomeRedLottieView.
   */
  @NonNull
  public final HomeRedLottieView redLottie;

  /**
   * Read from R.id.feature_left.
   */
  @NonNull
  public final AppCompatImageView badgeImage;

  /**
   * Read from R.id.feature_list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Read from R.id.feature_right.
   */
  @NonNull
  public final AppCompatImageView arrowImage;

  /**
   * Read from R.id.money_symbol.
   */
  @NonNull
  public final AppCompatTextView labelText;

  /**
   * Read from R.id.original_price.
   */
  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Read from R.id.price.
   */
  @NonNull
  public final AppCompatTextView detailText;

  /**
   * Read from R.id.price_tag.
   */
  @NonNull
  public final AppCompatTextView tipText;

  /**
   * Read from R.id.protocol_area.
   */
  @NonNull
  public final ConstraintLayout bottomContainer;

  /**
   * Read from R.id.renewal_notice.
   */
  @NonNull
  public final AppCompatTextView buyText;

  /**
   * Read from R.id.sub_title.
   */
  @NonNull
  public final AppCompatTextView cancelText;

  /**
   * Read from R.id.title.
   */
  @NonNull
  public final AppCompatTextView confirmText;

  /**
   * Read from R.id.top_background.
   */
  @NonNull
  public final AppCompatImageView closeImage;

  /**
   * Read from R.id.tv_ad_button.
   */
  @NonNull
  public final AppCompatTextView footerText;

  /**
   * Read from R.id.tv_ad_limit.
   */
  @NonNull
  public final AppCompatTextView statusText;

  /**
   * Read from R.id.tv_protocol.
   */
  @NonNull
  public final AppCompatTextView hintText;

  /**
   * Read from R.id.vipExitIvClose.
   */
  @NonNull
  public final AppCompatImageView checkImage;

  /**
   * Read from R.id.vip_feature_title.
   */
  @NonNull
  public final LinearLayoutCompat footerContainer;

  /**
   * Stores the views as given; bind is the path that guarantees none is null.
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
   * Returns the root ConstraintLayout, the view to show or add to a container.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates R.layout.dialog_vip_exit_detainment, the exit-detainment dialog's layout. */
  @NonNull
  public static HomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params; when attachToParent
    // is true the root is added afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_vip_exit_detainment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so an inflated layout lacking any required id fails here too.
    return bind(root);
  }

  @NonNull
  public static HomeLayoutBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // Labeled block: each step stores its id before the lookup, so a break leaves id naming the
    // view that was not found, while reaching the return means all twenty-four exist.
    missingId: {
      // Lookups run in the ids' alphabetical order, so when several views are missing the
      // exception names the alphabetically first.
      id = R.id.ad_area_obtain;
      // findChildViewById searches rootView's descendants, not rootView itself; the result is cast
      // to the local's type, so a view of another class throws ClassCastException.
      LinearLayoutCompat linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.ad_exit_dialog_bt_sub;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      AppCompatCheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.content_layout;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.discount_bg;
      ShapeableImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.exit_dialog_advanced_account;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.exit_dialog_bt_sub;
      HomeRedLottieView redLottie = ViewBindings.findChildViewById(rootView, id);
      if (redLottie == null) {
        break missingId;
      }

      id = R.id.feature_left;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.feature_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.feature_right;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.money_symbol;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.original_price;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.price_tag;
      AppCompatTextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.protocol_area;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.renewal_notice;
      AppCompatTextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.sub_title;
      AppCompatTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.top_background;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tv_ad_button;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.tv_ad_limit;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.vipExitIvClose;
      AppCompatImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.vip_feature_title;
      LinearLayoutCompat footerContainer = ViewBindings.findChildViewById(rootView, id);
      // Last of the twenty-four lookups; past this check every local is non-null.
      if (footerContainer == null) {
        break missingId;
      }

      // All lookups succeeded; the root cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new HomeLayoutBinding((ConstraintLayout) rootView, linearContainer, titleText, agreeCheckBox, cardView, productImage, priceText, redLottie, badgeImage, recyclerView, arrowImage, labelText, subtitleText, detailText, tipText, bottomContainer, buyText, cancelText, confirmText, closeImage, footerText, statusText, hintText, checkImage, footerContainer);
    }
    // Only reached by a break: id holds the missing view's id, turned into its full
    // package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time so a layout lacking a view fails at once rather than at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
