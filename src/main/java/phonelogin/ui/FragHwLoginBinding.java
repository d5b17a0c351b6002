/*
 * Binds frag_hw_login. bind finds seven child views by id in a fixed order and builds the binding
 * from them and the root LinearLayout. The first id not found ends the lookup and is named in a
 * NullPointerException. inflate never attaches during inflation and adds the root to parent itself
 * only when asked.
 */
package phonelogin.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callaren.phonelogin.R;

/** View binding of the layout frag_hw_login. */
public final class FragHwLoginBinding implements ViewBinding {
  /**
   * The layout's root, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView ivAppLaunch;

  @NonNull
  public final TextView tvPageName;

  @NonNull
  public final LinearLayout llHwLogin;

  @NonNull
  public final ImageView ivLoginIcon;

  @NonNull
  public final TextView tvBtnName;

  @NonNull
  public final TextView tvLoginBottomInfo;

  /**
   * Takes views that were already found. bind is the path that checks none is missing.
   */
  public FragHwLoginBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView back,
      @NonNull ImageView ivAppLaunch,
      @NonNull TextView tvPageName,
      @NonNull LinearLayout llHwLogin,
      @NonNull ImageView ivLoginIcon,
      @NonNull TextView tvBtnName,
      @NonNull TextView tvLoginBottomInfo) {
    this.rootView = rootView;
    this.back = back;
    this.ivAppLaunch = ivAppLaunch;
    this.tvPageName = tvPageName;
    this.llHwLogin = llHwLogin;
    this.ivLoginIcon = ivLoginIcon;
    this.tvBtnName = tvBtnName;
    this.tvLoginBottomInfo = tvLoginBottomInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHwLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHwLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached returns the layout's own root rather than parent, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.frag_hw_login, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHwLoginBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    missingId: {
      // Lookups run back, iv_app_launch, tv_page_name, ll_hw_login, iv_login_icon, tv_btn_name,
      // then tv_login_bottom_info. For example, if ll_hw_login is absent, id is left at it and the
      // last three are never searched.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_app_launch;
      ImageView ivAppLaunch = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLaunch == null) {
        break missingId;
      }

      id = R.id.tv_page_name;
      TextView tvPageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPageName == null) {
        break missingId;
      }

      id = R.id.ll_hw_login;
      LinearLayout llHwLogin = ViewBindings.findChildViewById(rootView, id);
      if (llHwLogin == null) {
        break missingId;
      }

      id = R.id.iv_login_icon;
      ImageView ivLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginIcon == null) {
        break missingId;
      }

      id = R.id.tv_btn_name;
      TextView tvBtnName = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnName == null) {
        break missingId;
      }

      id = R.id.tv_login_bottom_info;
      TextView tvLoginBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBottomInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragHwLoginBinding((LinearLayout) rootView, back, ivAppLaunch, tvPageName, llHwLogin, ivLoginIcon, tvBtnName, tvLoginBottomInfo);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
