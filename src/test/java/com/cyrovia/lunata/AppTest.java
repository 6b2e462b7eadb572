package com.cyrovia.lunata;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.cyrovia.lunata.config.AppController;
import com.cyrovia.lunata.database.SQLiteHandler;
import com.cyrovia.lunata.session.SessionManager;
import com.cyrovia.lunata.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs each test against the stand-in server in stubs/, with its seed data loaded afresh. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    // seeded employees, in the column order of SQLiteHandler.addUser
    static final String[] BUDI = {"1", "2", "Budi Santoso", "1001", "budi@simpro.example", "081200000001", "foto.png", "1", "1", "budi123"};
    static final String[] AGUS = {"2", "7", "Agus Salim", "1002", "agus@simpro.example", "081200000002", "foto.png", "1", "2", "agus123"};

    @Before
    public void startStub() throws Exception {
        StubServer.start();
    }

    /** Cancels the requests still out, so that Volley delivers no late reply into the next test. */
    @After
    public void cancelRequests() {
        RequestQueue queue = ReflectionHelpers.getField(AppController.getInstance(), "mRequestQueue");
        if (queue != null) {
            queue.cancelAll(request -> true);
        }
    }

    static void signIn(String[] u) {
        new SQLiteHandler(RuntimeEnvironment.getApplication()).addUser(u[0], u[1], u[2], u[3], u[4], u[5], u[6], u[7], u[8], u[9]);
        new SessionManager(RuntimeEnvironment.getApplication()).setLogin(true);
    }

    /**
     * Sets the screen up before the stand-in answers its first requests, which then arrive in
     * waitFor, as on a device: StubServer answers under this same class lock.
     */
    static <T extends android.app.Activity> T setUp(ActivityController<T> screen) {
        synchronized (StubServer.class) {
            return screen.setup().get();
        }
    }

    /** The class name of the activity that a started last. */
    static String started(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Lets the main looper run until the condition holds, as Volley's replies arrive on it. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
