/*
 * Drives the my tab of a logged-in MainActivity in one test. It plants 2048 bytes in the app's
 * cache directory, opens the tab and finds the MyFragment view. It then checks the user fields,
 * the cache label, the screens that four rows start, the clear-cache dialog and the log-out row.
 * The steps run in this order because clearing the cache changes the label read earlier, and
 * logging out finishes the activity, so it must come last.
 */
package ouc.run_exercise.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ouc.run_exercise.AppTest;
import ouc.run_exercise.R;
import ouc.run_exercise.activity.AboutHelpActivity;
import ouc.run_exercise.activity.LogInRegisterActivity;
import ouc.run_exercise.activity.MainActivity;
import ouc.run_exercise.activity.PaoBuActivity;
import ouc.run_exercise.activity.PersonSetActivity;
import ouc.run_exercise.activity.QingjiaActivity;
import ouc.run_exercise.dialog.ClearCacheDialog;
import ouc.run_exercise.utils.SharedPreferencesUtils;

/**
 * The my tab of the logged-in main screen (user, rows, cache, log out).
 */
public class MyTabTest extends AppTest {

    /**
     * Taps the row, then compares the component class of the activity's next started intent with
     * the expected screen's class name.
     */
    private static void assertOpens(Activity activity, View row, Class<?> screen) {
        tap(row);
        assertEquals(screen.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void myTabShowsUserOpensRowsClearsCacheAndLogsOut() throws Exception {
        logIn();
        // The file holds 2048 zero bytes, which the tab and the dialog both show as 2.00KB, since
        // 2048 / 1024 = 2.00.
        File old = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.tmp");
        Files.write(old.toPath(), new byte[2048]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab_my));
        View my = null;
        // Only top-level fragments are searched here; if no MyFragment is among them, my stays
        // null and the next lookup throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                my = f.getView();
            }
        }
        assertEquals("张伟", ((TextView) my.findViewById(R.id.userName)).getText().toString());
        assertEquals("信息科学与工程学院", ((TextView) my.findViewById(R.id.userCollege)).getText().toString());
        ImageView icon = my.findViewById(R.id.userIcon);
        // The portrait is loaded later than the text fields, so the test waits for a drawable
        // instead of asserting at once.
        waitFor(() -> icon.getDrawable() != null);
        TextView cache = my.findViewById(R.id.tv_cache);
        assertEquals("2.00KB", cache.getText().toString());

        assertOpens(main, my.findViewById(R.id.lay_person_set), PersonSetActivity.class);
        assertOpens(main, my.findViewById(R.id.lay_paobu), PaoBuActivity.class);
        assertOpens(main, my.findViewById(R.id.lay_qingjia), QingjiaActivity.class);
        assertOpens(main, my.findViewById(R.id.lay_help), AboutHelpActivity.class);

        // Confirming the dialog must close it, delete the planted file and reset the tab's label
        // to 0B.
        tap(my.findViewById(R.id.lay_clear));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ClearCacheDialog && dialog.isShowing());
        assertEquals("2.00KB", ((TextView) dialog.findViewById(R.id.tv_size)).getText().toString());
        tap(dialog.findViewById(R.id.bt_sure));
        assertFalse(dialog.isShowing());
        assertFalse(old.exists());
        assertEquals("0B", cache.getText().toString());

        // Log out must finish the main screen and clear the stored login flag and user id; they
        // are read back with defaults true and -1, so a missing key fails the asserts.
        assertOpens(main, my.findViewById(R.id.out), LogInRegisterActivity.class);
        assertEquals(false, SharedPreferencesUtils.getParam(main, "isEnter", true));
        assertEquals(0, SharedPreferencesUtils.getParam(main, "userId", -1));
        assertTrue(main.isFinishing());
    }
}
