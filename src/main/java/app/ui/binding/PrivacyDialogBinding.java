/*
 * Wraps the privacy confirmation dialog layout as five typed TextView references under a
 * LinearLayout root. Either inflate overload inflates the layout without attaching it, optionally
 * adds the root to a parent, then passes it to bind. bind looks each child up by id in a fixed
 * order and returns a binding only when all five exist; otherwise it throws naming the first
 * absent id.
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

/** View binding of the layout pzsjdk_dialog_privacy_confirm. */
public final class PrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Backed by the view with id cac_privacy_message, not an id named after the field.
   */
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPrivacyDetail;

  @NonNull
  public final TextView tvCancel;

  /**
   * Backed by the view with id cac_privacy_confirm.
   */
  @NonNull
  public final TextView tvEnsure;

  public PrivacyDialogBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView tvTitle,
      @NonNull TextView tvContent,
      @NonNull TextView tvPrivacyDetail,
      @NonNull TextView tvCancel,
      @NonNull TextView tvEnsure) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvPrivacyDetail = tvPrivacyDetail;
    this.tvCancel = tvCancel;
    this.tvEnsure = tvEnsure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root and uses parent only for
    // its layout params, so bind always receives that root; attaching is then done by hand, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pzsjdk_dialog_privacy_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDialogBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    missingId: {
      id = R.id.cac_privacy_title;
      // findChildViewById searches only the views below rootView and yields null when none has the
      // id, which is what sends control to the throw.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.cac_privacy_message;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_privacy_detail;
      TextView tvPrivacyDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyDetail == null) {
        break missingId;
      }

      id = R.id.cac_privacy_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.cac_privacy_confirm;
      TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      return new PrivacyDialogBinding((LinearLayout) rootView, tvTitle, tvContent, tvPrivacyDetail, tvCancel, tvEnsure);
    }
    // Example: if tv_privacy_detail is absent, the first two lookups succeed, id is left at
    // R.id.tv_privacy_detail, and the message ends with its full resource name of the form
    // package:id/tv_privacy_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
