/*
 * Holds the views of the app_webview_activity layout: its root, toolbar and webView. bind finds
 * toolbar and webView in that order and throws naming the first missing one. If both are found, it
 * passes the root in twice, as rootView and as rootLayout. inflate inflates detached, attaches on
 * request and binds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.product.base.ui.AppToolBar;
import com.torravia.cammark.R;

/** View binding of the layout app_webview_activity. */
public final class AppWebviewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as rootView; bind fills both from the root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final WebView webView;

  public AppWebviewActivityBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout,
      @NonNull AppToolBar toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWebviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.app_webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWebviewActivityBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // Only two lookups are made; the root is not looked up, since it is the view passed in.
    missingId: {
      id = R.id.toolbar;
      AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Both root arguments are the cast root, so the layout's root must be a LinearLayout.
      return new AppWebviewActivityBinding((LinearLayout) rootView, (LinearLayout) rootView, toolbar, webView);
    }
    // The exception names the id by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
