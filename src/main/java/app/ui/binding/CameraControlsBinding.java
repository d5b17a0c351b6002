/*
 * Turns the camera_controls layout into a binding that holds its two dividers, two radio buttons
 * and tool bar. inflate builds the view tree and passes the root to bind. bind resolves each child
 * by id in a fixed order. At the first child it cannot find, it breaks out of the labeled block
 * and throws with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;
import com.product.base.ui.AppToolBar;

public final class CameraControlsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final View firstDivider;
    @NonNull public final RadioButton firstRadio;
    @NonNull public final View secondDivider;
    @NonNull public final RadioButton secondRadio;
    @NonNull public final AppToolBar toolBar;

    public CameraControlsBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull View firstDivider,
        @NonNull RadioButton firstRadio,
        @NonNull View secondDivider,
        @NonNull RadioButton secondRadio,
        @NonNull AppToolBar toolBar
    ) {
        this.rootLayout = rootLayout;
        this.firstDivider = firstDivider;
        this.firstRadio = firstRadio;
        this.secondDivider = secondDivider;
        this.secondRadio = secondRadio;
        this.toolBar = toolBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CameraControlsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent and no attaching, so the returned root is free to be
        // added anywhere by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraControlsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given; attaching is done by hand below,
        // so bind always receives the inflated root itself rather than the parent.
        View root = inflater.inflate(R.layout.camera_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraControlsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup skip the remaining lookups and the constructor
        // with a single break, falling through to the shared throw below.
        missingId: {
            id = R.id.first_divider;
            View firstDivider = ViewBindings.findChildViewById(rootView, id);
            if (firstDivider == null) {
                break missingId;
            }

            id = R.id.first_radio;
            // The found view is cast to RadioButton on assignment; a view with this id but of
            // another class raises ClassCastException, not the missing-view error.
            RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
            if (firstRadio == null) {
                break missingId;
            }

            id = R.id.second_divider;
            View secondDivider = ViewBindings.findChildViewById(rootView, id);
            if (secondDivider == null) {
                break missingId;
            }

            id = R.id.second_radio;
            RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
            if (secondRadio == null) {
                break missingId;
            }

            // AppToolBar is looked up last, so a layout missing both a radio and the tool bar
            // reports the radio.
            id = R.id.tool_bar;
            AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; rootView must itself be a
            // ConstraintLayout or this cast fails.
            return new CameraControlsBinding((ConstraintLayout) rootView, firstDivider, firstRadio,
                    secondDivider, secondRadio, toolBar);
        }
        // Example: if first_divider and first_radio resolve but second_divider does not, id still
        // holds R.id.second_divider. The message names that entry, and the second radio and tool
        // bar are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
