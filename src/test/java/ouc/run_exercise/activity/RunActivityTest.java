/*
 * Robolectric tests that drive RunActivity through a full run. start fetches the guideposts from
 * the server, stores them in AppConfig, sets the distance and transform modes, publishes group 1
 * as the nearest guidepost and opens the screen with a 2000 m target; it must run first, since
 * mPosts and mRun feed every other helper. Each test then sends guidepost broadcasts (post) or
 * location fixes (fix) and moves the main looper clock with idle. Assertions read the screen's
 * public views and the shadows of its sound pool, toasts and dialogs. stopTimer halts the timer
 * thread after each test.
 */
package ouc.run_exercise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ouc.run_exercise.AppTest;
import ouc.run_exercise.R;
import ouc.run_exercise.dialog.HintDialog;
import ouc.run_exercise.entity.Guidepost;
import ouc.run_exercise.service.GuidepostDevice;
import ouc.run_exercise.service.GuidepostService;
import ouc.run_exercise.thread.TimeTimer;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.utils.http.HttpInterfaceUtil;

/**
 * The run session, and the rules it rests on (distance in both modes, the run's end, timer,
 * stop button). RunActivity and TimeTimer are instrumented so that their System.currentTimeMillis
 * follows the Robolectric clock.
 */
@Config(instrumentedPackages = {"ouc.run_exercise.activity.RunActivity", "ouc.run_exercise.thread"})
public class RunActivityTest extends AppTest {

    // The application context sends the broadcasts and builds the start intent.
    private final Application mApp = RuntimeEnvironment.getApplication();
    // Filled by the guidepost callback in start; its result list is indexed by group minus one.
    private Guidepost mPosts;
    private RunActivity mRun;

    /** Logs in, reads the guideposts as MainActivity does, stands at group 1 and starts a 2000 m run. */
    private void start(int calculateType) throws Exception {
        // Frames then take no time: the clock moves only with idle().
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        logIn();
        JSONObject param = new JSONObject();
        param.put("schoolId", AppConfig.getUserInfo().getSchoolId());
        HttpInterfaceUtil.getInstance().getGuidepostList(param, new HttpInterfaceUtil.OnGuidepostCallBack() {
            @Override
            public void onResponse(Guidepost guidepost) {
                mPosts = guidepost;
            }

            @Override
            public void onFailure(String message) {
            }
        });
        waitFor(() -> mPosts != null);
        AppConfig.setGuidepost(mPosts);
        AppConfig.calculate_type = calculateType;
        AppConfig.transform_type = 1;
        // Group 1 is the guidepost the run starts at, set before the screen is created.
        GuidepostService.setGuidepostDevice(device(1));
        // As HealthRunFragment starts it, with needRun.
        Intent intent = new Intent(mApp, RunActivity.class).putExtra("distance", 2000);
        mRun = Robolectric.buildActivity(RunActivity.class, intent).setup().get();
    }

    /** The screen leaves its timer thread running when it goes: stop it before the next test. */
    @After
    public void stopTimer() {
        // Null when start never built the screen, so a failing start does not also fail here.
        TimeTimer timer = mRun == null ? null : ReflectionHelpers.getField(mRun, "mTimeTimer");
        if (timer != null) {
            timer.stopTimer();
        }
    }

    private GuidepostDevice device(int group) {
        // Group numbers are 1-based: group 1 is the first guidepost in the server's list.
        return new GuidepostDevice(mPosts.getResult().get(group - 1), 60, new byte[0], System.currentTimeMillis());
    }

    /** Publishes the strongest guidepost as GuidepostService does. */
    private void post(int group) {
        GuidepostService.setGuidepostDevice(device(group));
        // idle(0) runs the screen's receiver before returning, so the distance can be asserted at
        // once.
        mApp.sendBroadcast(new Intent("com.ouc.now_post"));
        idle(0);
    }

