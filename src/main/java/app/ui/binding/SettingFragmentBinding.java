/*
 * Binds the settings screen layout into sixteen typed child references plus its LinearLayout root:
 * image and text views, a VIP LinearLayout, three RecyclerViews and six views typed only as View.
 * inflate produces the root without attaching it and hands it to bind, which resolves the children
 * one id at a time in declaration order. The first absent id stops the lookups and is reported by
 * resource name in a NullPointerException, so bind only returns a binding with every field
 * non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravia.cammark.R;

/** View binding of the layout setting_fragment. */
public final class SettingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvPersonInfo;

  /**
   * Backed by id unread_flag and typed only as View, so callers get only View methods on it
   * without a cast.
   */
  @NonNull
  public final View indicatorView;

  @NonNull
  public final LinearLayout vipInfoPanel;

  @NonNull
  public final TextView tvVipDescription;

  @NonNull
  public final TextView tvSubscribeStatus;

  @NonNull
  public final TextView btnRenewal;

  /**
   * Backed by id bingronFragmentSettingRv1; recyclerView2 and recyclerView3 map to the Rv2 and Rv3
   * ids in the same way.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView3;

  /**
   * This and the four fields below are typed only as View, so bind checks that their ids exist but
   * accepts any view class there.
   */
  @NonNull
  public final View backview;

  @NonNull
  public final View logoout;

  @NonNull
  public final View settings;

  @NonNull
  public final View personinfo;

  @NonNull
  public final View switchdisplay;

  /**
   * Stores the given views as they are without checking them; bind is the path that ensures each
   * is present, so building a binding directly leaves that to the caller.
   */
  public SettingFragmentBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView avatar,
      @NonNull TextView name,
      @NonNull TextView tvPersonInfo,
      @NonNull View indicatorView,
      @NonNull LinearLayout vipInfoPanel,
      @NonNull TextView tvVipDescription,
      @NonNull TextView tvSubscribeStatus,
      @NonNull TextView btnRenewal,
      @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView2,
      @NonNull RecyclerView recyclerView3, @NonNull View backview, @NonNull View logoout,
      @NonNull View settings, @NonNull View personinfo, @NonNull View switchdisplay) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.tvPersonInfo = tvPersonInfo;
    this.indicatorView = indicatorView;
    this.vipInfoPanel = vipInfoPanel;
    this.tvVipDescription = tvVipDescription;
    this.tvSubscribeStatus = tvSubscribeStatus;
    this.btnRenewal = btnRenewal;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.backview = backview;
    this.logoout = logoout;
    this.settings = settings;
    this.personinfo = personinfo;
    this.switchdisplay = switchdisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, the top of the inflated layout.
    return rootView;
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent, while
    // parent, when given, still shapes the root's layout params; adding the root to parent
    // afterwards needs parent non-null.
    View root = inflater.inflate(R.layout.setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFragmentBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    missingId: {
      id = R.id.avatar;
      // A view found under avatar that is not an ImageView fails here with ClassCastException,
      // since the generic result is cast on assignment, instead of taking the missing-view path.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_person_info;
      TextView tvPersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonInfo == null) {
        break missingId;
      }

      // unread_flag is looked up fourth, so it is reported as missing only when the first three
      // ids are present.
      id = R.id.unread_flag;
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.vip_info_panel;
      LinearLayout vipInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (vipInfoPanel == null) {
        break missingId;
      }

      id = R.id.tv_vip_description;
      TextView tvVipDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDescription == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_status;
      TextView tvSubscribeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeStatus == null) {
        break missingId;
      }

      id = R.id.btn_renewal;
      TextView btnRenewal = ViewBindings.findChildViewById(rootView, id);
      if (btnRenewal == null) {
        break missingId;
      }

      id = R.id.bingronFragmentSettingRv1;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bingronFragmentSettingRv2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.bingronFragmentSettingRv3;
      RecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView3 == null) {
        break missingId;
      }

      id = R.id.backview;
      View backview = ViewBindings.findChildViewById(rootView, id);
      if (backview == null) {
        break missingId;
      }

      id = R.id.logoout;
      View logoout = ViewBindings.findChildViewById(rootView, id);
      if (logoout == null) {
        break missingId;
      }

      id = R.id.settings;
      View settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.personinfo;
      View personinfo = ViewBindings.findChildViewById(rootView, id);
      if (personinfo == null) {
        break missingId;
      }

      id = R.id.switchdisplay;
      View switchdisplay = ViewBindings.findChildViewById(rootView, id);
      if (switchdisplay == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; any other root fails this cast after all sixteen
      // lookups have succeeded.
      return new SettingFragmentBinding((LinearLayout) rootView, avatar, name, tvPersonInfo, indicatorView, vipInfoPanel, tvVipDescription, tvSubscribeStatus, btnRenewal, recyclerView, recyclerView2, recyclerView3,
          backview, logoout, settings, personinfo, switchdisplay);
    }
    // Example: a layout lacking settings but having every earlier id leaves id at R.id.settings,
    // so the message names settings even if personinfo and switchdisplay are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
