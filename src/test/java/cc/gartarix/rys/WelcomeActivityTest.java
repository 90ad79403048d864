/*
 * Starts WelcomeActivity under two preference states and checks where it goes. With no flags
 * stored, it opens LoginActivity and finishes at once. With ISFIRST and ISLOGIN set, it shows the
 * logo and opens MainActivity after 1000 ms of main-looper time, checked on both sides of that
 * deadline.
 */
package cc.gartarix.rys;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.youth.xframe.utils.XPreferencesUtils;

import org.junit.Test;

import java.time.Duration;

import cc.gartarix.rys.activity.LoginActivity;
import cc.gartarix.rys.activity.MainActivity;
import cc.gartarix.rys.activity.WelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: WelcomeActivity goes to login at once on a fresh install, else shows the logo for 1 s. */
public class WelcomeActivityTest extends AppTestBase {

    @Test
    public void freshInstallOpensLoginAtOnce() {
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Welcome finishes as it forwards, so back does not return to it.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void guideSeenAndLoggedInShowsLogoThenMain() {
        XPreferencesUtils.put(Constant.ISFIRST, true);
        XPreferencesUtils.put(Constant.ISLOGIN, true);
        // The time is taken before the activity starts, so the delay the activity posts is
        // measured from no later than t0.
        long t0 = SystemClock.uptimeMillis();
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.iv_logo).getVisibility());
        assertEquals(View.GONE, welcome.findViewById(R.id.rl_first).getVisibility());
        // Advances the looper to 990 ms after t0: at that point nothing has started and welcome is
        // still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(t0 + 990 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());
        // Ten more milliseconds reach the 1000 ms mark, when MainActivity is started and welcome
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