    /** A location fix as LocationService sends it (AMap datum), metres north of the group's guidepost. */
    private void fix(int group, double north) throws Exception {
        Guidepost.ResultBean post = mPosts.getResult().get(group - 1);
        // The guidepost's coordinates are converted from GPS to the AMap datum, as fixes from the
        // location service arrive in that datum.
        CoordinateConverter converter = new CoordinateConverter(mApp).from(CoordinateConverter.CoordType.GPS);
        DPoint point = converter.coord(new DPoint(Double.parseDouble(post.getLat()), Double.parseDouble(post.getLng()))).convert();
        mApp.sendBroadcast(new Intent("com.ouc.now_location").putExtra("longitude", point.getLongitude())
                .putExtra("latitude", point.getLatitude() + north / 111000));
        idle(0);
    }

    private static void idle(long millis) {
        // Advances the looper clock by millis and runs every task that falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void shows(String time) throws InterruptedException {
        // Polled, since the time text is updated by the timer rather than at once.
        waitFor(() -> time.contentEquals(mRun.mTime.getText()));
    }

    /** Ends the countdown and lets a minute of the run pass. */
    private void runOneMinute() throws InterruptedException {
        // The 3 s countdown ends at 3000 ms and hides the overlay; 60 s more must show 01:00.
        idle(3000);
        assertEquals(View.GONE, mRun.mLayView.getVisibility());
        idle(60000);
        shows("01:00");
    }

    private static void tap(Dialog dialog, int button) {
        // idle(0) lets the click's dismissal and any follow-up work run before the caller checks.
        dialog.findViewById(button).performClick();
        idle(0);
    }

    private void touchStop(int action) {
        // Down time 0 and event time now, at (10, 10), a point inside the stop button.
        mRun.mStop.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    /** Walks the steps {group, metres off the guidepost, distance shown, 1 if warned}. */
    private void walk(boolean byLocation, int[][] steps) throws Exception {
        SoundPool sound = ReflectionHelpers.getField(mRun, "mSoundPool");
        int warnings = 0;
        // Warnings accumulate, and each must add exactly one error sound and one toast, so a step
        // that shows no other toast keeps the two counts equal.
        for (int[] step : steps) {
            if (byLocation) {
                fix(step[0], step[1]);
            } else {
                post(step[0]);
            }
            warnings += step[3];
            assertEquals(String.valueOf(step[2]), mRun.mTvDistance.getText().toString());
            assertEquals(warnings, shadowOf(sound).getResourcePlaybacks(R.raw.error).size());
            assertEquals(warnings, ShadowToast.shownToastCount());
        }
        // The run continues after a wrong-direction warning.
        assertEquals("方向错误，请按跑道逆时针跑步！", ShadowToast.getTextOfLatestToast());
        assertEquals("跑步中", mRun.mTvState.getText().toString());
    }

    @Test
    public void runToTheDistanceUploadsThenRunsAgain() throws Exception {
        start(1);
        // The countdown starts at 3 and shows 2 after one second.
        assertEquals("3", mRun.mText.getText().toString());
        idle(1000);
        assertEquals("2", mRun.mText.getText().toString());
        idle(2000);
        assertEquals(View.GONE, mRun.mLayView.getVisibility());
        idle(60000);
        shows("01:00");
        // Five laps past groups 2..8, 1: 50 m each, not done before the 40th.
        for (int i = 0; i < 39; i++) {
            post((i + 1) % 8 + 1);
        }
        assertEquals("1950", mRun.mTvDistance.getText().toString());
        assertEquals("跑步中", mRun.mTvState.getText().toString());
        post(1);
        // The finished state appears only after the upload answers, so it is polled.
        waitFor(() -> "已完成".contentEquals(mRun.mTvState.getText()));
        assertEquals("2000", mRun.mTvDistance.getText().toString());
        // One minute over 2 km gives 0.5 minutes per km.
        assertEquals("0.5", mRun.mSpeedAllocation.getText().toString());
        assertEquals(View.GONE, mRun.mLayStop.getVisibility());
        assertEquals(View.VISIBLE, mRun.mRest.getVisibility());

        // Again: the server has the run, 2000 m in a minute, and warns before the next one.
        mRun.mAgain.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HintDialog);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(message(warning).startsWith("您最近跑步记录有作弊嫌疑"));
        tap(warning, R.id.bt_sure);
        assertFalse(warning.isShowing());
        assertEquals("跑步中", mRun.mTvState.getText().toString());
        assertEquals("0", mRun.mTvDistance.getText().toString());
        assertEquals(View.VISIBLE, mRun.mLayView.getVisibility());
        assertEquals(View.GONE, mRun.mAgain.getVisibility());
    }

