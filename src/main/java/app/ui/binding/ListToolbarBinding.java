package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.product.base.ui.AppToolBar;
import com.product.base.ui.FontTextView;

/**
 * Binding for a toolbar list screen with title texts, three dividers, two groups and a
 * RecyclerView.
 */
public final class ListToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * Groups drive visibility of their referenced views, which may include the dividers and texts.
     */
    @NonNull
    public final Group groupTop;

    @NonNull
    public final View middleDivider;

    @NonNull
    public final Group groupBottom;

    @NonNull
    public final FontTextView headerText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppToolBar toolBar;

    /**
     * Three same-typed divider views and three FontTextViews are positional; call sites must keep
     * this exact order.
     */
    public ListToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull FontTextView titleText,
            @NonNull FontTextView subtitleText, @NonNull View topDivider,
            @NonNull View bottomDivider, @NonNull Group groupTop, @NonNull View middleDivider,
            @NonNull Group groupBottom, @NonNull FontTextView headerText,
            @NonNull RecyclerView recyclerView, @NonNull AppToolBar toolBar) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.groupTop = groupTop;
        this.middleDivider = middleDivider;
        this.groupBottom = groupBottom;
        this.headerText = headerText;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
