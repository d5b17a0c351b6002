/*
 * Gives typed access to one item of the open record list: a LinearLayout root with six TextViews.
 * bind finds them in the order the fields are declared and stops at the first missing id, throwing
 * a NullPointerException that names it. The field names and the ids differ, so a layout change
 * must be checked against the ids in bind, not the field names.
 */
package app.subscribe.ui2;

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

/** View binding of the layout item_open_record_layout. */
public final class OpenRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the id record_vip_name. The other five fields map in declaration order to
   * record_pay_channel, record_pay_date, record_order_number, record_effective_date and
   * record_expire_date.
   */
  @NonNull
  public final TextView tvVipRecordMemName;

  @NonNull
  public final TextView tvVipRecordPayWay;

  @NonNull
  public final TextView tvVipRecordPayTime;

  @NonNull
  public final TextView tvVipRecordOrderNum;

  @NonNull
  public final TextView tvVipRecordTakeEffectTime;

  @NonNull
  public final TextView tvVipRecordExpireTime;

  /**
   * Nothing here is checked. All six text views share the TextView type, so a swapped pair would
   * still compile; they must come in the order bind passes them.
   */
  public OpenRecordItemBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView tvVipRecordMemName,
      @NonNull TextView tvVipRecordPayWay,
      @NonNull TextView tvVipRecordPayTime,
      @NonNull TextView tvVipRecordOrderNum,
      @NonNull TextView tvVipRecordTakeEffectTime,
      @NonNull TextView tvVipRecordExpireTime) {
    this.rootView = rootView;
    this.tvVipRecordMemName = tvVipRecordMemName;
    this.tvVipRecordPayWay = tvVipRecordPayWay;
    this.tvVipRecordPayTime = tvVipRecordPayTime;
    this.tvVipRecordOrderNum = tvVipRecordOrderNum;
    this.tvVipRecordTakeEffectTime = tvVipRecordTakeEffectTime;
    this.tvVipRecordExpireTime = tvVipRecordExpireTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params. addView below attaches the root when asked, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_open_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenRecordItemBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    missingId: {
      // If record_pay_date is absent, the first two lookups succeed, the third breaks out with id
      // holding record_pay_date, and the last three ids are never looked up.
      id = R.id.record_vip_name;
      TextView tvVipRecordMemName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRecordMemName == null) {
        break missingId;
      }

      id = R.id.record_pay_channel;
      TextView tvVipRecordPayWay = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRecordPayWay == null) {
        break missingId;
      }

      id = R.id.record_pay_date;
      TextView tvVipRecordPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRecordPayTime == null) {
        break missingId;
      }

      id = R.id.record_order_number;
      TextView tvVipRecordOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRecordOrderNum == null) {
        break missingId;
      }

      id = R.id.record_effective_date;
      TextView tvVipRecordTakeEffectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRecordTakeEffectTime == null) {
        break missingId;
      }

      id = R.id.record_expire_date;
      TextView tvVipRecordExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRecordExpireTime == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so an item layout with another root type throws
      // ClassCastException.
      return new OpenRecordItemBinding((LinearLayout) rootView, tvVipRecordMemName, tvVipRecordPayWay, tvVipRecordPayTime, tvVipRecordOrderNum, tvVipRecordTakeEffectTime, tvVipRecordExpireTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
