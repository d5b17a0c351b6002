/*
 * Binds the layout edit_watermark. bind finds five children in order: an ImageView, two
 * RecyclerViews and two TextViews. It returns them with the LinearLayout root. inflate inflates
 * the layout, attaches it through addView only when asked, and then calls bind. If any id is
 * missing, bind throws a NullPointerException naming the first one in lookup order, so no binding
 * is built from a partial layout.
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

/** View binding of the layout edit_watermark. */
public final class EditWatermarkBinding implements ViewBinding {
  /**
   * Root of the layout, cast to LinearLayout by bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Read from R.id.edit_close, and must be an ImageView or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView editClose;

  /**
   * editList and customTemplateList are separate RecyclerViews, read from R.id.edit_list and
   * R.id.custom_template_list. bind checks edit_list first.
   */
  @NonNull
  public final RecyclerView editList;

  @NonNull
  public final RecyclerView customTemplateList;

  /**
   * editSaveAsCustomTemplateBtn and editSaveBtn are both TextViews, read from
   * R.id.edit_save_as_custom_template_btn and then R.id.edit_save_btn.
   */
  @NonNull
  public final TextView editSaveAsCustomTemplateBtn;

  @NonNull
  public final TextView editSaveBtn;

  /**
   * Takes the views as given, with no null or type checks of its own.
   */
  public EditWatermarkBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView editClose,
      @NonNull RecyclerView editList,
      @NonNull RecyclerView customTemplateList,
      @NonNull TextView editSaveAsCustomTemplateBtn,
      @NonNull TextView editSaveBtn) {
    this.rootView = rootView;
    this.editClose = editClose;
    this.editList = editList;
    this.customTemplateList = customTemplateList;
    this.editSaveAsCustomTemplateBtn = editSaveAsCustomTemplateBtn;
    this.editSaveBtn = editSaveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditWatermarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies the root's layout params here. Attaching is done by
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.edit_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditWatermarkBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // Every lookup sets id before searching, so each break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.edit_close;
      ImageView editClose = ViewBindings.findChildViewById(rootView, id);
      if (editClose == null) {
        break missingId;
      }

      id = R.id.edit_list;
      RecyclerView editList = ViewBindings.findChildViewById(rootView, id);
      if (editList == null) {
        break missingId;
      }

      id = R.id.custom_template_list;
      RecyclerView customTemplateList = ViewBindings.findChildViewById(rootView, id);
      if (customTemplateList == null) {
        break missingId;
      }

      id = R.id.edit_save_as_custom_template_btn;
      TextView editSaveAsCustomTemplateBtn = ViewBindings.findChildViewById(rootView, id);
      if (editSaveAsCustomTemplateBtn == null) {
        break missingId;
      }

      id = R.id.edit_save_btn;
      TextView editSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (editSaveBtn == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The cast throws if the root is not a
      // LinearLayout.
      return new EditWatermarkBinding((LinearLayout) rootView, editClose, editList, customTemplateList, editSaveAsCustomTemplateBtn, editSaveBtn);
    }
    // The full resource name of the failing id, in the form package:id/entry, makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
