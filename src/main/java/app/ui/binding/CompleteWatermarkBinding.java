/*
 * Binds the layout complete_watermark. bind looks up its four TextViews (tv_time, tv_address,
 * tv_coordinate, tv_remark) in that order and returns them with the LinearLayout root. inflate
 * inflates the layout and forwards its root to bind. A child that is not found ends bind with a
 * NullPointerException carrying that id's resource name, so a binding returned by bind holds no
 * null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravia.cammark.R;

/** View binding of the layout complete_watermark. */
public final class CompleteWatermarkBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout before storing it; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each TextView field is read from the id that is its name in snake case, such as tvTime from
   * R.id.tv_time.
   */
  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCoordinate;

  @NonNull
  public final TextView tvRemark;

  /**
   * Stores the views unchecked; use bind when the views must be confirmed present.
   */
  public CompleteWatermarkBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView tvTime,
      @NonNull TextView tvAddress,
      @NonNull TextView tvCoordinate,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.tvAddress = tvAddress;
    this.tvCoordinate = tvCoordinate;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompleteWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompleteWatermarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only for layout params, and attaching is done by addView below.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.complete_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompleteWatermarkBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // The lookups run in field order, so the reported id is the first missing one. With tv_time
    // present and tv_address absent, the message names tv_address even if later ids are missing
    // too.
    missingId: {
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_coordinate;
      TextView tvCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (tvCoordinate == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      return new CompleteWatermarkBinding((LinearLayout) rootView, tvTime, tvAddress, tvCoordinate, tvRemark);
    }
    // Resolves the int id held at the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
