/*
 * Holds typed references to the views of the camera_home layout, whose root is a DrawerLayout. The
 * inflate overloads inflate that layout detached, add it to a parent if asked, and pass the root
 * to bind. bind looks up 28 required children by ID in a fixed order and takes the drawer from the
 * root itself. It then either builds the binding or throws a NullPointerException naming the first
 * ID it could not find. Every field is final and set once by the constructor, and getRoot returns
 * the same DrawerLayout that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;
import com.torravia.cammark.home.ui.RecordOptionView;
import com.torravia.cammark.home.ui.ShotOptionView;
import com.torravia.cammark.home.ui.TabScrollerView;
import com.torravia.cammark.home.ui.TabSwitchView;
import com.torravia.cammark.home.ui.TakePhotoOptionView;
import com.torravia.cammark.shot.BoxStackLayout;
import com.torravia.cammark.watermark.ui.WatermarkSuitView;
import com.product.base.ui.FontTextView;

public final class CameraHomeBinding implements ViewBinding {
    /**
     * The inflated root. bind casts it to DrawerLayout, so a layout with any other root type fails
     * with ClassCastException instead of producing a binding.
     */
    @NonNull
    public final DrawerLayout rootView;

    /**
     * Bound as a plain View, as are divider, shutterBackground and shadowView, so any view class
     * in the layout satisfies the lookup for these IDs.
     */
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
     * Refers to the very same object as rootView. bind fills it by casting the root, not by an ID
     * lookup, so any state set through one is seen through the other.
     */
    @NonNull
    public final DrawerLayout sideDrawer;

    /**
     * A ConstraintLayout Group, like groupBottom: setting its visibility applies to every view it
     * references in the layout.
     */
    @NonNull
    public final Group groupTop;

    @NonNull
    public final FontTextView hintText;

    /**
     * Typed as plain TextView, like statusLabel, versionLabel and watermarkLabel, so any TextView
     * subclass placed under these IDs satisfies the lookup.
     */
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
     * Points at the ViewStub itself. Once the stub is inflated it is removed from the hierarchy,
     * so the inflated content must be reached through the view that ViewStub.inflate returns, not
     * through this field.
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
        // Each argument is stored as given, with no checks of its own. bind is the path that
        // ensures every argument was found, and it passes the same DrawerLayout for rootView and
        // sideDrawer.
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

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the DrawerLayout root, the same view that inflate adds to a parent when
        // attaching.
        return rootView;
    }

    @NonNull
    public static CameraHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root gets no LayoutParams from a
        // container; whoever adds it later must supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching is requested, because with true the inflater
        // would return the parent rather than the layout root that bind needs. A non-null parent
        // still lets the inflater build LayoutParams suited to it.
        View root = inflater.inflate(R.layout.camera_home, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so that flag needs a non-null parent or
            // this call throws NullPointerException.
            parent.addView(root);
        }
        // The same root is bound whether or not it was attached, so the binding's views are
        // identical in both cases.
        return bind(root);
    }

    @NonNull
    public static CameraHomeBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the code after the block can still read the ID of
        // the lookup that failed.
        int id;
        // A failed lookup breaks out of this block; reaching the return at its end means every
        // lookup succeeded. For example, if hint_text and count_text are both absent, the break
        // happens at hint_text while id still holds that ID, so only hint_text is reported.
        missingId: {
            id = R.id.overlay;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself, and returns null when nothing matches. Its result type is inferred from the
            // local variable, so a view of another class under this ID throws ClassCastException
            // at the assignment.
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.title_text;
            FontTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            FontTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.tab_scroller;
            TabScrollerView tabScroller = ViewBindings.findChildViewById(rootView, id);
            if (tabScroller == null) {
                break missingId;
            }

            id = R.id.tab_switch;
            TabSwitchView tabSwitch = ViewBindings.findChildViewById(rootView, id);
            if (tabSwitch == null) {
                break missingId;
            }

            // The drawer is the root itself, which findChildViewById never matches, so it comes
            // from a cast rather than a lookup. A root that is not a DrawerLayout throws
            // ClassCastException here, after the first five children were found.
            DrawerLayout sideDrawer = (DrawerLayout) rootView;

            id = R.id.group_top;
            Group groupTop = ViewBindings.findChildViewById(rootView, id);
            if (groupTop == null) {
                break missingId;
            }

            id = R.id.hint_text;
            FontTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.group_bottom;
            Group groupBottom = ViewBindings.findChildViewById(rootView, id);
            if (groupBottom == null) {
                break missingId;
            }

            id = R.id.flash_icon;
            AppCompatImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
            if (flashIcon == null) {
                break missingId;
            }

            id = R.id.grid_icon;
            AppCompatImageView gridIcon = ViewBindings.findChildViewById(rootView, id);
            if (gridIcon == null) {
                break missingId;
            }

            id = R.id.timer_icon;
            AppCompatImageView timerIcon = ViewBindings.findChildViewById(rootView, id);
            if (timerIcon == null) {
                break missingId;
            }

            id = R.id.thumbnail_image;
            ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = R.id.bottom_bar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.record_options;
            RecordOptionView recordOptions = ViewBindings.findChildViewById(rootView, id);
            if (recordOptions == null) {
                break missingId;
            }

            id = R.id.preview_frame;
            FrameLayout previewFrame = ViewBindings.findChildViewById(rootView, id);
            if (previewFrame == null) {
                break missingId;
            }

            id = R.id.shot_options;
            ShotOptionView shotOptions = ViewBindings.findChildViewById(rootView, id);
            if (shotOptions == null) {
                break missingId;
            }

            id = R.id.box_stack;
            BoxStackLayout boxStack = ViewBindings.findChildViewById(rootView, id);
            if (boxStack == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.stub_panel;
            // This lookup succeeds only while the stub is still in the tree. If the stub was
            // inflated before bind runs, it returns null and bind throws for stub_panel.
            ViewStub stubPanel = ViewBindings.findChildViewById(rootView, id);
            if (stubPanel == null) {
                break missingId;
            }

            id = R.id.take_photo_options;
            TakePhotoOptionView takePhotoOptions = ViewBindings.findChildViewById(rootView, id);
            if (takePhotoOptions == null) {
                break missingId;
            }

            id = R.id.shutter_background;
            View shutterBackground = ViewBindings.findChildViewById(rootView, id);
            if (shutterBackground == null) {
                break missingId;
            }

            id = R.id.mode_label;
            AppCompatTextView modeLabel = ViewBindings.findChildViewById(rootView, id);
            if (modeLabel == null) {
                break missingId;
            }

            id = R.id.status_label;
            TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
            if (statusLabel == null) {
                break missingId;
            }

            id = R.id.version_label;
            TextView versionLabel = ViewBindings.findChildViewById(rootView, id);
            if (versionLabel == null) {
                break missingId;
            }

            id = R.id.watermark_label;
            TextView watermarkLabel = ViewBindings.findChildViewById(rootView, id);
            if (watermarkLabel == null) {
                break missingId;
            }

            id = R.id.shadow_view;
            View shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            id = R.id.watermark_suit;
            WatermarkSuitView watermarkSuit = ViewBindings.findChildViewById(rootView, id);
            if (watermarkSuit == null) {
                break missingId;
            }

            // The root appears twice, as rootView and as sideDrawer, matching the constructor's
            // parameter order. Several parameters share a type, so a swapped position would still
            // compile but bind the wrong views.
            return new CameraHomeBinding((DrawerLayout) rootView, overlay, titleText, subtitleText,
                    tabScroller, tabSwitch, sideDrawer, groupTop, hintText, countText, groupBottom,
                    flashIcon, gridIcon, timerIcon, thumbnailImage, bottomBar, recordOptions,
                    previewFrame, shotOptions, boxStack, divider, stubPanel, takePhotoOptions,
                    shutterBackground, modeLabel, statusLabel, versionLabel, watermarkLabel,
                    shadowView, watermarkSuit);
        }
        // getResourceName turns the stored ID into a full name of the form package:id/hint_text,
        // which tells which layout entry is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as NullPointerException, so a layout variant that omits any of these 28 IDs
        // cannot be bound by this class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
