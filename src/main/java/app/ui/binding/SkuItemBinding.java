/*
 * Binds the pay SKU item layout into a tehuiGroup LinearLayout and four TextViews under a
 * LinearLayout root. inflate creates the root without attaching it, optionally adds it to a
 * parent, and passes it to bind. bind looks up the five ids in order and throws on the first one
 * absent.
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

import com.torravia.cammark.R;

/** View binding of the layout pzsjdk_pay_sku_item. */
public final class SkuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tehuiGroup;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView priceText;

  /**
   * Backed by id price_unit_text rather than an id named after the field.
   */
  @NonNull
  public final TextView unitText;

  /**
   * Backed by id max_members.
   */
  @NonNull
  public final TextView membersText;

  public SkuItemBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout tehuiGroup,
      @NonNull TextView tipText,
      @NonNull TextView priceText,
      @NonNull TextView unitText,
      @NonNull TextView membersText) {
    this.rootView = rootView;
    this.tehuiGroup = tehuiGroup;
    this.tipText = tipText;
    this.priceText = priceText;
    this.unitText = unitText;
    this.membersText = membersText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent, so bind's
    // LinearLayout cast applies to that root; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.pzsjdk_pay_sku_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkuItemBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    missingId: {
      id = R.id.tehui_group;
      // tehui_group is checked first, so a layout missing it is reported under tehui_group
      // whatever else is absent.
      LinearLayout tehuiGroup = ViewBindings.findChildViewById(rootView, id);
      if (tehuiGroup == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.price_unit_text;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.max_members;
      TextView membersText = ViewBindings.findChildViewById(rootView, id);
      if (membersText == null) {
        break missingId;
      }

      // All five lookups succeeded by this point; the cast still requires the root itself to be a
      // LinearLayout.
      return new SkuItemBinding((LinearLayout) rootView, tehuiGroup, tipText, priceText, unitText, membersText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
