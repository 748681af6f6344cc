/*
 * Static Android helpers with no shared state, each called on its own with whatever Context or
 * Activity the caller holds, covering app shutdown, device ID lookup, store navigation and
 * clipboard copying.
 */
package com.velsatec.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.velsatec.mohe.R;

import java.util.List;

public class CommonTools {

    /**
     * Finishes and removes every task the app owns from recents, then ends the process; if the
     * activity service is null, the task step is skipped and the process still exits.
     */
    public static void exitApp(Activity activity) {
        Context context = activity.getBaseContext().getApplicationContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
            for (ActivityManager.AppTask task : tasks) {
                task.finishAndRemoveTask();
            }
        }
        // Runs after the loop so the tasks are already cleared, and the method never returns.
        System.exit(0);
    }

    public static String getAndroidId(Activity activity) {
        return Settings.Secure.getString(
                activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Open the application page in the app store
     */
    public static void openAppStory(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=com.hy.xysz.liuliu.quick");
            Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
            // Restricting the intent to this package makes startActivity throw when that app is
            // missing, and the catch turns that into a toast.
            mIntent.setPackage("com.android.vending");
            // Required so the activity can start from a non-Activity context.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
            // 提示用户打开应用市场失败
            Toast.makeText(context, context.getString(R.string.open_app_story_failure), Toast.LENGTH_SHORT).show();
        }
    }

    public static void copy(Context context, String txt) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current primary clip.
        ClipData clip = ClipData.newPlainText("Label", txt);
        cmb.setPrimaryClip(clip);
    }

    public static boolean isEmulator(Context context) {
        return false;
    }
}
