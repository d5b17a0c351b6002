/*
 * Binds a view with a ConstraintLayout root and eight required children: three groups, two icons
 * and three labels. There is no inflate method, so the caller inflates the layout and passes its
 * root to bind. bind finds each child by ID in a fixed order, casts the root last and returns an
 * immutable holder, or throws a NullPointerException naming the first ID missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class GroupedLabelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * groupFirst through groupThird come from group_first through group_third. Each is a Group
     * whose visibility applies to the views it references.
     */
    @NonNull
    public final Group groupFirst;

    @NonNull
    public final Group groupSecond;

    @NonNull
    public final Group groupThird;

    /**
     * iconFirst and iconSecond come from icon_first and icon_second; both must be
     * AppCompatImageView or a subclass, or the lookup throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageView iconFirst;

    @NonNull
    public final AppCompatImageView iconSecond;

    /**
     * labelFirst through labelThird come from label_first through label_third.
     */
    @NonNull
    public final AppCompatTextView labelFirst;

    @NonNull
    public final AppCompatTextView labelSecond;

    @NonNull
    public final AppCompatTextView labelThird;

    public GroupedLabelBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupFirst,
            @NonNull Group groupSecond, @NonNull Group groupThird,
            @NonNull AppCompatImageView iconFirst, @NonNull AppCompatImageView iconSecond,
            @NonNull AppCompatTextView labelFirst, @NonNull AppCompatTextView labelSecond,
            @NonNull AppCompatTextView labelThird) {
        // Each argument is stored unchanged under the field of the same name, with no checks; bind
        // ensures none is null.
        this.rootView = rootView;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.groupThird = groupThird;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Lookup order is group_first, group_second, group_third, icon_first, icon_second, then
     * label_first to label_third. A layout lacking both icon_second and label_first reports
     * icon_second, since it comes first.
     */
    @NonNull
    public static GroupedLabelBinding bind(@NonNull View rootView) {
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

            id = R.id.icon_first;
            AppCompatImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
            if (iconFirst == null) {
                break missingId;
            }

            id = R.id.icon_second;
            AppCompatImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
            if (iconSecond == null) {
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

            // The cast is the last step, so a missing child is always reported ahead of a root of
            // the wrong type.
            return new GroupedLabelBinding((ConstraintLayout) rootView, groupFirst, groupSecond,
                    groupThird, iconFirst, iconSecond, labelFirst, labelSecond, labelThird);
        }
        // getResourceName turns the failed ID into a readable name such as package:id/icon_second
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
