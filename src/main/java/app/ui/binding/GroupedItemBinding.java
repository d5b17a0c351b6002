package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is a plain View; only one of four groups and the plain TextView label are
 * stored.
 */
public final class GroupedItemBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final Group group;

    @NonNull
    public final TextView label;

    /**
     * Only group and label are kept; the other groups, icon and labels are required arguments but
     * are not reachable afterward.
     */
    public GroupedItemBinding(@NonNull View rootView, @NonNull Group groupFirst,
            @NonNull Group group, @NonNull Group groupSecond, @NonNull Group groupThird,
            @NonNull AppCompatImageView iconView, @NonNull TextView label,
            @NonNull AppCompatTextView labelFirst, @NonNull AppCompatTextView labelSecond,
            @NonNull AppCompatTextView labelThird, @NonNull AppCompatTextView labelFourth) {
        this.rootView = rootView;
        this.group = group;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
