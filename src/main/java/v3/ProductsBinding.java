/*
 * Holds the views of one layout, each found once by id so that callers reach them as fields. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up each required
 * child in a fixed order. The first one absent ends the search and throws with that view's
 * resource name, so a binding is built only when every view was found.
 */
package v3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.common.pay.R;

/** View binding of the layout pzsjdk_fragment_sub_multi_products_layout. */
public final class ProductsBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the view it is given to FrameLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final VideoView subPageVideo;

  @NonNull
  public final RecyclerView subPageRvVipFeature;

  @NonNull
  public final ImageView subPageIvVipCompare;

  @NonNull
  public final ViewPager2 subPageVp2Good;

  @NonNull
  public final TextView subRenewalPriceUnderProduct;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView subBtPay;

  @NonNull
  public final ImageView subBack;

  /**
   * Stores the views as given without checking them; bind passes only views it has found.
   */
  public ProductsBinding(
      @NonNull FrameLayout rootView,
      @NonNull NestedScrollView scrollView,
      @NonNull VideoView subPageVideo,
      @NonNull RecyclerView subPageRvVipFeature,
      @NonNull ImageView subPageIvVipCompare,
      @NonNull ViewPager2 subPageVp2Good,
      @NonNull TextView subRenewalPriceUnderProduct,
      @NonNull TextView tvProtocol,
      @NonNull TextView subBtPay,
      @NonNull ImageView subBack) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.subPageVideo = subPageVideo;
    this.subPageRvVipFeature = subPageRvVipFeature;
    this.subPageIvVipCompare = subPageIvVipCompare;
    this.subPageVp2Good = subPageVp2Good;
    this.subRenewalPriceUnderProduct = subRenewalPriceUnderProduct;
    this.tvProtocol = tvProtocol;
    this.subBtPay = subBtPay;
    this.subBack = subBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a parent's layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached, then adds the root itself when asked, so bind gets the layout's
    // own root rather than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pzsjdk_fragment_sub_multi_products_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // With all nine views found, the binding is returned from inside the block, so the lines after
    // the block run only after a break.
    missingId: {
      id = R.id.scrollView;
      // Each view is looked up among rootView's descendants. The order of the lookups decides
      // which id is reported when several views are absent.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subPageVideo;
      VideoView subPageVideo = ViewBindings.findChildViewById(rootView, id);
      if (subPageVideo == null) {
        break missingId;
      }

      id = R.id.subPageRvVipFeature;
      RecyclerView subPageRvVipFeature = ViewBindings.findChildViewById(rootView, id);
      if (subPageRvVipFeature == null) {
        break missingId;
      }

      id = R.id.subPageIvVipCompare;
      ImageView subPageIvVipCompare = ViewBindings.findChildViewById(rootView, id);
      if (subPageIvVipCompare == null) {
        break missingId;
      }

      id = R.id.subPageVp2Good;
      ViewPager2 subPageVp2Good = ViewBindings.findChildViewById(rootView, id);
      if (subPageVp2Good == null) {
        break missingId;
      }

      id = R.id.sub_renewal_price_under_product;
      TextView subRenewalPriceUnderProduct = ViewBindings.findChildViewById(rootView, id);
      if (subRenewalPriceUnderProduct == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.sub_bt_pay;
      TextView subBtPay = ViewBindings.findChildViewById(rootView, id);
      if (subBtPay == null) {
        break missingId;
      }

      id = R.id.sub_back;
      ImageView subBack = ViewBindings.findChildViewById(rootView, id);
      if (subBack == null) {
        break missingId;
      }

      return new ProductsBinding((FrameLayout) rootView, scrollView, subPageVideo, subPageRvVipFeature, subPageIvVipCompare, subPageVp2Good, subRenewalPriceUnderProduct, tvProtocol, subBtPay, subBack);
    }
    // Turns the id into its full resource name for the message, which ends in id/sub_back when
    // that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
