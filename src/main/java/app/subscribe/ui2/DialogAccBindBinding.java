/*
 * Holds the three text views of the account-bind dialog under a LinearLayout root and builds that
 * holder. The inflate overloads inflate the layout and hand its root to bind. bind finds
 * tv_bind_body, tv_to_bind and tv_bind_cancel in that order and throws on the first one absent.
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

/** View binding of the layout dialog_acc_bind. */
public final class DialogAccBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBindBody;

  @NonNull
  public final TextView tvToBind;

  @NonNull
  public final TextView tvBindCancel;

  /**
   * Stores the views as given; only bind checks that none is missing.
   */
  public DialogAccBindBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView tvBindBody,
      @NonNull TextView tvToBind,
      @NonNull TextView tvBindCancel) {
    this.rootView = rootView;
    this.tvBindBody = tvBindBody;
    this.tvToBind = tvToBind;
    this.tvBindCancel = tvBindCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, which is what bind
    // expects; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_acc_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccBindBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // Example: with tv_bind_body and tv_to_bind present but tv_bind_cancel absent, id holds
    // tv_bind_cancel when the break jumps past the return, so the message names it.
    missingId: {
      id = R.id.tv_bind_body;
      TextView tvBindBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBindBody == null) {
        break missingId;
      }

      id = R.id.tv_to_bind;
      TextView tvToBind = ViewBindings.findChildViewById(rootView, id);
      if (tvToBind == null) {
        break missingId;
      }

      id = R.id.tv_bind_cancel;
      TextView tvBindCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvBindCancel == null) {
        break missingId;
      }

      // Throws ClassCastException when the view passed to bind is not a LinearLayout.
      return new DialogAccBindBinding((LinearLayout) rootView, tvBindBody, tvToBind, tvBindCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
