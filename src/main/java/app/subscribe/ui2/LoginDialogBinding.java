/*
 * Gives typed access to the login dialog layout: a FrameLayout root with three AppCompatTextViews
 * under the ids tv_agree_login, tv_cancel and tv_login_dialog_info. bind looks them up in a fixed
 * order and stops at the first one not found, so only that one is reported and the rest are not
 * checked. The fields are final and set once, so a new root needs a new bind.
 */
package app.subscribe.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravia.cammark.R;

/** View binding of the layout dialog_login_alter. */
public final class LoginDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvAgreeLogin;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvLoginDialogInfo;

  /**
   * Takes views that are already found and checks none of them, so direct callers must pass the
   * same views bind would find.
   */
  public LoginDialogBinding(
      @NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvAgreeLogin,
      @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvLoginDialogInfo) {
    this.rootView = rootView;
    this.tvAgreeLogin = tvAgreeLogin;
    this.tvCancel = tvCancel;
    this.tvLoginDialogInfo = tvLoginDialogInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_login_alter, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    missingId: {
      // The order of these three lookups decides which id is reported when several are missing;
      // tv_agree_login is checked first.
      id = R.id.tv_agree_login;
      AppCompatTextView tvAgreeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeLogin == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_login_dialog_info;
      AppCompatTextView tvLoginDialogInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDialogInfo == null) {
        break missingId;
      }

      return new LoginDialogBinding((FrameLayout) rootView, tvAgreeLogin, tvCancel, tvLoginDialogInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, when only tv_cancel is absent, the first lookup succeeds, the second breaks
    // out, and the message ends with the full resource name of tv_cancel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
