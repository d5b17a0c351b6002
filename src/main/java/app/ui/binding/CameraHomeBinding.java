package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.torravia.cammark.home.ui.RecordOptionView;
import com.torravia.cammark.home.ui.ShotOptionView;
import com.torravia.cammark.home.ui.TabScrollerView;
import com.torravia.cammark.home.ui.TabSwitchView;
import com.torravia.cammark.home.ui.TakePhotoOptionView;
import com.torravia.cammark.shot.BoxStackLayout;
import com.torravia.cammark.watermark.ui.WatermarkSuitView;
import com.product.base.ui.FontTextView;

/**
 * View binding for the camera home screen; each field holds a view from one inflated layout, and
 * the root is a DrawerLayout so getRoot returns the drawer itself.
 */
public final class CameraHomeBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout rootView;

    @NonNull
    public final View overlay;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final TabScrollerView tabScroller;

    @NonNull
    public final TabSwitchView tabSwitch;

    /**
     * A second DrawerLayout held apart from rootView; the constructor does not require it to be a
     * different instance.
     */
    @NonNull
    public final DrawerLayout sideDrawer;

    /**
     * A ConstraintLayout Group; visibility set on it applies to every view it references, so
     * changing a member view's visibility directly can be overridden.
     */
    @NonNull
    public final Group groupTop;

    @NonNull
    public final FontTextView hintText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final Group groupBottom;

    @NonNull
    public final AppCompatImageView flashIcon;

    @NonNull
    public final AppCompatImageView gridIcon;

    @NonNull
    public final AppCompatImageView timerIcon;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final RecordOptionView recordOptions;

    @NonNull
    public final FrameLayout previewFrame;

    @NonNull
    public final ShotOptionView shotOptions;

    @NonNull
    public final BoxStackLayout boxStack;

    @NonNull
    public final View divider;

    /**
     * A ViewStub is replaced by its inflated layout once inflated, so this reference then no
     * longer points at a view in the hierarchy.
     */
    @NonNull
    public final ViewStub stubPanel;

    @NonNull
    public final TakePhotoOptionView takePhotoOptions;

    @NonNull
    public final View shutterBackground;

    @NonNull
    public final AppCompatTextView modeLabel;

    @NonNull
    public final TextView statusLabel;

    @NonNull
    public final TextView versionLabel;

    @NonNull
    public final TextView watermarkLabel;

    @NonNull
    public final View shadowView;

    @NonNull
    public final WatermarkSuitView watermarkSuit;

    /**
     * Parameters are taken in a fixed order matching the field list; callers pass them
     * positionally, so reordering breaks every caller that builds this binding.
     */
    public CameraHomeBinding(@NonNull DrawerLayout rootView, @NonNull View overlay,
            @NonNull FontTextView titleText, @NonNull FontTextView subtitleText,
            @NonNull TabScrollerView tabScroller, @NonNull TabSwitchView tabSwitch,
            @NonNull DrawerLayout sideDrawer, @NonNull Group groupTop,
            @NonNull FontTextView hintText, @NonNull TextView countText,
            @NonNull Group groupBottom, @NonNull AppCompatImageView flashIcon,
            @NonNull AppCompatImageView gridIcon, @NonNull AppCompatImageView timerIcon,
            @NonNull ImageView thumbnailImage, @NonNull LinearLayout bottomBar,
            @NonNull RecordOptionView recordOptions, @NonNull FrameLayout previewFrame,
            @NonNull ShotOptionView shotOptions, @NonNull BoxStackLayout boxStack, @NonNull View divider,
            @NonNull ViewStub stubPanel, @NonNull TakePhotoOptionView takePhotoOptions,
            @NonNull View shutterBackground, @NonNull AppCompatTextView modeLabel,
            @NonNull TextView statusLabel, @NonNull TextView versionLabel,
            @NonNull TextView watermarkLabel, @NonNull View shadowView,
            @NonNull WatermarkSuitView watermarkSuit) {
        this.rootView = rootView;
        this.overlay = overlay;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tabScroller = tabScroller;
        this.tabSwitch = tabSwitch;
        this.sideDrawer = sideDrawer;
        this.groupTop = groupTop;
        this.hintText = hintText;
        this.countText = countText;
        this.groupBottom = groupBottom;
        this.flashIcon = flashIcon;
        this.gridIcon = gridIcon;
        this.timerIcon = timerIcon;
        this.thumbnailImage = thumbnailImage;
        this.bottomBar = bottomBar;
        this.recordOptions = recordOptions;
        this.previewFrame = previewFrame;
        this.shotOptions = shotOptions;
        this.boxStack = boxStack;
        this.divider = divider;
        this.stubPanel = stubPanel;
        this.takePhotoOptions = takePhotoOptions;
        this.shutterBackground = shutterBackground;
        this.modeLabel = modeLabel;
        this.statusLabel = statusLabel;
        this.versionLabel = versionLabel;
        this.watermarkLabel = watermarkLabel;
        this.shadowView = shadowView;
        this.watermarkSuit = watermarkSuit;
    }

    /**
     * Returns the top-level drawer, which is what gets attached as the screen's content view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
