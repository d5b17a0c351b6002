/*
 * Holds the views of one feature item, a FrameLayout root with a container, an image and a text,
 * and builds that holder. The inflate overloads inflate the item layout and pass its root to bind.
 * bind checks the three child ids in order and throws on the first one missing.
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

/** View binding of the layout layout_feature_item. */
public final class FeatureItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  /**
   * Takes the views as given with no check; bind is the path that guarantees none is null.
   */
  public FeatureItemBinding(
      @NonNull FrameLayout rootView,
      @NonNull LinearLayout container,
      @NonNull ImageView image,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation so that bind gets the item root itself; a true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_feature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureItemBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // Example: a layout with container but without image breaks out at the second check, so the
    // exception names image and text is never looked up.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new FeatureItemBinding((FrameLayout) rootView, container, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
