/*
 * Holds a root view and the watermark display area beneath it; getRoot returns that root, and
 * watermark is the only child reference the object keeps.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torravia.cammark.watermark.ui.WaterMarkShowAreaView;

public final class WatermarkStubBinding implements ViewBinding {
    /**
     * rootView is a plain View, so no specific layout type is assumed for the root.
     */
    @NonNull public final View rootView;
    @NonNull public final WaterMarkShowAreaView watermark;

    // the stub is accepted but not stored
    public WatermarkStubBinding(@NonNull View rootView, @NonNull ViewStub watermarkStub, @NonNull WaterMarkShowAreaView watermark) {
        this.rootView = rootView;
        this.watermark = watermark;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
