/*
 * Binds the toolbar_options layout: a ConstraintLayout root with a nested content layout, three
 * icons and a separator view. inflate creates the tree, optionally attaches it, and passes it to
 * bind. bind resolves the five children in order and builds the binding only when all are found.
 * At the first absent id it throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class ToolbarOptionsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    /**
     * contentLayout is a separate ConstraintLayout found by id, not the root passed to bind.
     */
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final AppCompatImageView firstIcon;
    @NonNull public final AppCompatImageView secondIcon;
    @NonNull public final AppCompatImageView thirdIcon;
    @NonNull public final View separatorView;

    public ToolbarOptionsBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull ConstraintLayout contentLayout,
        @NonNull AppCompatImageView firstIcon,
        @NonNull AppCompatImageView secondIcon,
        @NonNull AppCompatImageView thirdIcon,
        @NonNull View separatorView
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.separatorView = separatorView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ToolbarOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root is detached and lacks layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only informs layout params; attaching is explicit below
        // and requires a non-null parent.
        View root = inflater.inflate(R.layout.toolbar_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarOptionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The container is checked first; if it is absent the icons are not searched and its
            // id is reported.
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.first_icon;
            AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = R.id.second_icon;
            AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.third_icon;
            AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            // The separator is checked last and typed as plain View, so any view class with this
            // id passes.
            id = R.id.separator_view;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            // Three icons of one type are passed by position; reordering them would compile and
            // mix up which icon each field holds.
            return new ToolbarOptionsBinding((ConstraintLayout) rootView, contentLayout, firstIcon,
                    secondIcon, thirdIcon, separatorView);
        }
        // Example: with content_layout and first_icon found but second_icon absent, id holds
        // R.id.second_icon. The message names it, and third_icon and separator_view are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