    @Test
    public void bluetoothModeCountsGroupChangesAndWarnsOnAStepBack() throws Exception {
        start(1);
        // A group change before the countdown ends is not counted.
        post(2);
        assertEquals("0", mRun.mTvDistance.getText().toString());
        runOneMinute();
        // Each forward group step adds 50 m, and skipping a group adds 100; a step back warns,
        // subtracts nothing and makes that group the new position, so 3 then 4 adds 50. The wrap 8
        // to 1 counts as forward, and 1 back to 8 warns.
        walk(false, new int[][]{{2, 0, 50, 0}, {2, 0, 50, 0}, {4, 0, 150, 0}, {3, 0, 150, 1}, {4, 0, 200, 0},
                {6, 0, 300, 0}, {7, 0, 350, 0}, {8, 0, 400, 0}, {7, 0, 400, 1}, {8, 0, 450, 0}, {1, 0, 500, 0},
                {8, 0, 500, 1}, {1, 0, 550, 0}, {3, 0, 650, 0}, {5, 0, 750, 0}, {7, 0, 850, 0}, {1, 0, 950, 0}});
        // Minutes per kilometre.
        assertEquals("1.05", mRun.mSpeedAllocation.getText().toString());
    }

    @Test
    public void locationModeCountsFixesWithin15MetresOfAGuidepost() throws Exception {
        start(2);
        runOneMinute();
        // Fixes 13 m off a guidepost count and 17 m off does not; after the step back to 2, moving
        // to 4 adds 100, and 8 to 2 adds 100 across the wrap.
        walk(true, new int[][]{{2, 13, 50, 0}, {3, 17, 50, 0}, {3, 0, 100, 0}, {2, 0, 100, 1}, {4, 0, 200, 0},
                {5, 0, 250, 0}, {6, -13, 300, 0}, {8, 0, 400, 0}, {7, 0, 400, 1}, {8, 0, 450, 0}, {1, 0, 500, 0},
                {8, 0, 500, 1}, {2, 0, 600, 0}, {3, 0, 650, 0}, {3, 5, 650, 0}});

        // The checkpoint list: the start and each counted fix.
        mRun.mLogPoint.performClick();
        idle(0);
        PopupWindow window = shadowOf(mApp).getLatestPopupWindow();
        assertTrue(window.isShowing());
        RecyclerView list = window.getContentView().findViewById(R.id.point_list);
        // 15 rows: the start plus the 14 fixes within 15 m, warnings and the repeated group 3
        // included, since only the 17 m fix is left out.
        assertEquals(15, list.getAdapter().getItemCount());
        // Row 1 is the first fix, at group 2.
        assertEquals("打卡点：2  道标：102", ((TextView) list.getChildAt(1).findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void timerShowsMinutesAndSecondsAndTheRunEndsAfterAnHour() throws Exception {
        start(1);
        // 3 s of countdown plus 125 s of running shows 02:05.
        idle(3000 + 125000);
        shows("02:05");
        // Exactly 60:00 still counts as running; one more second ends the run, shows the timeout
        // dialog, and confirming it finishes the screen.
        idle(3600000 - 125000);
        shows("60:00");
        assertEquals("跑步中", mRun.mTvState.getText().toString());
        idle(1000);
        shows("60:01");
        assertEquals("超时", mRun.mTvState.getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("已超时限，成绩无效！", message(dialog));
        tap(dialog, R.id.bt_sure);
        assertTrue(mRun.isFinishing());
    }

    @Test
    public void stopNeedsAThreeSecondPressAndAConfirmThenRestReturnsOk() throws Exception {
        start(1);
        runOneMinute();
        touchStop(MotionEvent.ACTION_DOWN);
        // Halfway through the 3 s press, the progress ring is shown at about 1500, within 20.
        idle(1500);
        assertEquals(View.VISIBLE, mRun.mCirProgress.getVisibility());
        assertEquals(1500, (int) ReflectionHelpers.getField(mRun.mCirProgress, "mProgress"), 20);
        // Releasing early hides the ring, and no confirm dialog appears even 3 s later.
        touchStop(MotionEvent.ACTION_UP);
        assertEquals(View.GONE, mRun.mCirProgress.getVisibility());
        idle(3000);
        assertNull(ShadowDialog.getLatestDialog());

        touchStop(MotionEvent.ACTION_DOWN);
        // A press held for the full 3 s opens the confirm dialog.
        idle(3000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("退出后成绩不保存，是否确认？", message(dialog));
        tap(dialog, R.id.bt_sure);
        assertEquals("已完成", mRun.mTvState.getText().toString());
        assertEquals(View.GONE, mRun.mLayStop.getVisibility());
        // After the stopped run, the rest button returns RESULT_OK and closes the screen.
        mRun.mRest.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(mRun).getResultCode());
        assertTrue(mRun.isFinishing());
    }

    /** Starts a run and passes groups 3, 5, 7, 1, ...: 100 m each, 1900 m in all. */
    private void runTo1900() throws Exception {
        start(1);
        runOneMinute();
        for (int i = 0; i < 19; i++) {
            // (2i + 2) % 8 + 1 gives 3, 5, 7, 1, 3, ..., so each post skips a group for 100 m; 19
            // posts make 1900.
            post((2 * i + 2) % 8 + 1);
        }
        assertEquals("1900", mRun.mTvDistance.getText().toString());
    }

    @Test
    public void aGroupPassedWhileUploadingIsNotCountedNorUploadedAgain() throws Exception {
        runTo1900();
        // A server that takes the upload and has not answered yet.
        try (ServerSocket slow = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            pointAt("http://127.0.0.1:" + slow.getLocalPort() + "/");
            post(1);
            // Group 3, passed while the upload is pending, is not counted: the distance stays at
            // 2000.
            post(3);
            assertEquals("2000", mRun.mTvDistance.getText().toString());
            slow.setSoTimeout(2000);
            try (Socket upload = slow.accept()) {
                slow.setSoTimeout(1000);
                // The first accept within 2 s receives the upload; a second accept must time out
                // within 1 s, so no second upload is sent.
                assertThrows(SocketTimeoutException.class, slow::accept);
            }
        }
    }

    @Test
    public void failedUploadOffersARetry() throws Exception {
        runTo1900();
        // The server is out of reach when the last group is passed.
        String server = AppConfig.SERVER_IP;
        unreachable();
        post(1);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HintDialog);
        Dialog retry = ShadowDialog.getLatestDialog();
        // The retry dialog lists the run's details, student number included, ending with the 2000
        // m distance, and the run stays in progress.
        assertTrue(message(retry).contains("学号：1001"));
        assertTrue(message(retry).endsWith("距离：2000"));
        assertEquals("跑步中", mRun.mTvState.getText().toString());

        pointAt(server);
        // With the server reachable again, confirming resends the upload and the run completes.
        tap(retry, R.id.bt_sure);
        waitFor(() -> "已完成".contentEquals(mRun.mTvState.getText()));
        assertFalse(retry.isShowing());
    }
}
