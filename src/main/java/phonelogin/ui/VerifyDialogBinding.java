/*
 * Holds typed references to the four text views of the pl_dialog_verify_login_layout layout: two
 * buttons, a body text and a title. inflate creates the layout and calls bind, and bind requires
 * all four views before it builds the binding.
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

/** View binding of the layout pl_dialog_verify_login_layout. */
public final class VerifyDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView agree;

  @NonNull
  public final AppCompatTextView cancel;

  /**
   * Found under the id tvInfo.
   */
  @NonNull
  public final AppCompatTextView dealText;

  /**
   * Found under the id tvTitle.
   */
  @NonNull
  public final AppCompatTextView titleText;

  public VerifyDialogBinding(
      @NonNull FrameLayout rootView,
      @NonNull AppCompatTextView agree,
      @NonNull AppCompatTextView cancel,
      @NonNull AppCompatTextView dealText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.agree = agree;
    this.cancel = cancel;
    this.dealText = dealText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned root is this layout's own; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.pl_dialog_verify_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyDialogBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // The first lookup that returns null leaves the block with id naming that view; only a full
    // pass returns the binding.
    missingId: {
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

      id = R.id.tvInfo;
      AppCompatTextView dealText = ViewBindings.findChildViewById(rootView, id);
      if (dealText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new VerifyDialogBinding((FrameLayout) rootView, agree, cancel, dealText, titleText);
    }
    // For example, if agree is found but cancel is not, id still holds R.id.cancel and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
