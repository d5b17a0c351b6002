/*
 * Exposes a ConstraintLayout root through getRoot. Code that needs the text views must find them
 * from that root, because this class keeps no reference to them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintSimpleBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;

    // only the root is kept; the text views are accepted but not stored
    public ConstraintSimpleBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
