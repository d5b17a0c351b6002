/*
 * Binds the layout layout_vip_expire_feature_item. inflate inflates it and passes its root to
 * bind. bind finds three children in order (content_box, image, text) and returns a binding
 * holding them with the root. The first child it does not find stops bind with a
 * NullPointerException naming that id, so a binding returned by bind has every field set.
 */
package app.subscribe.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravia.cammark.R;

/** View binding of the layout layout_vip_expire_feature_item. */
public final class VipExpireFeatureItemBinding implements ViewBinding {
  /**
   * Root of the item, cast to FrameLayout in bind; a root of any other type makes that cast throw.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Uses the same id name, content_box, as the dialog's CardView. Here bind reads it as a
   * LinearLayout from this item's own view tree.
   */
  @NonNull
  public final LinearLayout contentBox;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView text;

  public VipExpireFeatureItemBinding(
      @NonNull FrameLayout rootView,
      @NonNull LinearLayout contentBox,
      @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.contentBox = contentBox;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipExpireFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipExpireFeatureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below, so parent only supplies layout params here. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_vip_expire_feature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipExpireFeatureItemBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    missingId: {
      id = R.id.content_box;
      LinearLayout contentBox = ViewBindings.findChildViewById(rootView, id);
      if (contentBox == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new VipExpireFeatureItemBinding((FrameLayout) rootView, contentBox, image, text);
    }
    // id still holds the last id looked up, for example R.id.image when content_box was found but
    // image was not. The full resource name of that id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
