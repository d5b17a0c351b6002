/*
 * Binds a layout whose root is kept as a plain View, so bind accepts any root type and never casts
 * it. bind looks up ten children by ID in a fixed order and passes them to the constructor. The
 * constructor stores several of them under field names that differ from their IDs. A missing child
 * makes bind throw a NullPointerException naming the first ID not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

/**
 * Binding whose root is a plain View: the four option groups, the shutter icon and the labels.
 */
public final class GroupedItemBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    /**
     * Bound from the group ID, the only group field whose name matches its ID.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final TextView label;

    /**
     * Filled from the view with ID group_first.
     */
    @NonNull
    public final Group groupWatermark;

    /**
     * Filled from the view with ID group_second.
     */
    @NonNull
    public final Group groupSwitch;

    /**
     * Filled from the view with ID group_third.
     */
    @NonNull
    public final Group groupRestore;

    /**
     * Filled from the view with ID icon_view.
     */
    @NonNull
    public final AppCompatImageView ivShutter;

    /**
     * labelGroupFirst through labelGroupFourth take label_first through label_fourth in order.
     */
    @NonNull
    public final AppCompatTextView labelGroupFirst;

    @NonNull
    public final AppCompatTextView labelGroupSecond;

    @NonNull
    public final AppCompatTextView labelGroupThird;

    @NonNull
    public final AppCompatTextView labelGroupFourth;

    /**
     * The groups after the first are kept in the order the option bar shows them: the photo
     * template group stays under group, then the switch and restore groups.
     */
    public GroupedItemBinding(@NonNull View rootView, @NonNull Group groupFirst,
            @NonNull Group group, @NonNull Group groupSecond, @NonNull Group groupThird,
            @NonNull AppCompatImageView iconView, @NonNull TextView label,
            @NonNull AppCompatTextView labelFirst, @NonNull AppCompatTextView labelSecond,
            @NonNull AppCompatTextView labelThird, @NonNull AppCompatTextView labelFourth) {
        // Parameters are renamed on assignment: groupFirst goes to groupWatermark, groupSecond to
        // groupSwitch, groupThird to groupRestore and iconView to ivShutter. A change to the
        // parameter order must therefore be matched in bind's call.
        this.rootView = rootView;
        this.group = group;
        this.label = label;
        this.groupWatermark = groupFirst;
        this.groupSwitch = groupSecond;
        this.groupRestore = groupThird;
        this.ivShutter = iconView;
        this.labelGroupFirst = labelFirst;
        this.labelGroupSecond = labelSecond;
        this.labelGroupThird = labelThird;
        this.labelGroupFourth = labelFourth;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the root uncast, so it may be any View subclass.
        return rootView;
    }

    /**
     * Because the root is never cast, only a missing child can make this fail. For example, a root
     * with every earlier ID but no label_third reports label_third.
     */
    @NonNull
    public static GroupedItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.group_first;
            Group groupFirst = ViewBindings.findChildViewById(rootView, id);
            if (groupFirst == null) {
                break missingId;
            }

            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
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

            id = R.id.icon_view;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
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

            // Argument order follows the constructor, which places group between groupFirst and
            // groupSecond. The four Group arguments share a type, so swapping two would compile
            // yet bind the wrong views.
            return new GroupedItemBinding(rootView, groupFirst, group, groupSecond, groupThird,
                    iconView, label, labelFirst, labelSecond, labelThird, labelFourth);
        }
        // getResourceName gives a name of the form package:id/label_third for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
