package com.norronia.report.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.subscribe.dialogs.SwitchClickListener;

import com.norronia.app.report.sdk.R;

import app.watermark.ActionClickListener;

/**
 * Upgrade prompt. An "extra_force" of 1 makes it mandatory: there is no close button and back is
 * ignored.
 */
public class AppUpgradeActivity extends Activity {

    /* 不需要强制升级 */
    public static final int FORCE_NONE = 0x00;

    public int force = FORCE_NONE;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fun_report_app_upgrade_activity);

        // Any value other than 1, including a missing extra, lets the user dismiss the prompt.
        force = getIntent().getIntExtra("extra_force", FORCE_NONE);
        String version = getIntent().getStringExtra("extra_app_version_name");
        String content = getIntent().getStringExtra("extra_app_content_description");
        String apkPath = getIntent().getStringExtra("extra_apk_file_path");

        ImageView imageView = findViewById(R.id.app_icon);
        TextView versionView = findViewById(R.id.app_version),
                contentView = findViewById(R.id.app_content);
        contentView.setText(content);
        findViewById(R.id.upgrade).setOnClickListener(new ActionClickListener(1, this, apkPath));

        // The close button is only shown and wired when the upgrade is not forced.
        if (force != /*
         * 强制
         */(1)) {
            findViewById(R.id.close).setVisibility(View.VISIBLE);
            findViewById(R.id.close).setOnClickListener(new SwitchClickListener(this, 5));
        }

        // If the label or icon lookup throws, the version line and icon keep the layout's
        // defaults, and the rest of the screen still works.
        try {
            PackageManager pm = getPackageManager();
            int resId = pm.getPackageInfo(getPackageName(), 0)
                    .applicationInfo.labelRes;
            // An app label "App" and version "2.1" give "App V2.1".
            versionView.setText(String.format("%s V%s", getResources().getString(resId), version));
            imageView.setImageDrawable(pm.getApplicationIcon(getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // A forced upgrade cannot be dismissed with back.
        if (force == /* 强制 */(1))
            return;
        super.onBackPressed();
    }
}
