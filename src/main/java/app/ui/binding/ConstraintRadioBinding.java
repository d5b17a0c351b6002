/*
 * Binds the constraint_radio layout: a ConstraintLayout root holding a divider, an icon, a radio
 * button and a text label. Either call inflate, which builds the tree and delegates to bind, or
 * call bind on an existing tree. bind looks up the four children in order and throws an exception
 * naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;
import com.product.base.ui.FontTextView;

public final class ConstraintRadioBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final View divider;
    @NonNull public final ImageView icon;
    @NonNull public final RadioButton radio;
    @NonNull public final FontTextView label;

    public ConstraintRadioBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider, @NonNull ImageView icon, @NonNull RadioButton radio, @NonNull FontTextView label) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.icon = icon;
        this.radio = radio;
        this.label = label;
    }

    /**
     * The return type is narrowed to ConstraintLayout, so callers get the layout type directly
     * without a cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ConstraintRadioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is forced false so the returned view is the new root that bind must receive; the
        // parent only supplies layout parameters here.
        View root = inflater.inflate(R.layout.constraint_radio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintRadioBinding bind(@NonNull View rootView) {
        // id survives the labeled block so the failure path reports the id whose lookup returned
        // null; with divider and icon present but radio missing, the message names radio and label
        // is never looked up.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.radio;
            RadioButton radio = ViewBindings.findChildViewById(rootView, id);
            if (radio == null) {
                break missingId;
            }

            id = R.id.label;
            FontTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new ConstraintRadioBinding((ConstraintLayout) rootView, divider, icon, radio,
                    label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
