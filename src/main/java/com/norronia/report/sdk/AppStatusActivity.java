package com.norronia.report.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norronia.app.report.sdk.R;

import lifecycle.FlagHolder;

/**
 * <p>
 * 判断App状态时使用
 */
public class AppStatusActivity extends Activity {
    /**
     * Back is ignored, so this screen can only be left through the ok button, which ends the
     * process.
     */
    @Override
    public final void onBackPressed() {
        // ignore
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fun_report_app_status_activity);

        TextView view = findViewById(R.id.content);

        // If the "content" extra is missing or empty, the layout's own text stays.
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            view.setText(content);
        }


        findViewById(R.id.ok).setOnClickListener(new ExitClickListener());

        // The flag stays true while this screen exists. It is cleared in onDestroy and by the exit
        // button.
        FlagHolder.enabled = true;
    }

    @Override
    public final void onDestroy() {
        FlagHolder.enabled = false;
        super.onDestroy();
    }
}
