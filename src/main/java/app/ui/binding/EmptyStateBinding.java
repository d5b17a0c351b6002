/*
 * Binds the layout empty_state, which needs a single child: the CardView under empty_state_card.
 * inflate inflates the layout and passes its root to bind. bind returns the card with the root
 * cast to FrameLayout, or throws a NullPointerException naming empty_state_card when the card is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravia.cammark.R;

/** View binding of the layout empty_state. */
public final class EmptyStateBinding implements ViewBinding {
  /**
   * Root of the layout, cast to FrameLayout by bind; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Must be a CardView under R.id.empty_state_card, or bind cannot build the binding.
   */
  @NonNull
  public final CardView emptyStateCard;

  public EmptyStateBinding(@NonNull FrameLayout rootView, @NonNull CardView emptyStateCard) {
    this.rootView = rootView;
    this.emptyStateCard = emptyStateCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so parent only shapes layout params. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // With one lookup, the break can only leave id as R.id.empty_state_card.
    missingId: {
      id = R.id.empty_state_card;
      CardView emptyStateCard = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateCard == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a FrameLayout.
      return new EmptyStateBinding((FrameLayout) rootView, emptyStateCard);
    }
    // Turns R.id.empty_state_card into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
