/*
 * Holds the views of one inflated pzsjdk_item_sub_page_good_layout row as final fields. inflate
 * builds the layout and passes its root to bind, which looks up the six child views by id and
 * fails at the first one missing. The constructor only stores what bind found.
 */
package bindings;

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

import com.common.pay.R;

/** View binding of the layout pzsjdk_item_sub_page_good_layout. */
public final class SubPageGoodBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the view it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTagCleaning;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final View divider;

  public SubPageGoodBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView ivHeader,
      @NonNull TextView tvName,
      @NonNull TextView tvTagCleaning,
      @NonNull ImageView ivStar,
      @NonNull TextView tvMsg,
      @NonNull View divider) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.tvName = tvName;
    this.tvTagCleaning = tvTagCleaning;
    this.ivStar = ivStar;
    this.tvMsg = tvMsg;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubPageGoodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubPageGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added by hand, so bind always receives the layout's own root and not
    // the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pzsjdk_item_sub_page_good_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubPageGoodBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // Views are searched below rootView in layout order, and all six must exist; otherwise no
    // binding is built.
    missingId: {
      id = R.id.itemSubPageGoodIvHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.itemSubPageGoodTvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.itemSubPageGoodTvTagCleaning;
      TextView tvTagCleaning = ViewBindings.findChildViewById(rootView, id);
      if (tvTagCleaning == null) {
        break missingId;
      }

      id = R.id.itemSubPageGoodIvStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.itemSubPageGoodTvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.itemSubPageGoodDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new SubPageGoodBinding((LinearLayout) rootView, ivHeader, tvName, tvTagCleaning, ivStar, tvMsg, divider);
    }
    // getResourceName gives the full resource name of the id, in the form package:id/name, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
