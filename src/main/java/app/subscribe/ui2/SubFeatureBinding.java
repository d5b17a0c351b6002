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

  @NonNull
  public final View viewStatus;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout userInfoArea;

  @NonNull
  public final TextView tvVipInstructions;

  public SubFeatureBinding(
      @NonNull LinearLayout rootView,
      @NonNull View viewStatus,
      @NonNull ImageView back,
      @NonNull LinearLayout userInfoArea,
      @NonNull TextView tvVipInstructions) {
    this.rootView = rootView;
    this.viewStatus = viewStatus;
    this.back = back;
    this.userInfoArea = userInfoArea;
    this.tvVipInstructions = tvVipInstructions;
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

      return new SubFeatureBinding((LinearLayout) rootView, viewStatus, back, userInfoArea, tvVipInstructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
