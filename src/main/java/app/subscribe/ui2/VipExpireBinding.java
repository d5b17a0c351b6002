/*
 * Ties the views of the layout dialog_vip_expire to typed fields so callers can reach them without
 * their own lookups. Either inflate overload inflates the layout and hands its root to bind. bind
 * can also be called directly on a view already inflated from that layout. It looks up thirteen
 * children by id in a fixed order and builds the binding from them and the root. bind returns only
 * once every view was found, so a binding it returns has no null fields. The first id it cannot
 * find ends bind with a NullPointerException that names that id.
 */
package app.subscribe.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravia.cammark.R;

/** View binding of the layout dialog_vip_expire. */
public final class VipExpireBinding implements ViewBinding {
  /**
   * Top view of the layout, reachable only through getRoot. bind casts the view it is given to
   * ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind fills each public view field from the id that is its name in snake case, such as btSub
   * from R.id.bt_sub. vipExitIvClose is the exception: it is read from an id spelled exactly as
   * the field.
   */
  @NonNull
  public final AppCompatTextView btSub;

  @NonNull
  public final CardView contentBox;

  @NonNull
  public final RecyclerView featureList;

  @NonNull
  public final AppCompatImageView ivFeatureLeft;

  @NonNull
  public final AppCompatImageView ivFeatureRight;

  @NonNull
  public final View lineLeft;

  @NonNull
  public final View lineRight;

  @NonNull
  public final AppCompatTextView tvAdButton;

  @NonNull
  public final AppCompatTextView tvAdLimit;

  @NonNull
  public final AppCompatTextView tvFeatureTitle;

  @NonNull
  public final AppCompatTextView tvRewardVip;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView vipExitIvClose;

  /**
   * Stores the views as given and checks none of them. bind is the path that makes sure each one
   * was actually found.
   */
  public VipExpireBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btSub,
      @NonNull CardView contentBox,
      @NonNull RecyclerView featureList,
      @NonNull AppCompatImageView ivFeatureLeft,
      @NonNull AppCompatImageView ivFeatureRight,
      @NonNull View lineLeft,
      @NonNull View lineRight,
      @NonNull AppCompatTextView tvAdButton,
      @NonNull AppCompatTextView tvAdLimit,
      @NonNull AppCompatTextView tvFeatureTitle,
      @NonNull AppCompatTextView tvRewardVip,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatImageView vipExitIvClose) {
    this.rootView = rootView;
    this.btSub = btSub;
    this.contentBox = contentBox;
    this.featureList = featureList;
    this.ivFeatureLeft = ivFeatureLeft;
    this.ivFeatureRight = ivFeatureRight;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.tvAdButton = tvAdButton;
    this.tvAdLimit = tvAdLimit;
    this.tvFeatureTitle = tvFeatureTitle;
    this.tvRewardVip = tvRewardVip;
    this.tvTitle = tvTitle;
    this.vipExitIvClose = vipExitIvClose;
  }

  /**
   * Returns the same view bind received; this is the view a caller shows or attaches.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached.
   */
  @NonNull
  public static VipExpireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must not be null,
   * because addView is called on it.
   */
  @NonNull
  public static VipExpireBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater use parent only to build the root's layout params.
    // Attaching, when asked for, happens after inflation through addView.
    View root = inflater.inflate(R.layout.dialog_vip_expire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView in turn. The first null result leaves the labeled
   * block, and the method throws instead of returning.
   */
  @NonNull
  public static VipExpireBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // Leaving this block with break is the only way to reach the throw below; finishing normally
    // means returning from inside it.
    missingId: {
      // The order of these lookups decides which id is reported. If bt_sub is found but
      // content_box is not, id holds R.id.content_box at the break, and that name appears in the
      // message.
      id = R.id.bt_sub;
      AppCompatTextView btSub = ViewBindings.findChildViewById(rootView, id);
      if (btSub == null) {
        break missingId;
      }

      id = R.id.content_box;
      CardView contentBox = ViewBindings.findChildViewById(rootView, id);
      if (contentBox == null) {
        break missingId;
      }

      id = R.id.feature_list;
      RecyclerView featureList = ViewBindings.findChildViewById(rootView, id);
      if (featureList == null) {
        break missingId;
      }

      id = R.id.iv_feature_left;
      AppCompatImageView ivFeatureLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureLeft == null) {
        break missingId;
      }

      id = R.id.iv_feature_right;
      AppCompatImageView ivFeatureRight = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureRight == null) {
        break missingId;
      }

      id = R.id.line_left;
      View lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.line_right;
      View lineRight = ViewBindings.findChildViewById(rootView, id);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.tv_ad_button;
      AppCompatTextView tvAdButton = ViewBindings.findChildViewById(rootView, id);
      if (tvAdButton == null) {
        break missingId;
      }

      id = R.id.tv_ad_limit;
      AppCompatTextView tvAdLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLimit == null) {
        break missingId;
      }

      id = R.id.tv_feature_title;
      AppCompatTextView tvFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureTitle == null) {
        break missingId;
      }

      id = R.id.tv_reward_vip;
      AppCompatTextView tvRewardVip = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardVip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vipExitIvClose;
      AppCompatImageView vipExitIvClose = ViewBindings.findChildViewById(rootView, id);
      if (vipExitIvClose == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, for example when a view
      // inflated from another layout is passed in.
      return new VipExpireBinding((ConstraintLayout) rootView, btSub, contentBox, featureList, ivFeatureLeft, ivFeatureRight, lineLeft, lineRight, tvAdButton, tvAdLimit, tvFeatureTitle, tvRewardVip, tvTitle, vipExitIvClose);
    }
    // getResourceName turns the int id into its full name, in the form package:id/entry, which is
    // easier to trace than the number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails here, when binding, rather than leaving a null field to fail later wherever it is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
