/*
 * Binds the activity_pl_note_code layout. bind looks up the pl_nav_host_fragment container by id
 * and wraps the root ConstraintLayout, which fills both the root and maskView fields. The inflate
 * overloads inflate without attaching, add the root to parent when asked, then go through bind.
 */
package phonelogin.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callaren.phonelogin.R;

/** View binding of the layout activity_pl_note_code. */
public final class ActivityPlNoteCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView contentLayout;

  @NonNull
  public final ConstraintLayout maskView;

  public ActivityPlNoteCodeBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView contentLayout,
      @NonNull ConstraintLayout maskView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlNoteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlNoteCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached returns the layout's own root rather than parent, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.activity_pl_note_code, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlNoteCodeBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    missingId: {
      id = R.id.pl_nav_host_fragment;
      FragmentContainerView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // maskView is the same object as the root. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityPlNoteCodeBinding((ConstraintLayout) rootView, contentLayout, (ConstraintLayout) rootView);
    }
    // id still holds pl_nav_host_fragment here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
