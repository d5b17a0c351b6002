/*
 * Inflates layout_single_text, whose root is itself a FontTextView, and wraps that one view; there
 * are no child lookups and no bind method.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.product.base.ui.FontTextView;
import com.torravia.cammark.R;

public final class SingleTextBinding implements ViewBinding {
    @NonNull
    public final FontTextView rootView;

    @NonNull
    public final FontTextView primaryText;

    public SingleTextBinding(@NonNull FontTextView rootView, @NonNull FontTextView primaryText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.layout_single_text, parent, false);
        // This null check is the only validation; a root of another class fails at the cast below
        // with ClassCastException.
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // The inflated root is itself the text view.
        FontTextView primaryText = (FontTextView) root;

        // The same view fills both fields, so rootView and primaryText are always the same object
        // in bindings made here.
        return new SingleTextBinding(primaryText, primaryText);
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached first and only then adds the view, so the binding wraps the text view,
        // not the parent. parent must be non-null when attachToParent is true.
        SingleTextBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.rootView);
        }
        return binding;
    }
}
