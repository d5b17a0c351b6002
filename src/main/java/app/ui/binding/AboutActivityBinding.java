/*
 * Binds the layout about_activity. bind looks up six children in this order: toolbar,
 * check_update_row, contact, app_version, app_link, app_filing. It returns them together with the
 * root, cast to LinearLayout. Several field names differ from their ids, so search by id when
 * changing the layout. inflate only inflates and forwards to bind, and the first missing child
 * ends bind with a NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.product.base.ui.AppToolBar;
import com.torravia.cammark.R;

/** View binding of the layout about_activity. */
public final class AboutActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it is given to LinearLayout, and any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under R.id.toolbar must be an AppToolBar. Otherwise the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final View checkUpdateRow;

  /**
   * Filled from R.id.contact, not from an id named after the field.
   */
  @NonNull
  public final View contactRow;

  /**
   * versionText, policyText and footerText come from R.id.app_version, R.id.app_link and
   * R.id.app_filing, in that order.
   */
  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final TextView footerText;

  public AboutActivityBinding(
      @NonNull LinearLayout rootView,
      @NonNull AppToolBar toolbar,
      @NonNull View checkUpdateRow,
      @NonNull View contactRow,
      @NonNull TextView versionText,
      @NonNull TextView policyText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.checkUpdateRow = checkUpdateRow;
    this.contactRow = contactRow;
    this.versionText = versionText;
    this.policyText = policyText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that parent only shapes the root's layout params.
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.about_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutActivityBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that failed.
    missingId: {
      id = R.id.toolbar;
      AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.check_update_row;
      View checkUpdateRow = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdateRow == null) {
        break missingId;
      }

      // The field here is contactRow, but the error message on failure names contact, the id.
      id = R.id.contact;
      View contactRow = ViewBindings.findChildViewById(rootView, id);
      if (contactRow == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.app_link;
      TextView policyText = ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.app_filing;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new AboutActivityBinding((LinearLayout) rootView, toolbar, checkUpdateRow, contactRow, versionText, policyText, footerText);
    }
    // For example, if app_link is absent, id holds R.id.app_link, and its full resource name, in
    // the form package:id/app_link, ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
