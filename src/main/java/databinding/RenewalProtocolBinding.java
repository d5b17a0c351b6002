/*
 * Gives typed access to the two text views of the renewal protocol dialog layout, under its
 * ConstraintLayout root. inflate builds the layout detached, adds it to the parent only when
 * asked, and binds the new root. bind finds the message and then the title by id, and throws a
 * NullPointerException naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.pay.R;

/** View binding of the layout pzsjdk_dialog_renewal_protocol. */
public final class RenewalProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogMsg;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The root comes last here, after the two text views, unlike in the field order, so callers must
   * pass it in this position.
   */
  public RenewalProtocolBinding(
      @NonNull AppCompatTextView dialogMsg,
      @NonNull AppCompatTextView title,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.dialogMsg = dialogMsg;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewalProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewalProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that adding the root stays under the caller's control;
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.pzsjdk_dialog_renewal_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewalProtocolBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    missingId: {
      id = R.id.dialog_msg;
      AppCompatTextView dialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsg == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This needs a ConstraintLayout root, or the cast throws a ClassCastException.
      return new RenewalProtocolBinding(dialogMsg, title, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
