/*
 * Holds the views of the protocol dialog under a FrameLayout root and builds that holder. Both
 * inflate overloads inflate the layout without attaching it first, then hand its root to bind.
 * bind finds five views by id in a fixed order and returns the binding only when every one is
 * present. Otherwise it throws, naming the first id it missed.
 */
package app.subscribe.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravia.cammark.R;

/** View binding of the layout dialog_protocol. */
public final class DialogProtocolBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from the id content_bg.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Bound from the id tv_protocol, not from a subtitle id.
   */
  @NonNull
  public final TextView subtitleText;

  /**
   * Bound from the id confirm; the close control is the separate iv_close image.
   */
  @NonNull
  public final TextView confirmButton;

  public DialogProtocolBinding(
      @NonNull FrameLayout rootView,
      @NonNull LinearLayout background,
      @NonNull ImageView closeIcon,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.background = background;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the layout root as the returned view; it is added to the parent by hand
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // Example: if content_bg and iv_close exist but title does not, the third check breaks out, id
    // still holds title, and tv_protocol and confirm are never searched.
    missingId: {
      id = R.id.content_bg;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Throws ClassCastException when bind is given a root that is not a FrameLayout.
      return new DialogProtocolBinding((FrameLayout) rootView, background, closeIcon, titleText, subtitleText, confirmButton);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
