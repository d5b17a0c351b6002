/*
 * Holds typed references to the views of the activity_web_client layout: a back button, a title, a
 * progress bar and a web container. inflate creates the layout and calls bind, and bind requires
 * all four views before it builds the binding.
 */
package support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravia.cammark.R;

/** View binding of the layout activity_web_client. */
public final class ActivityWebClientBinding implements ViewBinding {
  /**
   * Filled in bind by casting the root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout webContent;

  public ActivityWebClientBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView back,
      @NonNull TextView title,
      @NonNull ProgressBar progress,
      @NonNull FrameLayout webContent) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.progress = progress;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebClientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned root is this layout's own; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebClientBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // The first lookup that returns null leaves the block with id set to that view's id; only a
    // full pass returns the binding.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.web_content;
      FrameLayout webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      return new ActivityWebClientBinding((LinearLayout) rootView, back, title, progress, webContent);
    }
    // For example, if back and title are found but progress is not, id still holds R.id.progress
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
