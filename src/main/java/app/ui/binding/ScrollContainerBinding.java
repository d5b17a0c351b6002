package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ConstraintLayout holding a NestedScrollView with a LinearLayout content area and
 * an included panel.
 */
public final class ScrollContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Included layout held as its own binding; reach its root through includedPanel.getRoot().
     */
    @NonNull
    public final ContainerBinding includedPanel;

    @NonNull
    public final NestedScrollView scrollView;

    public ScrollContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull ContainerBinding includedPanel,
            @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.includedPanel = includedPanel;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
