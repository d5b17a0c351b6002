/*
 * Inflates or wraps the confirm-dialog layout and exposes its CardView root and three TextViews.
 * Both inflate methods end in bind, which looks up each child id in turn and throws a
 * NullPointerException naming the first one it can't find. A layout missing one of these views
 * therefore fails at bind time rather than on first use.
 */
package app.pay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.pay.R;

/** View binding of the layout pzsjdk_pay_layout_confirm_dialog. */
public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView confirmCancelBtn;

  @NonNull
  public final TextView confirmMessage;

  @NonNull
  public final TextView confirmOkBtn;

  public ConfirmDialogBinding(
      @NonNull CardView rootView,
      @NonNull TextView confirmCancelBtn,
      @NonNull TextView confirmMessage,
      @NonNull TextView confirmOkBtn) {
    this.rootView = rootView;
    this.confirmCancelBtn = confirmCancelBtn;
    this.confirmMessage = confirmMessage;
    this.confirmOkBtn = confirmOkBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent with attach set to false, so the root takes layout params from
    // the parent, and adding it is left to the check below. attachToParent true needs a non-null
    // parent; the one-argument inflate passes none.
    View root = inflater.inflate(R.layout.pzsjdk_pay_layout_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // A break skips to the lines after the block, so the block is left normally only through the
    // return.
    missingId: {
      id = R.id.confirm_cancel_btn;
      TextView confirmCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmCancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_message;
      TextView confirmMessage = ViewBindings.findChildViewById(rootView, id);
      if (confirmMessage == null) {
        break missingId;
      }

      id = R.id.confirm_ok_btn;
      TextView confirmOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmOkBtn == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a CardView; any other root view throws
      // ClassCastException.
      return new ConfirmDialogBinding((CardView) rootView, confirmCancelBtn, confirmMessage, confirmOkBtn);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message names the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
