package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * The three labels share a type, so passing them out of order compiles but swaps them.
 */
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

    /**
     * Returns the linear root holding the labels.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
