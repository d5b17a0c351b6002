/*
 * Gives typed access to the sub banner item layout: a ConstraintLayout root holding one
 * AppCompatImageView. The layout and its id come from the R class imported from another package.
 * inflate creates the root without attaching it, adds it to the parent only on request, then hands
 * it to bind. bind checks for the image view before the constructor runs.
 */
package app.subscribe.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.pay.R;

/** View binding of the layout pzsjdk_layout_sub_banner_item. */
public final class LayoutSubBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView subBannerIv;

  public LayoutSubBannerItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView subBannerIv) {
    this.rootView = rootView;
    this.subBannerIv = subBannerIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the XML are not applied and the view stays
    // detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pzsjdk_layout_sub_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubBannerItemBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    missingId: {
      id = R.id.subBannerIv;
      AppCompatImageView subBannerIv = ViewBindings.findChildViewById(rootView, id);
      if (subBannerIv == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if a view of another type is passed
      // as the root.
      return new LayoutSubBannerItemBinding((ConstraintLayout) rootView, subBannerIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
