/*
 * Runs the app from WelcomeActivity inside a Robolectric test and walks whatever screens it opens,
 * printing each one's class and visible texts. main runs Host through JUnitCore, prints failure
 * traces, and exits with 0 on success and 1 otherwise. Host.start idles the main looper until the
 * current activity starts another one. It then builds that activity from the started intent, lets
 * it settle and prints it, for up to 20 screens.
 */
package cc.gartarix.rys;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cc.gartarix.rys.activity.WelcomeActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the host. Launches WelcomeActivity, follows each activity the app starts,
 * idles the main looper, and prints each screen reached with its visible texts.
 * Run through the README's start command (the server stand-in is reached through -Dhttp.proxyHost/Port).
 */
public class AppLauncher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Host.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void start() throws Exception {
            Activity current = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            print(current);
            for (int i = 0; i < 20; i++) {
                Intent next = null;
                // Polls up to 50 times, each round advancing the looper 100 ms and sleeping 20 ms
                // of real time so background answers can arrive: about 5 s of looper time before
                // giving up.
                for (int t = 0; t < 50 && next == null; t++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    next = shadowOf(current).getNextStartedActivity();
                    if (next != null && next.getComponent() == null) {
                        next = null; // a system screen (permission request, picker): the host's own
                    }
                    Thread.sleep(20);
                }
                // If no new screen starts within that window, the walk ends.
                if (next == null) {
                    break;
                }
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(cls, next).setup().get();
                // Twenty rounds, about 2 s of looper time, give the new screen time to load before
                // it is printed.
                for (int t = 0; t < 20; t++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(20);
                }
                print(current);
            }
        }

        private static void print(Activity activity) {
            System.out.println("== screen: " + activity.getClass().getName());
            texts(activity.getWindow().getDecorView());
        }

        private static void texts(View view) {
            // A hidden view is skipped together with all its children.
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                // An empty EditText prints its hint instead; other TextViews print their text, and
                // blank results are dropped below.
                CharSequence text = tv.getText().length() > 0 || !(view instanceof EditText) ? tv.getText() : tv.getHint();
                if (text != null && text.toString().trim().length() > 0) {
                    System.out.println("   " + view.getClass().getSimpleName() + ": " + text);
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    texts(group.getChildAt(i));
                }
            }
        }
    }
}
