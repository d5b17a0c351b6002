/*
 * Binds the layout layout_team_option_normal; the class name does not follow that layout's name.
 * bind looks up five children in order (cover_view, fav_text, idle_text, join_text, push_set_btn)
 * and returns them with the root cast to LinearLayout. inflate inflates the layout and forwards
 * its root to bind. The first child not found stops bind with a NullPointerException naming its
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravia.cammark.R;

/** View binding of the layout layout_team_option_normal. */
public final class OptionItemBinding implements ViewBinding {
  /**
   * Root of the layout, cast to LinearLayout by bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Read from R.id.cover_view, and must be an ImageView or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView coverView;

  /**
   * favText, idleText, joinText and pushSetBtn are all TextViews, read from the id that is each
   * name in snake case.
   */
  @NonNull
  public final TextView favText;

  @NonNull
  public final TextView idleText;

  @NonNull
  public final TextView joinText;

  @NonNull
  public final TextView pushSetBtn;

  /**
   * Stores the views unchecked; bind is the path that confirms each view exists.
   */
  public OptionItemBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView coverView,
      @NonNull TextView favText,
      @NonNull TextView idleText,
      @NonNull TextView joinText,
      @NonNull TextView pushSetBtn) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.favText = favText;
    this.idleText = idleText;
    this.joinText = joinText;
    this.pushSetBtn = pushSetBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout inflated is layout_team_option_normal. parent only supplies layout params, and
    // attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_team_option_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionItemBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // Lookups run in field order. With cover_view and fav_text present and idle_text absent, id
    // holds R.id.idle_text at the break, and the last two ids are never checked.
    missingId: {
      id = R.id.cover_view;
      ImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.fav_text;
      TextView favText = ViewBindings.findChildViewById(rootView, id);
      if (favText == null) {
        break missingId;
      }

      id = R.id.idle_text;
      TextView idleText = ViewBindings.findChildViewById(rootView, id);
      if (idleText == null) {
        break missingId;
      }

      id = R.id.join_text;
      TextView joinText = ViewBindings.findChildViewById(rootView, id);
      if (joinText == null) {
        break missingId;
      }

      id = R.id.push_set_btn;
      TextView pushSetBtn = ViewBindings.findChildViewById(rootView, id);
      if (pushSetBtn == null) {
        break missingId;
      }

      // Reached only once all five views were found; the cast throws if the root is not a
      // LinearLayout.
      return new OptionItemBinding((LinearLayout) rootView, coverView, favText, idleText, joinText, pushSetBtn);
    }
    // Resolves the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
