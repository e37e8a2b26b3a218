/*
 * Uses Robolectric to check three behaviours. KillSelfService starts the launch screen only once
 * its requested delay has passed, then stops itself. It asks to get its intent back if it is
 * killed. RunApplication loops its silent sound once the sound loads, and it closes its tracked
 * screens, first the newest alone and then all that remain. The tests run on Robolectric's paused
 * main looper, so no time passes unless a test idles it.
 */
package ouc.run_exercise.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import ouc.run_exercise.AppTest;
import ouc.run_exercise.R;
import ouc.run_exercise.activity.LogInActivity;
import ouc.run_exercise.activity.LogInRegisterActivity;
import ouc.run_exercise.activity.LunchActivity;
import ouc.run_exercise.application.RunApplication;

/**
 * The relaunch service, and the application's activity list and silent sound.
 */
public class ServicesTest extends AppTest {

    @Test
    public void killSelfServiceLaunchesAppAfterDelayAndStops() {
        RunApplication app = (RunApplication) RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, KillSelfService.class)
                .putExtra("PackageName", app.getPackageName()).putExtra("Delayed", 3000L);
        ServiceController<KillSelfService> service = Robolectric.buildService(KillSelfService.class, start)
                .create().startCommand(0, 1);
        // Idling to 2900 ms, 100 ms short of the 3000 ms delay, shows that nothing has launched
        // yet and the service is still running.
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());

        // These last 100 ms bring the clock to exactly 3000 ms. The delayed launch and the
        // self-stop both run within this step.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(LunchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void killSelfServiceKilledBeforeTheLaunchGetsItsIntentAgain() {
        Intent start = new Intent().putExtra("PackageName", "ouc.run_exercise");
        // START_REDELIVER_INTENT makes the system restart the service with this same intent if its
        // process dies, so the package name is still there for the launch.
        assertEquals(Service.START_REDELIVER_INTENT,
                Robolectric.buildService(KillSelfService.class, start).create().get().onStartCommand(start, 0, 1));
    }

    @Test
    public void applicationLoopsSilentSoundAndClosesTrackedScreens() {
        RunApplication app = (RunApplication) RuntimeEnvironment.getApplication();
        // The sound plays once loaded, looping for good.
        SoundPool pool = ReflectionHelpers.getField(app, "mSoundPool");
        // Robolectric's SoundPool never finishes a load on its own. Reporting the load here fires
        // the application's load listener, which starts the playback checked below; a loop of -1
        // means it repeats without end.
        shadowOf(pool).notifyResourceLoaded(R.raw.empty, true);
        assertEquals(-1, shadowOf(pool).getResourcePlaybacks(R.raw.empty).get(0).loop);

        // The list is cleared first so that only the two activities built next are in it, whatever
        // earlier tests or the application's start left behind.
        RunApplication.getInstance().mActivityList.clear();
        Activity choose = Robolectric.buildActivity(LogInRegisterActivity.class).setup().get();
        Activity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // finishLast closes only the latest entry, the login screen, so the chooser stays open
        // until exitOrder closes everything and empties the list.
        RunApplication.getInstance().finishLast();
        assertTrue(login.isFinishing());
        assertFalse(choose.isFinishing());
        RunApplication.getInstance().exitOrder();
        assertTrue(choose.isFinishing());
        assertTrue(RunApplication.getInstance().mActivityList.isEmpty());
    }
}
