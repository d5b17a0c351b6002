/*
 * Binds the linear_triple_text layout: a LinearLayoutCompat root with three text labels. inflate
 * builds the tree and hands its root to bind. bind resolves label1, label2 and label3 in that
 * order. It returns a binding with all three, or throws a NullPointerException that names the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;

public final class LinearTripleTextBinding implements ViewBinding {
    @NonNull public final LinearLayoutCompat rootLayout;
    @NonNull public final TextView label1;
    @NonNull public final TextView label2;
    @NonNull public final TextView label3;

    public LinearTripleTextBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3) {
        this.rootLayout = rootLayout;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LinearTripleTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflater returns the new root rather than the parent; the parent
        // still shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.linear_triple_text, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since parent is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearTripleTextBinding bind(@NonNull View rootView) {
        int id;
        // With label1 found and label2 missing, id holds R.id.label2 at the break, so the message
        // names label2 and label3 is never looked up.
        missingId: {
            id = R.id.label1;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.label2;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.label3;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            return new LinearTripleTextBinding((LinearLayoutCompat) rootView, label1, label2,
                    label3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
