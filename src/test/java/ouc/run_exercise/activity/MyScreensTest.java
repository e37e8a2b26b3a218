/*
 * Robolectric tests that drive the screens opened from the my tab, each after calling logIn.
 * Person settings shows the user's details and swaps the portrait through a camera or gallery
 * dialog. The about screen stores the distance mode in shared preferences, a new MainActivity
 * reads it back, and fast taps on the icon toggle the transform mode. Leave requests are published
 * with a photo, listed and opened; the run calendar marks a day once a run for it is uploaded;
 * settings clears the cache. The helpers synthesise taps, calendar tags and photo files, and
 * resetModes restores the two AppConfig statics after every test.
 */
package ouc.run_exercise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ouc.run_exercise.AppTest;
import ouc.run_exercise.R;
import ouc.run_exercise.dialog.ChoosePictureDialog;
import ouc.run_exercise.dialog.ClearCacheDialog;
import ouc.run_exercise.entity.UpLoad;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.utils.SharedPreferencesUtils;
import ouc.run_exercise.utils.http.HttpInterfaceUtil;

/**
 * The screens reached from the my tab, and the distance mode kept over a restart.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyScreensTest extends AppTest {

    /** The distance and transform modes are statics: back to their defaults for the next test. */
    @After
    public void resetModes() {
        // Also called at the start of the about test, so that test begins from 2 and 1 whatever
        // ran before it.
        AppConfig.calculate_type = 2;
        AppConfig.transform_type = 1;
    }

    /** A tap on the middle of a list row, as the touch-based child-click listeners need it. */
    private static void tapRow(RecyclerView list, int position) {
        // The position indexes the laid-out children, which matches the adapter position only
        // while the first row sits at the top of the list.
        View row = list.getChildAt(position);
        // Aims at the row's centre, e.g. a row with left 0 and width 1080 is hit at x 540.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Down and up share one timestamp and one point, so the listener sees a tap with no
        // movement and no long press.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the click posted to the main looper, so the caller's assertions see its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A day cell's tag in the calendar. */
    private static String key(LocalDate day) {
        // Month and day are joined as plain ints, without zero padding, to match the calendar's
        // own tags.
        return day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth();
    }

    /**
     * Reads the middle pixel as an ARGB int; for a solid image it equals the fill colour however
     * the bitmap was scaled.
     */
    private static int centre(BitmapDrawable drawable) {
        Bitmap bitmap = drawable.getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** A small solid PNG file, as a photo on the device. */
    private static File photo(int color) throws Exception {
        // The file name is fixed, so each call overwrites the previous photo.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "photo.png");
        // A 40 by 40 ARGB_8888 bitmap filled with one colour; PNG is lossless, so the pixels
        // decode back unchanged.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void personSetShowsDetailsAndChangesPortrait() throws Exception {
        logIn();
        PersonSetActivity activity = Robolectric.buildActivity(PersonSetActivity.class).setup().get();
        assertEquals("张伟", text(activity, R.id.tv_name));
        assertEquals("20230001", text(activity, R.id.tv_stu_num));
        assertEquals("男", text(activity, R.id.tv_sex));
        assertEquals("2023", text(activity, R.id.tv_year));
        assertEquals("晨跑俱乐部", text(activity, R.id.tv_club));
        assertEquals("13800000001", text(activity, R.id.tv_phone));

        // The camera button must dismiss the dialog and start a capture whose output Uri comes
        // from the app's FileProvider.
        tap(activity.findViewById(R.id.lay_alter_icon));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChoosePictureDialog && dialog.isShowing());
        tap(dialog.findViewById(R.id.camera));
        assertFalse(dialog.isShowing());
        Intent camera = nextStarted(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals("ouc.run_exercise.fileprovider", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());

        // A second dialog is opened, because the first was dismissed by the camera tap.
        tap(activity.findViewById(R.id.lay_alter_icon));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.gallery));
        Intent album = nextStarted(activity);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // Returns a red photo as the gallery result; the portrait loads asynchronously, so the
        // check polls until the icon holds a bitmap with a red centre.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(Color.RED))));
        ImageView icon = activity.findViewById(R.id.user_icon);
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable && centre((BitmapDrawable) icon.getDrawable()) == Color.RED);
    }

    @Test
    public void aboutSavesDistanceModeForNextStartAndIconTapsToggleTransform() throws Exception {
        logIn();
        resetModes();
        AboutHelpActivity about = Robolectric.buildActivity(AboutHelpActivity.class).setup().get();
        assertEquals("版本号：1.0.6", text(about, R.id.versionName));
        assertEquals("2019-06-01 12:00:00", text(about, R.id.compile_time));
        // Mode 2 shows as the location choice; tapping the Bluetooth choice must store 1 under
        // distance_type.
        assertTrue(about.mLocation.isChecked());
        tap(about.findViewById(R.id.blueTooth));
        assertEquals(1, SharedPreferencesUtils.getParam(about, "distance_type", 2));

        // A restart: the static is back at its default, and a new main screen reads the setting.
        AppConfig.calculate_type = 2;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, AppConfig.calculate_type);
        assertTrue(Robolectric.buildActivity(AboutHelpActivity.class).setup().get().mBlueTooth.isChecked());

        // Five taps, each within 1.5 s of the last, toggle; a longer pause starts the count again.
        for (int i = 0; i < 5; i++) {
            about.mIcon.performClick();
        }
        assertEquals(2, AppConfig.transform_type);
        assertEquals("Gps转化高德坐标方式：Lat() + 0.000308, Lng() + 0.005757", ShadowToast.getTextOfLatestToast());
        // Four quick taps, then a real 1.6 s sleep; the fifth tap comes after the gap, so it
        // counts as the first of a new run and the mode stays 2.
        for (int i = 0; i < 4; i++) {
            about.mIcon.performClick();
        }
        Thread.sleep(1600);
        about.mIcon.performClick();
        assertEquals(2, AppConfig.transform_type);

        // The privacy row opens the agreement page with type 1.
        tap(about.findViewById(R.id.lay_privacy));
        Intent page = nextStarted(about);
        assertEquals(AgreementActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(1, page.getIntExtra("type", -1));
    }

    @Test
    public void leaveRequestIsPublishedListedAndShown() throws Exception {
        logIn();
        // The controller is kept so the list can be paused and resumed after publishing.
        ActivityController<QingjiaActivity> controller = Robolectric.buildActivity(QingjiaActivity.class).setup();
        QingjiaActivity list = controller.get();
        tap(list.findViewById(R.id.publish));
        // The publish screen is built from the intent the list started, so it gets the same
        // extras.
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class, nextStarted(list)).setup().get();
        ((EditText) publish.findViewById(R.id.content)).setText("发烧，请假两天");
        // The first row of the picture list opens the photo picker; it reacts to touches, so
        // tapRow is used rather than performClick.
        tapRow(publish.mRecyclerView, 0);
        Intent picker = nextStarted(publish);
        ArrayList<String> photos = new ArrayList<>(Collections.singletonList(photo(Color.BLUE).getPath()));
        // The picker answers with one blue photo path under EXTRA_SELECTED_PHOTOS.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", photos));
        tap(publish.findViewById(R.id.publish));
        // Publishing completes after the server replies, so the screen's finishing is polled.
        waitFor(publish::isFinishing);
        assertEquals("请假已提交", ShadowToast.getTextOfLatestToast());

        // Back on the list, which reloads on resume.
        controller.pause().resume();
        waitFor(() -> list.recyclerView.getChildCount() == 1);
        View row = list.recyclerView.getChildAt(0);
        assertEquals("发烧，请假两天", text(row, R.id.title));
        // A new request shows the pending status text.
        assertEquals("待审批", text(row, R.id.str));
        tapRow(list.recyclerView, 0);
        // Tapping the row opens the details screen, which loads its text and one image
        // asynchronously.
        QingjiaDetails details = Robolectric.buildActivity(QingjiaDetails.class, nextStarted(list)).setup().get();
        waitFor(() -> details.recyclerView.getChildCount() == 1);
        assertEquals("发烧，请假两天", details.textView.getText().toString());
        ImageView image = details.recyclerView.getChildAt(0).findViewById(R.id.image_item);
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void runCalendarMarksRunDaysAndListsTheDaysRuns() throws Exception {
        logIn();
        LocalDate today = LocalDate.now();
        // runDay is day 1 of the current month, or day 2 when today is day 1; restDay is day 3, or
        // day 4 when today is day 3. Neither is ever today, and they never coincide: e.g. on day 3
        // they are days 1 and 4.
        LocalDate runDay = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
        LocalDate restDay = today.withDayOfMonth(today.getDayOfMonth() == 3 ? 4 : 3);
        JSONObject run = new JSONObject();
        run.put("studentId", AppConfig.getUserInfo().getStudentId());
        run.put("type", 1);
        // LocalDate prints as yyyy-MM-dd, so this gives a start and end 12 min 30 s apart on
        // runDay.
        run.put("dateStartStr", runDay + " 08:00:00");
        run.put("dateEndStr", runDay + " 08:12:30");
        // A one-slot array lets the anonymous callback store the reply into a final local.
        final UpLoad[] reply = new UpLoad[1];
        HttpInterfaceUtil.getInstance().upload(run, new HttpInterfaceUtil.OnUploadRunCallBack() {
            @Override
            public void onResponse(UpLoad upLoad) {
                reply[0] = upLoad;
            }

            @Override
            public void onFailure(String message) {
            }
        });
        // A failure leaves reply null, so this wait never succeeds.
        waitFor(() -> reply[0] != null);

        PaoBuActivity activity = Robolectric.buildActivity(PaoBuActivity.class).setup().get();
        // A cell gets a background once the screen has loaded the runs and marked the day.
        View runCell = activity.calendarView.findViewWithTag(key(runDay));
        waitFor(() -> runCell.getBackground() != null);
        assertNull(activity.calendarView.findViewWithTag(key(restDay)).getBackground());

        // Tapping the marked day lists its single run, type 1, with the start and end times
        // uploaded above.
        tap(runCell);
        waitFor(() -> activity.recyclerView.getChildCount() == 1);
        assertTrue(text(activity.recyclerView, R.id.text).startsWith("08:00:00～08:12:30 健康跑"));
        assertEquals(runDay.getMonthValue() + "月" + runDay.getDayOfMonth() + "日", activity.day.getText().toString());
        assertEquals(String.valueOf(runDay.getYear()), activity.year.getText().toString());
        // Only the form of nonli is checked, two characters from the given sets, since its text
        // changes with the date.
        assertTrue(activity.nonli.getText().toString().matches("[初十廿二三][一二三四五六七八九十]"));
    }

    @Test
    public void settingsOpenPersonSetAndHelpAndClearCache() throws Exception {
        logIn();
        // A 100-byte file, so the cache label starts at 100B, which also requires the cache to be
        // otherwise empty.
        File old = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.tmp");
        Files.write(old.toPath(), new byte[100]);
        SetActivity activity = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals("100B", text(activity, R.id.tv_cache));
        tap(activity.findViewById(R.id.lay_person_set));
        assertEquals(PersonSetActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        tap(activity.findViewById(R.id.lay_help));
        assertEquals(AboutHelpActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        tap(activity.findViewById(R.id.lay_clear));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ClearCacheDialog);
        // Confirming must dismiss the dialog, delete the cache and refresh the label to 0B.
        tap(dialog.findViewById(R.id.bt_sure));
        assertFalse(dialog.isShowing());
        assertEquals("0B", text(activity, R.id.tv_cache));
    }
}
