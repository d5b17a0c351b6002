/*
 * Holds the views of the auto-renewal layout, whose root is a NestedScrollView, and builds that
 * holder. Both inflate overloads end in bind, which looks up each required child by id in a fixed
 * order. It then either builds the binding or throws, naming the first id it could not find. A
 * caller that already has the inflated view can call bind directly.
 */
package app.subscribe.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravia.cammark.R;

/** View binding of the layout fragment_auto_renewal_layout. */
public final class AutoRenewalBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llRenewalRoot;

  @NonNull
  public final AppCompatTextView tvRenewalManager;

  @NonNull
  public final AppCompatTextView tvRenewalPrice;

  @NonNull
  public final AppCompatTextView tvRenewalTime;

  public AutoRenewalBinding(
      @NonNull NestedScrollView rootView,
      @NonNull LinearLayout llRenewalRoot,
      @NonNull AppCompatTextView tvRenewalManager,
      @NonNull AppCompatTextView tvRenewalPrice,
      @NonNull AppCompatTextView tvRenewalTime) {
    this.rootView = rootView;
    this.llRenewalRoot = llRenewalRoot;
    this.tvRenewalManager = tvRenewalManager;
    this.tvRenewalPrice = tvRenewalPrice;
    this.tvRenewalTime = tvRenewalTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to build layout params from,
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoRenewalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False is passed and the view is added by hand, so bind always receives the layout's own root
    // rather than the parent. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_auto_renewal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoRenewalBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // Example: if llRenewalRoot is found but tv_renewal_manager is not, the break skips the last
    // two lookups and the exception names tv_renewal_manager.
    missingId: {
      id = R.id.llRenewalRoot;
      LinearLayout llRenewalRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRenewalRoot == null) {
        break missingId;
      }

      id = R.id.tv_renewal_manager;
      AppCompatTextView tvRenewalManager = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewalManager == null) {
        break missingId;
      }

      id = R.id.tv_renewal_price;
      AppCompatTextView tvRenewalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewalPrice == null) {
        break missingId;
      }

      id = R.id.tv_renewal_time;
      AppCompatTextView tvRenewalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewalTime == null) {
        break missingId;
      }

      // The cast needs the root to be a NestedScrollView; bind given a view of any other type
      // throws ClassCastException.
      return new AutoRenewalBinding((NestedScrollView) rootView, llRenewalRoot, tvRenewalManager, tvRenewalPrice, tvRenewalTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
