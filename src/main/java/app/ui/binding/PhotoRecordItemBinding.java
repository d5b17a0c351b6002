/*
 * Binds the layout item_photo_record. bind finds six children in order (avatar, nickname, time,
 * location_icon, location, photo_pager) and returns them with the root cast to LinearLayout.
 * inflate inflates the layout and forwards its root to bind, attaching it through addView only
 * when asked. A missing child ends bind with a NullPointerException naming the first absent id, so
 * no binding is built from a partial row.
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

/** View binding of the layout item_photo_record. */
public final class PhotoRecordItemBinding implements ViewBinding {
  /**
   * Root of the row, cast to LinearLayout by bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * avatar and locationIcon are ImageViews read from R.id.avatar and R.id.location_icon. A view of
   * another type under either id makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageView avatar;

  /**
   * nickname, time and location are TextViews, each read from the id of the same name.
   */
  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView location;

  /**
   * A RecyclerView read from R.id.photo_pager, and the last view bind checks.
   */
  @NonNull
  public final RecyclerView photoPager;

  /**
   * Takes the views as given, with no null or type checks.
   */
  public PhotoRecordItemBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView avatar,
      @NonNull TextView nickname,
      @NonNull TextView time,
      @NonNull ImageView locationIcon,
      @NonNull TextView location,
      @NonNull RecyclerView photoPager) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickname = nickname;
    this.time = time;
    this.locationIcon = locationIcon;
    this.location = location;
    this.photoPager = photoPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so parent only shapes layout params. attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_photo_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoRecordItemBinding bind(@NonNull View rootView) {
    // The id of the view looked up last: the missing one when the block is left early.
    int id;
    // id is set before each lookup. If time is missing, for example, the break leaves id as
    // R.id.time, and location_icon, location and photo_pager are never looked up.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.photo_pager;
      RecyclerView photoPager = ViewBindings.findChildViewById(rootView, id);
      if (photoPager == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws if the root is not a
      // LinearLayout.
      return new PhotoRecordItemBinding((LinearLayout) rootView, avatar, nickname, time, locationIcon, location, photoPager);
    }
    // Converts the failing id into its full resource name, in the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
