/*
 * Holds typed references to the views of the pzsjdk_activity_sub_renewal_manager layout: the back
 * button, a profile header, a radio group, a ViewPager2 and two top images. inflate creates the
 * layout and then calls bind, while bind alone can wrap an existing root. bind requires all nine
 * views and names the first missing one in a NullPointerException.
 */
package support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.common.pay.R;

/** View binding of the layout pzsjdk_activity_sub_renewal_manager. */
public final class ActivityRenewalManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Found under the id renewal_avatar.
   */
  @NonNull
  public final ImageView ivPersonImg;

  /**
   * Found under the id renewal_nick_name.
   */
  @NonNull
  public final TextView tvPersonName;

  /**
   * Found under the id renewal_vip_badge.
   */
  @NonNull
  public final ImageView ivSubVipTag;

  /**
   * Found under the id renewal_expire_date.
   */
  @NonNull
  public final TextView tvVipState;

  @NonNull
  public final RadioGroup rgRenewalPage;

  /**
   * Found under the id renewal_view_pager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView ivRenewalTopLeft;

  @NonNull
  public final ImageView ivRenewalTopRight;

  /**
   * Stores the views as given; bind has already ensured that none is null.
   */
  public ActivityRenewalManagerBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView back,
      @NonNull ImageView ivPersonImg,
      @NonNull TextView tvPersonName,
      @NonNull ImageView ivSubVipTag,
      @NonNull TextView tvVipState,
      @NonNull RadioGroup rgRenewalPage,
      @NonNull ViewPager2 viewPager,
      @NonNull ImageView ivRenewalTopLeft,
      @NonNull ImageView ivRenewalTopRight) {
    this.rootView = rootView;
    this.back = back;
    this.ivPersonImg = ivPersonImg;
    this.tvPersonName = tvPersonName;
    this.ivSubVipTag = ivSubVipTag;
    this.tvVipState = tvVipState;
    this.rgRenewalPage = rgRenewalPage;
    this.viewPager = viewPager;
    this.ivRenewalTopLeft = ivRenewalTopLeft;
    this.ivRenewalTopRight = ivRenewalTopRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenewalManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenewalManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned; the parent, if given, only
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.pzsjdk_activity_sub_renewal_manager, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenewalManagerBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // The first lookup that returns null leaves the block with id set to that view's id. The fixed
    // order decides which id is reported when several views are absent.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.renewal_avatar;
      ImageView ivPersonImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonImg == null) {
        break missingId;
      }

      id = R.id.renewal_nick_name;
      TextView tvPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonName == null) {
        break missingId;
      }

      id = R.id.renewal_vip_badge;
      ImageView ivSubVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSubVipTag == null) {
        break missingId;
      }

      id = R.id.renewal_expire_date;
      TextView tvVipState = ViewBindings.findChildViewById(rootView, id);
      if (tvVipState == null) {
        break missingId;
      }

      id = R.id.rgRenewalPage;
      RadioGroup rgRenewalPage = ViewBindings.findChildViewById(rootView, id);
      if (rgRenewalPage == null) {
        break missingId;
      }

      id = R.id.renewal_view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.ivRenewalTopLeft;
      ImageView ivRenewalTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivRenewalTopLeft == null) {
        break missingId;
      }

      id = R.id.ivRenewalTopRight;
      ImageView ivRenewalTopRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRenewalTopRight == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast to LinearLayout then fails if the
      // root is of another type.
      return new ActivityRenewalManagerBinding((LinearLayout) rootView, back, ivPersonImg, tvPersonName, ivSubVipTag, tvVipState, rgRenewalPage, viewPager, ivRenewalTopLeft, ivRenewalTopRight);
    }
    // For example, if back and renewal_avatar are found but renewal_nick_name is not, the message
    // names renewal_nick_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
