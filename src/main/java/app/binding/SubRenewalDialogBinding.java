/*
 * Binds the dialog layout's root and its two required views, a close image and a go-on text, into
 * typed fields. Callers either inflate the layout through inflate, which ends in bind, or pass an
 * already inflated root to bind. In both paths a missing view stops construction with an exception
 * rather than producing a binding with null fields.
 */
package app.binding;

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

/** View binding of the layout pzsjdk_pay_dialog_sub_renewal. */
public final class SubRenewalDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView btnGoOn;

  public SubRenewalDialogBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView ivClose,
      @NonNull TextView btnGoOn) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.btnGoOn = btnGoOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubRenewalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubRenewalDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps root as the
    // inflated layout itself, so bind receives it. parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.pzsjdk_pay_dialog_sub_renewal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubRenewalDialogBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // Each failed lookup breaks out of this block, so the code after it runs only when a view is
    // missing.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.btn_go_on;
      TextView btnGoOn = ViewBindings.findChildViewById(rootView, id);
      if (btnGoOn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new SubRenewalDialogBinding((LinearLayout) rootView, ivClose, btnGoOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
