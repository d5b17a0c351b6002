/*
 * Gives typed access to the network error layout's root LinearLayout and its retry TextView.
 * inflate builds the layout and hands its root to bind. bind alone wraps a view that already
 * exists, as OpenRecordBinding does with its included error view. bind checks for the retry view
 * before constructing, so every field is set once an instance exists.
 */
package app.subscribe.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravia.cammark.R;

/** View binding of the layout layout_net_err. */
public final class LayoutNetErrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNetErrRetry;

  public LayoutNetErrBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNetErrRetry) {
    this.rootView = rootView;
    this.tvNetErrRetry = tvNetErrRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetErrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetErrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, and with
    // attachToParent true a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_net_err, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetErrBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    missingId: {
      id = R.id.tv_net_err_retry;
      TextView tvNetErrRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvNetErrRetry == null) {
        break missingId;
      }

      return new LayoutNetErrBinding((LinearLayout) rootView, tvNetErrRetry);
    }
    // The numeric id is turned into its full resource name so the message names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
