package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.product.base.ui.AppToolBar;

/**
 * Holds two radio buttons, each with its divider, and an AppToolBar.
 */
public final class CameraControlsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final View firstDivider;
    @NonNull public final RadioButton firstRadio;
    @NonNull public final View secondDivider;
    @NonNull public final RadioButton secondRadio;
    @NonNull public final AppToolBar toolBar;

    /**
     * Each divider comes right before its radio button in the parameter list.
     */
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

    /**
     * The root is the ConstraintLayout given first.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
