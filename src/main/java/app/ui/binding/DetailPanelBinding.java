/*
 * Holds references to the nine required children of the detail_panel layout, under a
 * ConstraintLayout root. Its only inflate overload takes a parent and an attach flag: it inflates
 * the layout detached, adds it to the parent when asked, then calls bind. bind looks the children
 * up by ID in a fixed order and either returns an immutable binding or throws a
 * NullPointerException naming the first ID it did not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class DetailPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    /**
     * A ConstraintLayout Group; setting its visibility applies to the views it references in the
     * layout.
     */
    @NonNull
    public final Group group;

    /**
     * Another ConstraintLayout found by ID beneath the root, distinct from the root itself.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * The four labels come from label_first through label_fourth, each stored in the field of
     * matching position.
     */
    @NonNull
    public final AppCompatTextView labelFirst;

    @NonNull
    public final AppCompatTextView labelSecond;

    @NonNull
    public final AppCompatTextView labelThird;

    @NonNull
    public final AppCompatTextView labelFourth;

    /**
     * Bound as a plain View, so any view class under the divider ID satisfies the lookup.
     */
    @NonNull
    public final View divider;

    public DetailPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull Group group, @NonNull ConstraintLayout container,
            @NonNull AppCompatTextView labelFirst, @NonNull AppCompatTextView labelSecond,
            @NonNull AppCompatTextView labelThird, @NonNull AppCompatTextView labelFourth,
            @NonNull View divider) {
        // Copies each argument to its field as given; bind is the caller that ensures all of them
        // were found.
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.group = group;
        this.container = container;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root; a given parent only
        // supplies LayoutParams. Passing a null parent is fine only with attachToParent false,
        // because addView below is then never called.
        View root = inflater.inflate(R.layout.detail_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is icon_image, title_text, group, container, the four labels, then divider.
     * When several are absent, the earliest in this order is named: a layout lacking both group
     * and divider reports group.
     */
    @NonNull
    public static DetailPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.label_first;
            AppCompatTextView labelFirst = ViewBindings.findChildViewById(rootView, id);
            if (labelFirst == null) {
                break missingId;
            }

            id = R.id.label_second;
            AppCompatTextView labelSecond = ViewBindings.findChildViewById(rootView, id);
            if (labelSecond == null) {
                break missingId;
            }

            id = R.id.label_third;
            AppCompatTextView labelThird = ViewBindings.findChildViewById(rootView, id);
            if (labelThird == null) {
                break missingId;
            }

            id = R.id.label_fourth;
            AppCompatTextView labelFourth = ViewBindings.findChildViewById(rootView, id);
            if (labelFourth == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root cast is the last step, so a root of another type fails only after every
            // child was found.
            return new DetailPanelBinding((ConstraintLayout) rootView, iconImage, titleText, group,
                    container, labelFirst, labelSecond, labelThird, labelFourth, divider);
        }
        // getResourceName gives a readable name of the form package:id/group for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
