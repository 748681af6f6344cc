/*
 * Robolectric tests for CommonTools against a set-up Activity: exiting finishes app tasks and
 * exits with status 0, the Android ID comes from secure settings, the store link starts the store
 * package or toasts a failure, and copying overwrites the clipboard.
 */
package com.velsatec.utils;

import static com.github.stefanbirkner.systemlambda.SystemLambda.catchSystemExit;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import com.velsatec.mohe.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonToolsTest {
    /**
     * JUnit builds a new test instance per method, so each test gets a fresh Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void exitAppRemovesTasksThenExits() throws Exception {
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        // Registering one task lets the test check afterwards that exitApp finished and removed
        // it.
        shadowOf(activity.getSystemService(ActivityManager.class)).setAppTasks(List.of(task));
        // catchSystemExit traps System.exit and returns its status, so the JVM keeps running.
        assertEquals(0, catchSystemExit(() -> CommonTools.exitApp(activity)));
        assertTrue(shadowOf(task).isFinishedAndRemoved());
    }

    @Test
    public void getAndroidIdReadsSecureSetting() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", CommonTools.getAndroidId(activity));
    }

    @Test
    public void openAppStoryStartsStoreElseToasts() {
        CommonTools.openAppStory(activity);
        assertEquals("com.android.vending", shadowOf(activity).getNextStartedActivity().getPackage());
        // With activity checking on, an intent that nothing resolves throws, forcing the toast
        // branch.
        shadowOf(activity.getApplication()).checkActivities(true);
        CommonTools.openAppStory(activity);
        assertEquals(activity.getString(R.string.open_app_story_failure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyReplacesClip() {
        CommonTools.copy(activity, "one");
        CommonTools.copy(activity, "two");
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the latest clip remains, so item 0 is "two", not "one".
        assertEquals("two", cmb.getPrimaryClip().getItemAt(0).getText());
    }
}
