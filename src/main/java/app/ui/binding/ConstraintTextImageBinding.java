/*
 * Binds the constraint_text_image layout, a ConstraintLayout holding a title text, an icon and a
 * subtitle text. The one-argument inflate forwards with no parent, and the three-argument one
 * inflates and optionally attaches. Both finish in bind, which resolves title, icon and subtitle
 * in that order and throws an exception naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class ConstraintTextImageBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView title;
    @NonNull public final ImageView icon;
    @NonNull public final TextView subtitle;

    public ConstraintTextImageBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView title, @NonNull ImageView icon, @NonNull TextView subtitle) {
        this.rootLayout = rootLayout;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ConstraintTextImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is returned unattached and receives no parent-based
        // layout parameters, so the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintTextImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching through the inflater would make it return the parent, so bind would look in
        // the wrong tree; the root is added by hand instead.
        View root = inflater.inflate(R.layout.constraint_text_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintTextImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // title and subtitle share a type, so swapping them in this call would still compile;
            // the order must follow the constructor.
            return new ConstraintTextImageBinding((ConstraintLayout) rootView, title, icon,
                    subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
