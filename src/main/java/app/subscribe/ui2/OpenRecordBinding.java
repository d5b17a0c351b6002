/*
 * Gives typed access to the open record page layout: a FrameLayout root, a RecyclerView and an
 * included network error view wrapped in its own LayoutNetErrBinding. bind first finds the
 * RecyclerView, then the include's view, then hands that view to LayoutNetErrBinding.bind. A
 * complete instance therefore reaches both the outer views and the error view's retry TextView.
 */
package app.subscribe.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravia.cammark.R;

/** View binding of the layout fragment_open_record_layout. */
public final class OpenRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a view: its getRoot gives the included LinearLayout, and its
   * tvNetErrRetry gives the retry text.
   */
  @NonNull
  public final LayoutNetErrBinding includeNetErr;

  public OpenRecordBinding(
      @NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull LayoutNetErrBinding includeNetErr) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.includeNetErr = includeNetErr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_open_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenRecordBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.include_net_err;
      // Found as a plain View because LayoutNetErrBinding.bind does its own cast to LinearLayout.
      View includeNetErr = ViewBindings.findChildViewById(rootView, id);
      if (includeNetErr == null) {
        break missingId;
      }
      // If the included view lacks its retry view, the NullPointerException comes from
      // LayoutNetErrBinding.bind and names tv_net_err_retry, not include_net_err.
      LayoutNetErrBinding binding_includeNetErr = LayoutNetErrBinding.bind(includeNetErr);

      return new OpenRecordBinding((FrameLayout) rootView, recyclerView, binding_includeNetErr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
