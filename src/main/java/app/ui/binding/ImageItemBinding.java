/*
 * Binds a layout whose root is stored as a plain View, with no cast, so any root type is accepted.
 * bind looks up nine children by ID in a fixed order and hands them to the constructor. The
 * constructor stores the groups and labels under names that differ from their IDs. The first ID
 * not found ends bind with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

/**
 * Binding whose root is a plain View: the shutter icon, the four option groups and their labels.
 */
public final class ImageItemBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    /**
     * Bound from icon_view, the one field named like its ID.
     */
    @NonNull
    public final AppCompatImageView iconView;

    /**
     * Bound from the view with ID group_first; groupFilter, groupReverse and groupPhotoAlbum take
     * group_second, group_third and group_fourth.
     */
    @NonNull
    public final Group groupWatermark;

    @NonNull
    public final Group groupFilter;

    @NonNull
    public final Group groupReverse;

    @NonNull
    public final Group groupPhotoAlbum;

    /**
     * textFirst through textFourth hold the views with IDs label_first through label_fourth, so
     * code that searches by ID must map those IDs to these field names.
     */
    @NonNull
    public final AppCompatTextView textFirst;

    @NonNull
    public final AppCompatTextView textSecond;

    @NonNull
    public final AppCompatTextView textThird;

    @NonNull
    public final AppCompatTextView textFourth;

    /**
     * The groups are kept in the order the option bar shows them: watermark, filter, reverse and
     * photo album.
     */
    public ImageItemBinding(@NonNull View rootView, @NonNull Group groupFirst,
            @NonNull Group groupSecond, @NonNull Group groupThird, @NonNull Group groupFourth,
            @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView labelFirst,
            @NonNull AppCompatTextView labelSecond, @NonNull AppCompatTextView labelThird,
            @NonNull AppCompatTextView labelFourth) {
        // Parameter positions, not names, link each view to its field: bind passes the four groups
        // before iconView, matching this signature.
        this.rootView = rootView;
        this.iconView = iconView;
        this.groupWatermark = groupFirst;
        this.groupFilter = groupSecond;
        this.groupReverse = groupThird;
        this.groupPhotoAlbum = groupFourth;
        this.textFirst = labelFirst;
        this.textSecond = labelSecond;
        this.textThird = labelThird;
        this.textFourth = labelFourth;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the uncast root, which may be any View subclass.
        return rootView;
    }

    /**
     * Lookup order is the four groups, icon_view, then the four labels. With both group_fourth and
     * label_first absent, group_fourth is reported.
     */
    @NonNull
    public static ImageItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.group_first;
            Group groupFirst = ViewBindings.findChildViewById(rootView, id);
            if (groupFirst == null) {
                break missingId;
            }

            id = R.id.group_second;
            Group groupSecond = ViewBindings.findChildViewById(rootView, id);
            if (groupSecond == null) {
                break missingId;
            }

            id = R.id.group_third;
            Group groupThird = ViewBindings.findChildViewById(rootView, id);
            if (groupThird == null) {
                break missingId;
            }

            id = R.id.group_fourth;
            Group groupFourth = ViewBindings.findChildViewById(rootView, id);
            if (groupFourth == null) {
                break missingId;
            }

            id = R.id.icon_view;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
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

            // The four Group arguments share a type, as do the four labels, so a swapped position
            // would still compile; this order must mirror the constructor's.
            return new ImageItemBinding(rootView, groupFirst, groupSecond, groupThird, groupFourth,
                    iconView, labelFirst, labelSecond, labelThird, labelFourth);
        }
        // id holds the ID of the lookup that returned null; getResourceName makes it readable for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
