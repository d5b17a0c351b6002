/*
 * Gives typed access to the subscribe feature page layout: a LinearLayout root with nine children.
 * These are a plain status View, a LinearLayout user info area, three ImageViews and four
 * TextViews. bind finds them in field order and returns a binding only when all of them exist;
 * otherwise it throws a NullPointerException that names the first missing id. The views are fixed
 * once bound, so code that rebuilds the page must bind its new root again.
 */
package app.subscribe.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravia.cammark.R;

/** View binding of the layout fragment_sub_feature. */
public final class SubFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the layout may put any view class under view_status.
   */
  @NonNull
  public final View viewStatus;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout userInfoArea;

  @NonNull
  public final TextView tvVipInstructions;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final ImageView vipBadge;

  @NonNull
  public final TextView tvVipManager;

  /**
   * Takes the nine children in the order bind finds them. The three ImageViews or the four
   * TextViews could be swapped among themselves without a compile error, so the order must be
   * kept.
   */
  public SubFeatureBinding(
      @NonNull LinearLayout rootView,
      @NonNull View viewStatus,
      @NonNull ImageView back,
      @NonNull LinearLayout userInfoArea,
      @NonNull TextView tvVipInstructions,
      @NonNull ImageView ivAvatar,
      @NonNull TextView tvUserName,
      @NonNull TextView tvVipDesc,
      @NonNull ImageView vipBadge,
      @NonNull TextView tvVipManager) {
    this.rootView = rootView;
    this.viewStatus = viewStatus;
    this.back = back;
    this.userInfoArea = userInfoArea;
    this.tvVipInstructions = tvVipInstructions;
    this.ivAvatar = ivAvatar;
    this.tvUserName = tvUserName;
    this.tvVipDesc = tvVipDesc;
    this.vipBadge = vipBadge;
    this.tvVipManager = tvVipManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params. The addView call below attaches the root, and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sub_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubFeatureBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    missingId: {
      // If both back and tv_vip_manager are absent, back is tried second and breaks out, so the
      // message names back and tv_vip_manager is never checked.
      id = R.id.view_status;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.user_info_area;
      LinearLayout userInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (userInfoArea == null) {
        break missingId;
      }

      id = R.id.tv_vip_instructions;
      TextView tvVipInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvVipInstructions == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = R.id.vip_badge;
      ImageView vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      id = R.id.tv_vip_manager;
      TextView tvVipManager = ViewBindings.findChildViewById(rootView, id);
      if (tvVipManager == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a page layout with another root type throws
      // ClassCastException here.
      return new SubFeatureBinding((LinearLayout) rootView, viewStatus, back, userInfoArea, tvVipInstructions,
          ivAvatar, tvUserName, tvVipDesc, vipBadge, tvVipManager);
    }
    // Turns the id left by the early exit into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
