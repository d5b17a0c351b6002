package com.norronia.report.sdk;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lifecycle.Analytics;
import lifecycle.LifecycleCallbacks;

/**
 * 为获取Application实例准备
 */
public class XHLifecycleProvider extends ContentProvider {
    /**
     * Content providers are created before Application.onCreate, so the lifecycle callbacks are
     * registered without the app calling anything.
     */
    @Override
    public final boolean onCreate() {
        Context context = getContext();
        // If the context is not the Application, the Analytics fields stay unset and
        // ExitClickListener skips onExit.
        if (context instanceof Application) {
            Analytics.application = (Application) context;
            Analytics.callbacks = new LifecycleCallbacks();
            Analytics.application.registerActivityLifecycleCallbacks(Analytics.callbacks);
        }
        return false;
    }

    /**
     * This provider serves no data. Every query and change returns null or 0.
     */
    @Nullable
    @Override
    public final Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public final String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public final Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public final int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
