/*
 * Groups the views of a ConstraintLayout form: an avatar image, name text, a badge image, a label,
 * a divider, an editable input, an action text and a status text. There is no lookup method here,
 * so instances come only from the constructor, which stores each argument as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintFormBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ImageView avatar;
    @NonNull public final TextView name;
    @NonNull public final ImageView badge;
    @NonNull public final TextView label;
    /**
     * divider is held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull public final View divider;
    @NonNull public final EditText input;
    @NonNull public final TextView action;
    @NonNull public final TextView status;

    public ConstraintFormBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView avatar, @NonNull TextView name, @NonNull ImageView badge, @NonNull TextView label, @NonNull View divider, @NonNull EditText input, @NonNull TextView action, @NonNull TextView status) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.name = name;
        this.badge = badge;
        this.label = label;
        this.divider = divider;
        this.input = input;
        this.action = action;
        this.status = status;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
