/*
 * Holds the views of the auto-renewal notice dialog under a ConstraintLayout root and builds that
 * holder. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * confirm, content, msg and title in that order and returns the binding only when all four exist.
 * Otherwise it throws, naming the first id it missed.
 */
package app.subscribe.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravia.cammark.R;

/** View binding of the layout dialog_auto_renewal_notice. */
public final class DialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirm;

  /**
   * Found under the id content, so the field name and the layout id differ.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Bound from the id msg; search the layout for msg, not tvContent.
   */
  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * Bound from the id title.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  public DialogBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirm,
      @NonNull LinearLayout contentLayout,
      @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.contentLayout = contentLayout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only shapes layout params here; attaching happens on the next line,
    // and a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_auto_renewal_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // The four lookups run in order and stop at the first null; for example, a layout lacking msg
    // fails with msg named, and title is never looked up.
    missingId: {
      id = R.id.confirm;
      AppCompatTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.msg;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogBinding((ConstraintLayout) rootView, confirm, contentLayout, tvContent, tvTitle);
    }
    // getResourceName gives the full package:type/name form of the id, so the message names the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
