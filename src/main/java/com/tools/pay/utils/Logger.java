/*
 * Sends debug messages to logcat and, independently, appends them with a timestamp to a daily text
 * file in the app's external files folder, each output switched by its own static flag.
 */
package com.tools.pay.utils;

import android.util.Log;

import com.tools.pay.PaySdk;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {
    public static boolean enable;
    public static boolean fileEnable;
    public static final String TAG = "PaySdk";

    public static void d(String msg) {
        if (enable) {
            Log.d(TAG, msg);
        }
        if (fileEnable) {
            file(msg);
        }
    }

    private static final DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.sss");
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static void file(String msg) {
        Date now = new Date();
        // Frames each entry with newlines and a time prefix.
        msg = "\n" + format.format(now) + " " + msg + "\n";
        try {
            String basedir = "PaySdk";
            // Any exception in this block is caught and printed, so logging never throws to the
            // caller.
            File file = new File(PaySdk.INSTANCE.getContext().getExternalFilesDir(null), basedir);
            if (!file.exists()) {
                file.mkdirs();//文件夹不存在，多层创建该文件夹
            }
            // One file per day: the name is the date from dateFormat followed by -log.txt.
            File file1 = new File(file, dateFormat.format(now) + "-log.txt");
            if (!file1.exists()) {
                file1.createNewFile();//首次写入日志，首先创建这个文件
            }
            // Append mode keeps earlier entries of the same day.
            FileOutputStream fileOutputStream = new FileOutputStream(file1, true);
            fileOutputStream.write(msg.getBytes(StandardCharsets.UTF_8));
            fileOutputStream.close();
        } catch (Exception e) {
            //写入发生了异常，在控制台上方这个异常的堆栈数据，而不是输出到本地文件
            e.printStackTrace();
        }
    }
}
