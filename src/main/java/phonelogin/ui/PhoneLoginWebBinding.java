/*
 * Holds typed references to the views of the activity_pl_web_client layout: a back button, a
 * progress bar, a bar layout, a title and a container. inflate creates the layout and calls bind,
 * and bind checks that each of the five views exists before building the binding.
 */
package phonelogin.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callaren.phonelogin.R;

/** View binding of the layout activity_pl_web_client. */
public final class PhoneLoginWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id back.
   */
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Despite its name, this holds the ConstraintLayout found under the id toolbar, a child of the
   * root, and not the root itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Found under the id tv_web_title.
   */
  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Found under the id web_content.
   */
  @NonNull
  public final FrameLayout webContainer;

  public PhoneLoginWebBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton,
      @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView titleView,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneLoginWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneLoginWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned root is this layout's own; a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pl_web_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneLoginWebBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // The first lookup that returns null leaves the block with id set to that view's id. The
    // lookup order decides which id is reported when several views are absent.
    missingId: {
      id = R.id.back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tv_web_title;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.web_content;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      return new PhoneLoginWebBinding((ConstraintLayout) rootView, backButton, progressBar, rootLayout, titleView, webContainer);
    }
    // For example, if back and progress are found but toolbar is not, the message names the
    // toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
