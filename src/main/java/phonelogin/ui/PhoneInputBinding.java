/*
 * Holds typed references to the views of the phone_input layout, so callers reach them without
 * looking each one up again. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which finds eighteen
 * required child views by id in a fixed order and passes them with the root to the constructor. A
 * root that lacks any of those views yields a NullPointerException instead of a binding.
 */
package phonelogin.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callaren.phonelogin.R;

/** View binding of the layout phone_input. */
public final class PhoneInputBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind fills it by casting the given view to
   * FrameLayout, after every lookup has succeeded, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llPhoneParent;

  @NonNull
  public final View viewHolder;

  @NonNull
  public final LinearLayout llInputPhoneArea;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvPhoneInfo;

  @NonNull
  public final LinearLayout llInputArea;

  @NonNull
  public final TextView tvPrefix;

  /**
   * Each public field holds the view found under the id with the matching snake_case name, for
   * example et_input_phone for this one.
   */
  @NonNull
  public final EditText etInputPhone;

  @NonNull
  public final ImageView ivClearInput;

  @NonNull
  public final TextView btnGetPhone;

  @NonNull
  public final ImageView multipleIvAgree;

  @NonNull
  public final TextView agreeInfo;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final LinearLayout llGoHwLogin;

  @NonNull
  public final LinearLayout llGoHonorLogin;

  @NonNull
  public final LinearLayout llGoAliLogin;

  @NonNull
  public final LinearLayout llGoWxLogin;

  /**
   * Stores each view it is given as is and checks nothing itself, so the NonNull promise rests on
   * the caller; in this class that caller is bind.
   */
  public PhoneInputBinding(
      @NonNull FrameLayout rootView,
      @NonNull LinearLayout llPhoneParent,
      @NonNull View viewHolder,
      @NonNull LinearLayout llInputPhoneArea,
      @NonNull ImageView close,
      @NonNull TextView tvTitle,
      @NonNull TextView tvPhoneInfo,
      @NonNull LinearLayout llInputArea,
      @NonNull TextView tvPrefix,
      @NonNull EditText etInputPhone,
      @NonNull ImageView ivClearInput,
      @NonNull TextView btnGetPhone,
      @NonNull ImageView multipleIvAgree,
      @NonNull TextView agreeInfo,
      @NonNull LinearLayout bottomView,
      @NonNull LinearLayout llGoHwLogin,
      @NonNull LinearLayout llGoHonorLogin,
      @NonNull LinearLayout llGoAliLogin,
      @NonNull LinearLayout llGoWxLogin) {
    this.rootView = rootView;
    this.llPhoneParent = llPhoneParent;
    this.viewHolder = viewHolder;
    this.llInputPhoneArea = llInputPhoneArea;
    this.close = close;
    this.tvTitle = tvTitle;
    this.tvPhoneInfo = tvPhoneInfo;
    this.llInputArea = llInputArea;
    this.tvPrefix = tvPrefix;
    this.etInputPhone = etInputPhone;
    this.ivClearInput = ivClearInput;
    this.btnGetPhone = btnGetPhone;
    this.multipleIvAgree = multipleIvAgree;
    this.agreeInfo = agreeInfo;
    this.bottomView = bottomView;
    this.llGoHwLogin = llGoHwLogin;
    this.llGoHonorLogin = llGoHonorLogin;
    this.llGoAliLogin = llGoAliLogin;
    this.llGoWxLogin = llGoWxLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout parameters from a container until it is added
   * somewhere.
   */
  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed while attachToRoot stays false, so the inflater can build layout
    // parameters that suit the parent without adding the view. Attaching is done by hand below, so
    // the value kept is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.phone_input, parent, false);
    // When attachToParent is true, parent must not be null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws while the root is already
    // inside the parent.
    return bind(root);
  }

  /**
   * Only rootView's descendants are searched; rootView becomes the root of the binding and is not
   * matched against any of these ids.
   */
  @NonNull
  public static PhoneInputBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // The labeled block works as an early exit. The first lookup that returns null breaks out with
    // id still set to that view's id, and the code after the block reports it. Only a full pass
    // reaches the return inside the block.
    missingId: {
      // The order of these lookups decides which id is reported when several views are absent:
      // only the first missing one is named.
      id = R.id.ll_phone_parent;
      LinearLayout llPhoneParent = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneParent == null) {
        break missingId;
      }

      id = R.id.view_holder;
      View viewHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewHolder == null) {
        break missingId;
      }

      id = R.id.ll_input_phone_area;
      LinearLayout llInputPhoneArea = ViewBindings.findChildViewById(rootView, id);
      if (llInputPhoneArea == null) {
        break missingId;
      }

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

      id = R.id.tv_phone_info;
      TextView tvPhoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneInfo == null) {
        break missingId;
      }

      id = R.id.ll_input_area;
      LinearLayout llInputArea = ViewBindings.findChildViewById(rootView, id);
      if (llInputArea == null) {
        break missingId;
      }

      id = R.id.tv_prefix;
      TextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPrefix == null) {
        break missingId;
      }

      id = R.id.et_input_phone;
      EditText etInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.iv_clear_input;
      ImageView ivClearInput = ViewBindings.findChildViewById(rootView, id);
      if (ivClearInput == null) {
        break missingId;
      }

      id = R.id.btn_get_phone;
      TextView btnGetPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPhone == null) {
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

      id = R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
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

      return new PhoneInputBinding((FrameLayout) rootView, llPhoneParent, viewHolder, llInputPhoneArea, close, tvTitle, tvPhoneInfo, llInputArea, tvPrefix, etInputPhone, ivClearInput, btnGetPhone, multipleIvAgree, agreeInfo, bottomView, llGoHwLogin, llGoHonorLogin, llGoAliLogin, llGoWxLogin);
    }
    // getResourceName turns the number back into a full name of the form package:id/name. For
    // example, if ll_phone_parent is found but view_holder is not, id still holds R.id.view_holder
    // and the message ends in id/view_holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
