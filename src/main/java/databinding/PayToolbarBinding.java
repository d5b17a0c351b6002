/*
 * Gives typed access to the five views of the pay toolbar layout. inflate merges the layout's
 * views into a caller's parent and hands that parent to bind, which looks each view up by id
 * beneath it; that parent then serves as the binding's root. bind stops at the first view it
 * cannot find and throws a NullPointerException naming that view's resource, so every binding it
 * returns has all five fields set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.pay.R;

/** View binding of the layout pzsjdk_pay_toolbar_layout (a merge layout: its root is the parent it is inflated into). */
public final class PayToolbarBinding implements ViewBinding {
  /**
   * The view the toolbar's views were looked up under; after inflate this is the caller's parent,
   * not a view of the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View spaceStatusbar;

  @NonNull
  public final ImageView titleBarBack;

  @NonNull
  public final TextView titleBarTitle;

  @NonNull
  public final FrameLayout titleRightBtnContainer;

  @NonNull
  public final ImageView titleBarBtn;

  public PayToolbarBinding(
      @NonNull View rootView,
      @NonNull View spaceStatusbar,
      @NonNull ImageView titleBarBack,
      @NonNull TextView titleBarTitle,
      @NonNull FrameLayout titleRightBtnContainer,
      @NonNull ImageView titleBarBtn) {
    this.rootView = rootView;
    this.spaceStatusbar = spaceStatusbar;
    this.titleBarBack = titleBarBack;
    this.titleBarTitle = titleBarTitle;
    this.titleRightBtnContainer = titleRightBtnContainer;
    this.titleBarBtn = titleBarBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PayToolbarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is refused at once, because a merge layout has no root of its own to inflate
    // into without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout's views straight to
    // it.
    inflater.inflate(R.layout.pzsjdk_pay_toolbar_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PayToolbarBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // Each lookup below that finds nothing breaks out of this block to the throw after it, so
    // reaching the return means all five were found. If title_bar_title is missing, for example,
    // id still holds R.id.title_bar_title when the block is left.
    missingId: {
      id = R.id.space_statusbar;
      View spaceStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusbar == null) {
        break missingId;
      }

      id = R.id.title_bar_back;
      ImageView titleBarBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBack == null) {
        break missingId;
      }

      id = R.id.title_bar_title;
      TextView titleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleBarTitle == null) {
        break missingId;
      }

      id = R.id.title_right_btn_container;
      FrameLayout titleRightBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleRightBtnContainer == null) {
        break missingId;
      }

      id = R.id.title_bar_btn;
      ImageView titleBarBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleBarBtn == null) {
        break missingId;
      }

      return new PayToolbarBinding((View) rootView, spaceStatusbar, titleBarBack, titleBarTitle, titleRightBtnContainer, titleBarBtn);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
