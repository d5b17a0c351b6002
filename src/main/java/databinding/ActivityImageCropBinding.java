/*
 * Holds the four views of the activity_image_crop layout: toolbar, ucropView, cbOriginal and
 * tvConfirm. bind looks them up in that order and builds the binding only when all are present;
 * otherwise it throws with the resource name of the first missing id. inflate inflates detached,
 * attaches on request and binds.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.product.base.ui.AppToolBar;
import com.torravia.cammark.R;
import cropview.UCropView;

/** View binding of the layout activity_image_crop. */
public final class ActivityImageCropBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot returns; it is not among the looked-up views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToolBar toolbar;

  @NonNull
  public final UCropView ucropView;

  @NonNull
  public final CheckBox cbOriginal;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Receives views already found; bind calls it only after every lookup succeeds.
   */
  public ActivityImageCropBinding(
      @NonNull LinearLayout rootView,
      @NonNull AppToolBar toolbar,
      @NonNull UCropView ucropView,
      @NonNull CheckBox cbOriginal,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ucropView = ucropView;
    this.cbOriginal = cbOriginal;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCropBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // A break anywhere below skips the constructor call and falls through to the throw.
    missingId: {
      id = R.id.toolbar;
      AppToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ucrop_view;
      UCropView ucropView = ViewBindings.findChildViewById(rootView, id);
      if (ucropView == null) {
        break missingId;
      }

      id = R.id.cb_original;
      CheckBox cbOriginal = ViewBindings.findChildViewById(rootView, id);
      if (cbOriginal == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's root must be one.
      return new ActivityImageCropBinding((LinearLayout) rootView, toolbar, ucropView, cbOriginal, tvConfirm);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
