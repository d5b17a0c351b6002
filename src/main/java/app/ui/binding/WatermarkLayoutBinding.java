/*
 * Binds the watermark layout: time, date, address, remark and delivery person TextViews plus a
 * date LinearLayout, all under a LinearLayout root. inflate builds the root without attaching it
 * and calls bind, which finds the six ids in order and throws naming the first that is missing.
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

/** View binding of the layout watermark_layout. */
public final class WatermarkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTime;

  /**
   * Backed by id ll_date; tvDate is a separate field and lookup, so bind requires only that
   * tv_date lies somewhere below the root, not inside this container.
   */
  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvDeliveryPerson;

  public WatermarkLayoutBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView tvTime,
      @NonNull LinearLayout llDate,
      @NonNull TextView tvDate,
      @NonNull TextView tvAddress,
      @NonNull TextView tvRemark,
      @NonNull TextView tvDeliveryPerson) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.llDate = llDate;
    this.tvDate = tvDate;
    this.tvAddress = tvAddress;
    this.tvRemark = tvRemark;
    this.tvDeliveryPerson = tvDeliveryPerson;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatermarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without layout params from a parent and is not attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatermarkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the watermark root; parent, if
    // given, only supplies layout params until addView attaches the root, which needs parent
    // non-null.
    View root = inflater.inflate(R.layout.watermark_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatermarkLayoutBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    missingId: {
      // tv_time is searched first; if it is absent, no later id is searched and tv_time is the one
      // reported.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_delivery_person;
      TextView tvDeliveryPerson = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryPerson == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; the six children were already confirmed
      // non-null.
      return new WatermarkLayoutBinding((LinearLayout) rootView, tvTime, llDate, tvDate, tvAddress, tvRemark, tvDeliveryPerson);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
