/*
 * Binds the layout item_edit. bind looks up three children in order (radio_button, title_text,
 * arrow_image) and returns them with the root cast to LinearLayout. inflate inflates the layout
 * and forwards its root to bind, attaching it first through addView when asked. The first id not
 * found ends bind with a NullPointerException naming it, so a returned binding has all three
 * views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravia.cammark.R;

/** View binding of the layout item_edit. */
public final class ItemEditBinding implements ViewBinding {
  /**
   * Root of the layout, cast to LinearLayout by bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Read from R.id.radio_button, and must be a RadioButton or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RadioButton radioButton;

  /**
   * titleText comes from R.id.title_text and arrowImage from R.id.arrow_image.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView arrowImage;

  public ItemEditBinding(
      @NonNull LinearLayout rootView,
      @NonNull RadioButton radioButton,
      @NonNull TextView titleText,
      @NonNull ImageView arrowImage) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.titleText = titleText;
    this.arrowImage = arrowImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses parent only for layout params. attachToParent true requires a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // Lookups run in field order. If radio_button is found but title_text is not, id holds
    // R.id.title_text at the break, and arrow_image is never looked up.
    missingId: {
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // Reached only once all three views were found; the cast throws if the root is not a
      // LinearLayout.
      return new ItemEditBinding((LinearLayout) rootView, radioButton, titleText, arrowImage);
    }
    // Resolves the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
