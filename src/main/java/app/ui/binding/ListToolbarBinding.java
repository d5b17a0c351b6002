/*
 * Binds the list_toolbar layout: a ConstraintLayout root with ten required children, among them
 * three dividers, two groups, three text views, a RecyclerView and an AppToolBar. The inflate
 * overloads inflate it detached, attach it to a parent on request and call bind. bind looks up
 * each child by ID in order and either returns the immutable binding or throws a
 * NullPointerException naming the first ID absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;
import com.product.base.ui.AppToolBar;
import com.product.base.ui.FontTextView;

public final class ListToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView subtitleText;

    /**
     * topDivider, middleDivider and bottomDivider are bound as plain Views, so any view class in
     * the layout satisfies them.
     */
    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    /**
     * groupTop and groupBottom are ConstraintLayout Groups; changing a group's visibility changes
     * that of every view it references.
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

    /**
     * Bound from tool_bar. The lookup's inferred type means the view under that ID must be an
     * AppToolBar or a subclass, or the assignment throws ClassCastException.
     */
    @NonNull
    public final AppToolBar toolBar;

    public ListToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull FontTextView titleText,
            @NonNull FontTextView subtitleText, @NonNull View topDivider,
            @NonNull View bottomDivider, @NonNull Group groupTop, @NonNull View middleDivider,
            @NonNull Group groupBottom, @NonNull FontTextView headerText,
            @NonNull RecyclerView recyclerView, @NonNull AppToolBar toolBar) {
        // Each argument is stored in the field of the same name, with no checks; bind is the route
        // that ensures none is null.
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

    @NonNull
    public static ListToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root itself, which bind
        // expects. The parent, if any, only shapes the LayoutParams, and it must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.list_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order title, subtitle, top and bottom dividers, top group, middle
     * divider, bottom group, header, list and toolbar, and the first null stops the search. A
     * layout missing only tool_bar therefore fails after nine successful lookups.
     */
    @NonNull
    public static ListToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title_text;
            FontTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            FontTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.group_top;
            Group groupTop = ViewBindings.findChildViewById(rootView, id);
            if (groupTop == null) {
                break missingId;
            }

            id = R.id.middle_divider;
            View middleDivider = ViewBindings.findChildViewById(rootView, id);
            if (middleDivider == null) {
                break missingId;
            }

            id = R.id.group_bottom;
            Group groupBottom = ViewBindings.findChildViewById(rootView, id);
            if (groupBottom == null) {
                break missingId;
            }

            id = R.id.header_text;
            FontTextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            AppToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            // The root cast comes last, after all ten lookups have succeeded.
            return new ListToolbarBinding((ConstraintLayout) rootView, titleText, subtitleText,
                    topDivider, bottomDivider, groupTop, middleDivider, groupBottom, headerText,
                    recyclerView, toolBar);
        }
        // getResourceName gives a name such as package:id/tool_bar for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
