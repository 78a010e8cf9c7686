/*
 * Finds the launcher activity by asking the package manager which activity answers this app's
 * MAIN/LAUNCHER intent, then builds it in Robolectric. It keeps following each screen that
 * finishes and hands on to another, so it ends on the first screen that stays up. After giving
 * background work time to post its results, it prints that screen's title and the text of every
 * shown TextView, walking the view tree depth first.
 */
package com.aldavik.bookpptdownloadpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import site.SiteServer;

/**
 * The start command (README): launches the launcher activity in Robolectric with the site server up, follows the
 * screens it hands on to, and prints what the last one shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        SiteServer.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.aldavik.bookpptdownloadpro");
        // get(0) throws IndexOutOfBoundsException when no activity in the package matches the
        // launcher intent.
        Class<?> cls = Class.forName(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), launch).setup().get();
        Intent next;
        // Stops on the first screen that is not finishing, or that started nothing; each
        // getNextStartedActivity call consumes the intent it returns.
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        // Runs what is already queued on the main looper, waits for background threads to post
        // their results, then runs those as well.
        Wait.until(() -> true);
        Thread.sleep(1500);
        Wait.until(() -> true);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false if this view or any ancestor is hidden, so a whole hidden subtree is
        // skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
