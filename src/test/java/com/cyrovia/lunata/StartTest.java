/*
 * Starts the app the way a launcher tap would, by resolving the package's launch intent to its
 * activity class and running it through setup. One test checks that a new user sees the sign-in
 * button, and the other that a signed-in user is passed on to MainActivity.
 */
package com.cyrovia.lunata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyrovia.contohnavigationdrawer.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The README's start command: the launcher that the manifest names, against the stand-in server. */
public class StartTest extends AppTest {

    /**
     * The class comes from the launch intent rather than being named here, so a change of launcher
     * in the manifest changes what is tested. setup() runs the activity through create, start and
     * resume.
     */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void launcherOpensSignIn() throws Exception {
        Activity a = launch();
        assertTrue(a instanceof LoginActivity);
        assertFalse(a.isFinishing());
        assertTrue(a.findViewById(R.id.btnLogin).isShown());
        System.out.println("Started " + a.getClass().getName() + " against " + com.cyrovia.lunata.config.AppConfig.URL);
    }

    @Test
    public void signedInUserGoesOnToMain() throws Exception {
        signIn(AGUS);
        Activity a = launch();
        // With a session present, the launcher starts MainActivity and finishes itself.
        assertEquals(MainActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
    }
}
