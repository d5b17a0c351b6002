/*
 * Holds the views of the activity_ali_login layout. inflate inflates the layout detached and
 * passes it to bind. bind looks each required id up in a fixed order and builds the binding only
 * when all seven are found; otherwise it throws with the name of the first missing id. The root
 * must be a LinearLayout.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravia.cammark.R;

/** View binding of the layout activity_ali_login. */
public final class MemberInfo2 implements ViewBinding {
  /**
   * The inflated layout's root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewStatus;

  @NonNull
  public final TextView appName;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final TextView tvLoginBottomInfo;

  @NonNull
  public final ImageView ivAppLaunch;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout flAliLogin;

  /**
   * bind calls this once every view has been found.
   */
  public MemberInfo2(@NonNull LinearLayout rootView, @NonNull View viewStatus, @NonNull TextView appName, @NonNull CheckBox cbProtocol, @NonNull TextView tvLoginBottomInfo, @NonNull ImageView ivAppLaunch, @NonNull ImageView back, @NonNull FrameLayout flAliLogin) {
    this.rootView = rootView;
    this.viewStatus = viewStatus;
    this.appName = appName;
    this.cbProtocol = cbProtocol;
    this.tvLoginBottomInfo = tvLoginBottomInfo;
    this.ivAppLaunch = ivAppLaunch;
    this.back = back;
    this.flAliLogin = flAliLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached.
   */
  @NonNull
  public static MemberInfo2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberInfo2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent but not attached, so the parent's layout params apply; attaching
    // happens explicitly below.
    View root = inflater.inflate(R.layout.activity_ali_login, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberInfo2 bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // Each missing view breaks out of this block, skipping the return and reaching the throw with
    // id still set to that view.
    missingId: {
      id = R.id.view_status;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.tv_login_bottom_info;
      TextView tvLoginBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBottomInfo == null) {
        break missingId;
      }

      id = R.id.iv_app_launch;
      ImageView ivAppLaunch = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLaunch == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fl_ali_login;
      FrameLayout flAliLogin = ViewBindings.findChildViewById(rootView, id);
      if (flAliLogin == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new MemberInfo2((LinearLayout) rootView, viewStatus, appName, cbProtocol, tvLoginBottomInfo, ivAppLaunch, back, flAliLogin);
    }
    // getResourceName gives the full name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

