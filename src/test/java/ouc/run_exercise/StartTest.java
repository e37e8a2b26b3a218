/*
 * Starts the app through the activity the package manager reports as launcher, as a user would. On
 * a first start the intro dialog shows, its button leads to a permission request, and allowing
 * everything hands over to the login/register screen, which is then drawn to an image. On a later
 * start, with a stored login, granted permissions and the first-start flag cleared, no intro
 * dialog is shown and the main screen is started. The launcher class is never named: it is
 * resolved from the launch intent each time.
 */
package ouc.run_exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import ouc.run_exercise.activity.LogInRegisterActivity;
import ouc.run_exercise.activity.MainActivity;
import ouc.run_exercise.dialog.StartDialog;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.utils.SharedPreferencesUtils;

/**
 * The app started from its launcher entry, as a user starts it. Also the README's start
 * command (-Dtest=StartTest -Dserver=...): prints the screen reached and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    /**
     * setup runs create, start, resume and visible, so whatever the launcher does on creation has
     * already happened when this returns.
     */
    private Activity launch() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Granted at install, as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        // The component name from the launch intent is loaded and checked to be an Activity; any
        // other class fails here with a ClassCastException.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Answers the permission request as a user who allows everything. */
    private static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every requested permission
        // is answered as granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    @Test
    public void firstStartShowsIntroThenAsksPermissionsThenOpensLogin() throws Exception {
        Activity activity = launch();
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro instanceof StartDialog && intro.isShowing());
        intro.findViewById(R.id.know).performClick();
        // The permission request may come only after posted work has run, so the test polls for it
        // instead of checking right after the tap.
        waitFor(() -> shadowOf(activity).getLastRequestedPermission() != null);
        allow(activity);

        Intent next = nextStarted(activity);
        assertEquals(LogInRegisterActivity.class.getName(), next.getComponent().getClassName());
        // The launcher must be finishing once the login/register screen has been started.
        assertTrue(activity.isFinishing());
        Activity screen = Robolectric.buildActivity(LogInRegisterActivity.class, next).setup().get();
        System.out.println("Reached " + screen.getClass().getSimpleName() + " against " + AppConfig.SERVER_IP);
        picture(screen.getWindow().getDecorView(), "start");
    }

    @Test
    public void laterStartOfLoggedInUserSkipsIntroAndOpensMain() throws Exception {
        // logIn stores the login flag and student id that a later start reads. Together with the
        // permissions granted here and the first-start flag set to false, this reproduces a
        // returning user.
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "first-start", false);
        Activity activity = launch();
        assertFalse(ShadowDialog.getLatestDialog() instanceof StartDialog);
        // Main may be started by work that runs after launch returns, so the test polls the looper
        // until an intent is queued.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
