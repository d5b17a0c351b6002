/*
 * Holds typed references to the eight required views of the pl_frag_no_sms layout: the close
 * button, title, agreement box and text, and four sign-in rows. inflate creates the layout and
 * then calls bind, while bind alone can wrap an existing root. A missing view yields a
 * NullPointerException that names its id.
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

/** View binding of the layout pl_frag_no_sms. */
public final class PhoneLoginBinding implements ViewBinding {
  /**
   * bind fills this by casting the root to LinearLayout, so a layout whose root is another type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView multipleIvAgree;

  @NonNull
  public final TextView agreeInfo;

  @NonNull
  public final LinearLayout llGoHwLogin;

  @NonNull
  public final LinearLayout llGoHonorLogin;

  @NonNull
  public final LinearLayout llGoAliLogin;

  @NonNull
  public final LinearLayout llGoWxLogin;

  /**
   * Stores the views as given; the null checks happen in bind before this is called.
   */
  public PhoneLoginBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView close,
      @NonNull TextView tvTitle,
      @NonNull ImageView multipleIvAgree,
      @NonNull TextView agreeInfo,
      @NonNull LinearLayout llGoHwLogin,
      @NonNull LinearLayout llGoHonorLogin,
      @NonNull LinearLayout llGoAliLogin,
      @NonNull LinearLayout llGoWxLogin) {
    this.rootView = rootView;
    this.close = close;
    this.tvTitle = tvTitle;
    this.multipleIvAgree = multipleIvAgree;
    this.agreeInfo = agreeInfo;
    this.llGoHwLogin = llGoHwLogin;
    this.llGoHonorLogin = llGoHonorLogin;
    this.llGoAliLogin = llGoAliLogin;
    this.llGoWxLogin = llGoWxLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not built for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned. The parent, if given, only
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.pl_frag_no_sms, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneLoginBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // The first lookup that returns null leaves the block with id naming that view; a full pass
    // returns from inside.
    missingId: {
      // Lookups run in a fixed order, so when several views are absent only the first missing one
      // is named.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.multiple_iv_agree;
      ImageView multipleIvAgree = ViewBindings.findChildViewById(rootView, id);
      if (multipleIvAgree == null) {
        break missingId;
      }

      id = R.id.agree_info;
      TextView agreeInfo = ViewBindings.findChildViewById(rootView, id);
      if (agreeInfo == null) {
        break missingId;
      }

      id = R.id.ll_go_hw_login;
      LinearLayout llGoHwLogin = ViewBindings.findChildViewById(rootView, id);
      if (llGoHwLogin == null) {
        break missingId;
      }

      id = R.id.ll_go_honor_login;
      LinearLayout llGoHonorLogin = ViewBindings.findChildViewById(rootView, id);
      if (llGoHonorLogin == null) {
        break missingId;
      }

      id = R.id.ll_go_ali_login;
      LinearLayout llGoAliLogin = ViewBindings.findChildViewById(rootView, id);
      if (llGoAliLogin == null) {
        break missingId;
      }

      id = R.id.ll_go_wx_login;
      LinearLayout llGoWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (llGoWxLogin == null) {
        break missingId;
      }

      return new PhoneLoginBinding((LinearLayout) rootView, close, tvTitle, multipleIvAgree, agreeInfo, llGoHwLogin, llGoHonorLogin, llGoAliLogin, llGoWxLogin);
    }
    // For example, if close and tv_title are found but multiple_iv_agree is not, id still holds
    // R.id.multiple_iv_agree and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
