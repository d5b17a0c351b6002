/*
 * Binds dialog_login_warn_layout. bind looks up the agree and cancel texts and the
 * tvLoginDialogInfo text, exposed as dealText, and wraps the root FrameLayout. A missing view
 * stops the lookups and throws a NullPointerException naming it. inflate adds the root to parent
 * itself only when asked.
 */
package phonelogin.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callaren.phonelogin.R;

/** View binding of the layout dialog_login_warn_layout. */
public final class LoginWarnDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView agree;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView dealText;

  public LoginWarnDialogBinding(
      @NonNull FrameLayout rootView,
      @NonNull AppCompatTextView agree,
      @NonNull AppCompatTextView cancel,
      @NonNull AppCompatTextView dealText) {
    this.rootView = rootView;
    this.agree = agree;
    this.cancel = cancel;
    this.dealText = dealText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginWarnDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginWarnDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached returns the layout's own root rather than parent, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.dialog_login_warn_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginWarnDialogBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    missingId: {
      // Lookups run agree, cancel, then the text. For example, with cancel missing, the message
      // names cancel and the text is never searched.
      id = R.id.agree;
      AppCompatTextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The field is named dealText but the id is tvLoginDialogInfo, and a failure here reports
      // tvLoginDialogInfo.
      id = R.id.tvLoginDialogInfo;
      AppCompatTextView dealText = ViewBindings.findChildViewById(rootView, id);
      if (dealText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new LoginWarnDialogBinding((FrameLayout) rootView, agree, cancel, dealText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
