/*
 * Gives typed access to the ten views of the VIP user info layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the layout detached, attach it to the parent only
 * when asked, and pass the new root to bind. bind looks the ten views up by id in a fixed order
 * and stops at the first one missing with a NullPointerException naming its resource. Otherwise it
 * builds the binding from the root and the found views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.common.pay.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.lib.banner.indictor.BannerIndicator;

/** View binding of the layout pzsjdk_activity_pay_vip_user_info. */
public final class PayVipUserInfoBinding implements ViewBinding {
  /**
   * The layout's own root, cast from the view handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView expireDate;

  @NonNull
  public final BannerIndicator goodIndicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeableImageView ivHeader;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final RecyclerView rvVipFeature;

  @NonNull
  public final TextView tvRenewalManager;

  @NonNull
  public final ViewPager2 vp2Good;

  public PayVipUserInfoBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView expireDate,
      @NonNull BannerIndicator goodIndicator,
      @NonNull ImageView ivBack,
      @NonNull ShapeableImageView ivHeader,
      @NonNull AppCompatImageView ivLogo,
      @NonNull ImageView ivTopBg,
      @NonNull AppCompatTextView name,
      @NonNull RecyclerView rvVipFeature,
      @NonNull TextView tvRenewalManager,
      @NonNull ViewPager2 vp2Good) {
    this.rootView = rootView;
    this.expireDate = expireDate;
    this.goodIndicator = goodIndicator;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.ivLogo = ivLogo;
    this.ivTopBg = ivTopBg;
    this.name = name;
    this.rvVipFeature = rvVipFeature;
    this.tvRenewalManager = tvRenewalManager;
    this.vp2Good = vp2Good;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayVipUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayVipUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it. attachToRoot
    // stays false, so the view is added below only when the caller asks. attachToParent true
    // therefore needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.pzsjdk_activity_pay_vip_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind's lookups run on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static PayVipUserInfoBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // The lookups follow the constructor's field order, and the first null breaks to the throw
    // with id still naming that view. If vipInfoIvHeader is absent, for example, expireDate,
    // goodIndicator and ivBack are found and then dropped, and the message names vipInfoIvHeader.
    // The six later views are never looked up.
    missingId: {
      id = R.id.vipInfoExpireDate;
      AppCompatTextView expireDate = ViewBindings.findChildViewById(rootView, id);
      if (expireDate == null) {
        break missingId;
      }

      id = R.id.vipInfoGoodIndicator;
      BannerIndicator goodIndicator = ViewBindings.findChildViewById(rootView, id);
      if (goodIndicator == null) {
        break missingId;
      }

      id = R.id.vipInfoIvBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.vipInfoIvHeader;
      ShapeableImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.vipInfoIvLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.vipInfoIvTopBg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.vipInfoName;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.vipInfoRvVipFeature;
      RecyclerView rvVipFeature = ViewBindings.findChildViewById(rootView, id);
      if (rvVipFeature == null) {
        break missingId;
      }

      id = R.id.vipInfoTvRenewalManager;
      TextView tvRenewalManager = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewalManager == null) {
        break missingId;
      }

      id = R.id.vipInfoVp2Good;
      ViewPager2 vp2Good = ViewBindings.findChildViewById(rootView, id);
      if (vp2Good == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here, after all ten lookups have succeeded.
      return new PayVipUserInfoBinding((ConstraintLayout) rootView, expireDate, goodIndicator, ivBack, ivHeader, ivLogo, ivTopBg, name, rvVipFeature, tvRenewalManager, vp2Good);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
