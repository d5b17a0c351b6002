/*
 * Binds the team pay screen layout into twenty-two typed child views under a LinearLayout root.
 * These are header image and text views, two FrameLayout products, price and renewal views, two
 * channel rows each with a check ImageView, an agreement text and a pay text. inflate produces the
 * root without attaching it and passes it to bind. bind resolves every id in declaration order and
 * either returns a fully populated binding or throws a NullPointerException naming the first
 * absent id. Beyond the final fields set once by the constructor, no state is kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravia.cammark.R;

/** View binding of the layout team_pay. */
public final class TeamPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so bind accepts any view class under status_bar.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView teamNameText;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final TextView vipStatusView;

  @NonNull
  public final TextView joinTeamBtn;

  /**
   * Backed by id product_1, and product2 likewise by product_2; both are FrameLayouts, so a
   * different container class at either id makes bind fail with ClassCastException.
   */
  @NonNull
  public final FrameLayout product1;

  @NonNull
  public final FrameLayout product2;

  @NonNull
  public final TextView dailyPriceText;

  /**
   * Backed by id price_renew_check, a view separate from renewCheck, which is backed by
   * renew_check.
   */
  @NonNull
  public final ImageView priceRenewCheck;

  @NonNull
  public final LinearLayout renewGroup;

  @NonNull
  public final ImageView renewCheck;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView renewTipText;

  /**
   * Each channel pairs a LinearLayout row with a check ImageView; the four fields map to ids
   * channel_0_layout, channel_0_check, channel_1_layout and channel_1_check.
   */
  @NonNull
  public final LinearLayout channel0Layout;

  @NonNull
  public final ImageView channel0Check;

  @NonNull
  public final LinearLayout channel1Layout;

  @NonNull
  public final ImageView channel1Check;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView payBtn;

  /**
   * Takes the views in the same order bind looks them up and stores them without checks, so only
   * bind ensures they are present.
   */
  public TeamPayBinding(
      @NonNull LinearLayout rootView,
      @NonNull View statusBar,
      @NonNull ImageView backBtn,
      @NonNull ImageView avatarImage,
      @NonNull TextView phoneText,
      @NonNull TextView teamNameText,
      @NonNull TextView nicknameView,
      @NonNull TextView vipStatusView,
      @NonNull TextView joinTeamBtn,
      @NonNull FrameLayout product1,
      @NonNull FrameLayout product2,
      @NonNull TextView dailyPriceText,
      @NonNull ImageView priceRenewCheck,
      @NonNull LinearLayout renewGroup,
      @NonNull ImageView renewCheck,
      @NonNull TextView actionText,
      @NonNull TextView renewTipText,
      @NonNull LinearLayout channel0Layout,
      @NonNull ImageView channel0Check,
      @NonNull LinearLayout channel1Layout,
      @NonNull ImageView channel1Check,
      @NonNull TextView agreementText,
      @NonNull TextView payBtn) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.backBtn = backBtn;
    this.avatarImage = avatarImage;
    this.phoneText = phoneText;
    this.teamNameText = teamNameText;
    this.nicknameView = nicknameView;
    this.vipStatusView = vipStatusView;
    this.joinTeamBtn = joinTeamBtn;
    this.product1 = product1;
    this.product2 = product2;
    this.dailyPriceText = dailyPriceText;
    this.priceRenewCheck = priceRenewCheck;
    this.renewGroup = renewGroup;
    this.renewCheck = renewCheck;
    this.actionText = actionText;
    this.renewTipText = renewTipText;
    this.channel0Layout = channel0Layout;
    this.channel0Check = channel0Check;
    this.channel1Layout = channel1Layout;
    this.channel1Check = channel1Check;
    this.agreementText = agreementText;
    this.payBtn = payBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without layout params from a container and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the team_pay root itself; attaching it afterwards
    // through addView needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.team_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamPayBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    missingId: {
      id = R.id.status_bar;
      // Each lookup overwrites id before searching, so whichever lookup returns null leaves its
      // own id for the error message below.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.team_name_text;
      TextView teamNameText = ViewBindings.findChildViewById(rootView, id);
      if (teamNameText == null) {
        break missingId;
      }

      id = R.id.nickname_view;
      TextView nicknameView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameView == null) {
        break missingId;
      }

      id = R.id.vip_status_view;
      TextView vipStatusView = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusView == null) {
        break missingId;
      }

      id = R.id.join_team_btn;
      TextView joinTeamBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinTeamBtn == null) {
        break missingId;
      }

      // A view found at product_1 that is not a FrameLayout throws ClassCastException on this
      // assignment instead of taking the missing-view path.
      id = R.id.product_1;
      FrameLayout product1 = ViewBindings.findChildViewById(rootView, id);
      if (product1 == null) {
        break missingId;
      }

      id = R.id.product_2;
      FrameLayout product2 = ViewBindings.findChildViewById(rootView, id);
      if (product2 == null) {
        break missingId;
      }

      id = R.id.daily_price_text;
      TextView dailyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (dailyPriceText == null) {
        break missingId;
      }

      id = R.id.price_renew_check;
      ImageView priceRenewCheck = ViewBindings.findChildViewById(rootView, id);
      if (priceRenewCheck == null) {
        break missingId;
      }

      id = R.id.renew_group;
      LinearLayout renewGroup = ViewBindings.findChildViewById(rootView, id);
      if (renewGroup == null) {
        break missingId;
      }

      id = R.id.renew_check;
      ImageView renewCheck = ViewBindings.findChildViewById(rootView, id);
      if (renewCheck == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.renew_tip_text;
      TextView renewTipText = ViewBindings.findChildViewById(rootView, id);
      if (renewTipText == null) {
        break missingId;
      }

      id = R.id.channel_0_layout;
      LinearLayout channel0Layout = ViewBindings.findChildViewById(rootView, id);
      if (channel0Layout == null) {
        break missingId;
      }

      id = R.id.channel_0_check;
      ImageView channel0Check = ViewBindings.findChildViewById(rootView, id);
      if (channel0Check == null) {
        break missingId;
      }

      id = R.id.channel_1_layout;
      LinearLayout channel1Layout = ViewBindings.findChildViewById(rootView, id);
      if (channel1Layout == null) {
        break missingId;
      }

      id = R.id.channel_1_check;
      ImageView channel1Check = ViewBindings.findChildViewById(rootView, id);
      if (channel1Check == null) {
        break missingId;
      }

      id = R.id.agreement_text;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      TextView payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned views; the root must also be a
      // LinearLayout for this cast.
      return new TeamPayBinding((LinearLayout) rootView, statusBar, backBtn, avatarImage, phoneText, teamNameText, nicknameView, vipStatusView, joinTeamBtn, product1, product2, dailyPriceText, priceRenewCheck, renewGroup, renewCheck, actionText, renewTipText, channel0Layout, channel0Check, channel1Layout, channel1Check, agreementText, payBtn);
    }
    // Example: with channel_1_check absent and everything before it present, nineteen lookups
    // pass, id ends at R.id.channel_1_check, and agreement_text and pay_btn are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
