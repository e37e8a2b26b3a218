/*
 * Tests the run tab's health-run and fitness-test pages of MainActivity against a StubServer. It
 * also supplies static helpers that StateFragmentsTest reuses: page lookup through nested fragment
 * managers, seeding a second StubServer with a changed seed, synchronous requests through the
 * app's HTTP interface, JSON bodies and run uploads. Runs are uploaded before MainActivity opens,
 * so the pages load them on their first request. Bluetooth tests call bluetoothOn, which binds a
 * real GuidepostService, and then seeGuidepost, which feeds a scan result to every registered
 * callback. After each test the main looper is drained, the activity is torn down and any second
 * server is stopped.
 */
package ouc.run_exercise.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import retrofit2.Call;

import ouc.run_exercise.AppTest;
import ouc.run_exercise.R;
import ouc.run_exercise.activity.MainActivity;
import ouc.run_exercise.activity.RunActivity;
import ouc.run_exercise.entity.Guidepost;
import ouc.run_exercise.entity.RePwd;
import ouc.run_exercise.fragment.run_fragment.HealthRunFragment;
import ouc.run_exercise.fragment.run_fragment.SideToRunFragment;
import ouc.run_exercise.service.GuidepostService;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.utils.http.HttpInterface;
import ouc.run_exercise.utils.http.HttpInterfaceUtil;
import stubserver.StubServer;

/**
 * The run tab's pages in MainActivity; the gender start groups. Also the
 * helpers of StateFragmentsTest.
 */
public class RunFragmentsTest extends AppTest {
    /**
     * Controller of the activity opened by openMain, kept so that close can pause, stop and
     * destroy it.
     */
    private ActivityController<MainActivity> mMain;
    /**
     * Second server started by seeded in some tests; close stops it.
     */
    private StubServer mOther;

    @Before
    public void noGuidepostYet() {
        // The guidepost device is static in GuidepostService, so without this reset one test's
        // device would carry over into the next.
        GuidepostService.setGuidepostDevice(null);
    }

    @After
    public void close() {
        // Runs what the last tap posted (Butter Knife enables taps again so) before the screen goes.
        shadowOf(Looper.getMainLooper()).idle();
        // Also stops the guidepost service's threads.
        if (mMain != null) {
            mMain.pause().stop().destroy();
        }
        if (mOther != null) {
            mOther.stop();
        }
    }

    private MainActivity openMain() {
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        return mMain.get();
    }

    /** The view of the page of the class, among the fragments of every level. */
    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // Throws a NullPointerException if no fragment of the type exists at any level, since find
        // then returns null.
        return find(activity.getSupportFragmentManager().getFragments(), type).getView();
    }

    private static Fragment find(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            // Depth first: a fragment is checked before its children, and the first match in list
            // order wins.
            Fragment found = type.isInstance(f) ? f : find(f.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Starts a second server stand-in on a changed copy of the seed and points the app at it. */
    static StubServer seeded(Consumer<JSONObject> change) throws IOException {
        // Portrait paths in the seed are relative to this directory; the loop below rewrites them
        // as absolute paths so they no longer depend on the working directory.
        Path dir = Paths.get("stubs/server").toAbsolutePath();
        JSONObject seed = JSON.parseObject(Files.readString(dir.resolve("seed.json")));
        change.accept(seed);
        for (Object student : seed.getJSONArray("students")) {
            ((JSONObject) student).put("portrait", dir.resolve(((JSONObject) student).getString("portrait")).toString());
        }
        // The changed seed's path is passed in the seed system property only around the call to
        // start, and cleared right after so it does not stay set for later starts; port 0 lets the
        // system pick a free port.
        System.setProperty("seed", Files.writeString(Paths.get("target/changed-seed.json"), seed.toJSONString()).toString());
        StubServer server = StubServer.start(0);
        System.clearProperty("seed");
        pointAt("http://127.0.0.1:" + server.getPort() + "/");
        return server;
    }

    /** Sends a request through the app's HTTP interface; the answer. */
    static JSONObject send(Function<HttpInterface, Call<String>> request) throws IOException {
        // Runs the call synchronously on the calling thread and parses the body as JSON, so the
        // server holds the data before the test opens a screen.
        return JSON.parseObject(request.apply(HttpInterfaceUtil.getInstance().getHttpInterface()).execute().body());
    }

    /** A JSON body of the name-value pairs. */
    static RequestBody json(Object... pairs) {
        // Arguments alternate name and value: json("schoolId", 1) gives {"schoolId":1}. An odd
        // count throws ArrayIndexOutOfBoundsException, and a name that is not a String throws
        // ClassCastException.
        JSONObject json = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            json.put((String) pairs[i], pairs[i + 1]);
        }
        return RequestBody.create(MediaType.parse("application/json"), json.toString());
    }

    /** Uploads a run of the student that ended that many days ago, as RunActivity does. */
    static void uploadRun(int studentId, int type, int seconds, int daysAgo) throws IOException {
        // The start is the end minus the seconds: with seconds 600 and daysAgo 0, the run starts
        // ten minutes before now and ends now, both in the same date-time format.
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime end = LocalDateTime.now().minusDays(daysAgo);
        send(api -> api.upload(json("studentId", studentId, "schoolId", 1, "type", type,
                "dateStartStr", end.minusSeconds(seconds).format(format), "dateEndStr", end.format(format))));
    }

    @Test
    public void healthSummaryShowsTotalsAndRefreshes() throws Exception {
        int student = logIn().getStudentId();
        // Of last week and of today, 10 minutes for 2000 m each.
        uploadRun(student, 1, 600, 8);
        uploadRun(student, 1, 600, 0);
        // Mileage 4.0 is the two runs of 2000 m each, 4000 m in all; pace 5.0 is 1200 s over 4 km,
        // which is 300 s or 5 minutes per km.
        View page = page(openMain(), HealthRunFragment.class);
        waitFor(() -> text(page, R.id.finish_week).equals("1"));
        assertEquals("2", text(page, R.id.finish_month));
        assertEquals("4.0", text(page, R.id.tv_mileage));
        assertEquals("5.0", text(page, R.id.tv_speed_allocation));

        // A third run of 300 s makes 6000 m in 1500 s, so the refreshed pace is 250 s per km, or
        // 4.17 minutes. The upload alone changes nothing on screen until autoRefresh asks again.
        uploadRun(student, 1, 300, 0);
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> text(page, R.id.finish_week).equals("2"));
        assertEquals("3", text(page, R.id.finish_month));
        assertEquals("6.0", text(page, R.id.tv_mileage));
        assertEquals("4.17", text(page, R.id.tv_speed_allocation));
    }

    @Test
    public void healthSummaryFailureOffersRetryAndNeedRunZeroIsAnError() throws Exception {
        logIn();
        // With the server unreachable, the first load fails and shows the retry hint. The second
        // server answers the retry with needRun 0, which the page reports as an error rather than
        // a failure.
        unreachable();
        openMain();
        waitFor(() -> hint("健康跑信息获取失败") != null);
        mOther = seeded(seed -> seed.put("needRun", 0));
        hint("健康跑信息获取失败").findViewById(R.id.bt_sure).performClick();
        waitFor(() -> hint("健康跑信息出错") != null);
    }

    @Test
    public void healthSummaryTakesAReplyThatIsNoJsonAsAFailure() throws Exception {
        logIn();
        // The reply is HTML, not JSON, and must end in the same failure hint as an unreachable
        // server.
        answer("jkp/homepage/daily/index", "<html><body>502 Bad Gateway</body></html>");
        openMain();
        waitFor(() -> hint("健康跑信息获取失败") != null);
    }

    @Test
    public void healthAnswerAfterThePageIsGoneIsLeftAlone() throws Exception {
        logIn();
        // A bare socket with backlog 1 lets the test hold back the answer until the fragment has
        // been removed.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            pointAt("http://127.0.0.1:" + server.getLocalPort() + "/");
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            HealthRunFragment health = new HealthRunFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, health).commitNow();
            // Sends the request; the page goes before the answer comes.
            shadowOf(Looper.getMainLooper()).idle();
            host.getSupportFragmentManager().beginTransaction().remove(health).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
            // Blocks until the app's request connects; the reply is a minimal HTTP 200 with the
            // two-byte body {}.
            Socket answer = server.accept();
            answer.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\n{}".getBytes());
            // Runs the answer once it reaches the main thread.
            for (int i = 0; i < 1500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
            answer.close();
        }
    }

    @Test
    public void runButtonWithoutAHealthSummaryShowsTheError() throws Exception {
        logIn();
        bluetoothOn();
        // With needRun 0 the page has no usable summary, so even with a guidepost in range the run
        // button only repeats the error hint.
        mOther = seeded(seed -> seed.put("needRun", 0));
        View page = page(openMain(), HealthRunFragment.class);
        waitFor(() -> hint("健康跑信息出错") != null);
        // Dismissed so that the next wait passes only on a hint raised again by the button.
        hint("健康跑信息出错").dismiss();
        seeGuidepost(6);
        page.findViewById(R.id.bt_run).performClick();
        waitFor(() -> hint("健康跑信息出错") != null);
    }

    @Test
    public void runButtonNeedsGuidepostThenWarnsOfCheatAndStartsRun() throws Exception {
        // Far faster than a human: the cheat check flags it.
        uploadRun(logIn().getStudentId(), 1, 120, 0);
        bluetoothOn();
        MainActivity main = openMain();
        View page = page(main, HealthRunFragment.class);
        waitFor(() -> text(page, R.id.finish_week).equals("1"));
        // Before any scan result, the button only toasts that no guidepost was seen.
        page.findViewById(R.id.bt_run).performClick();
        assertEquals("蓝牙未扫描到道标，请到道标附近点击重试！", ShadowToast.getTextOfLatestToast());

        seeGuidepost(6);
        page.findViewById(R.id.bt_run).performClick();
        // The cheat warning is a dialog; confirming it starts RunActivity with the 2000 m distance
        // of the health run.
        waitFor(() -> hint("提示：") != null);
        hint("提示：").findViewById(R.id.bt_sure).performClick();
        Intent run = nextStarted(main);
        assertEquals(RunActivity.class.getName(), run.getComponent().getClassName());
        assertEquals(2000, run.getIntExtra("distance", 0));
    }

    @Test
    public void fitnessTestPageShowsWindowTimeAndLevel() throws Exception {
        // 3:40 for 1000 m: level 3 of the seed's limits.
        uploadRun(logIn().getStudentId(), 2, 220, 0);
        View page = page(openMain(), SideToRunFragment.class);
        // 220 s shows as 03:40; the window's start and end dates come from the seed.
        waitFor(() -> text(page, R.id.tv_time).equals("03:40"));
        assertEquals("2026-09-01", text(page, R.id.start_time));
        assertEquals("2030-06-30", text(page, R.id.end_time));
        assertEquals("1000米", text(page, R.id.tv_distance));
        // The level is checked by the resource the background drawable was created from.
        assertEquals(R.mipmap.leave2, shadowOf(page.findViewById(R.id.leave).getBackground()).getCreatedFromResId());
    }

    @Test
    public void fitnessRunNeedsTheMenStartGuidepost() throws Exception {
        logIn();
        bluetoothOn();
        // With Bluetooth on but no scan result yet, the button only toasts.
        page(openMain(), SideToRunFragment.class).findViewById(R.id.bt_run).performClick();
        waitFor(() -> "请到道标附近点击重试！".equals(ShadowToast.getTextOfLatestToast()));
        // For this user, group 2 is refused and group 6 accepted; the run is type 2 over 1000 m.
        Intent run = fitnessRun(2, 6);
        assertEquals(RunActivity.class.getName(), run.getComponent().getClassName());
        assertEquals(1000, run.getIntExtra("distance", 0));
        assertEquals(2, run.getIntExtra("type", 0));
    }

    @Test
    public void womenStartAtGroupTwoFor800Metres() throws Exception {
        // Logs in as another seeded student by posting the password hashed twice with MD5, then
        // stores the result as the current user.
        AppConfig.setUserInfo(send(api -> api.login(json("n", "20240003", "p", AppConfig.MD5(AppConfig.MD5("654321")))))
                .getJSONObject("result").toJavaObject(RePwd.ResultBean.class));
        bluetoothOn();
        assertEquals("800米", text(page(openMain(), SideToRunFragment.class), R.id.tv_distance));
        // The reverse of the other fitness test: group 6 is refused and group 2 accepted, for 800
        // m.
        Intent run = fitnessRun(6, 2);
        assertEquals(800, run.getIntExtra("distance", 0));
        assertEquals(2, run.getIntExtra("type", 0));
    }

    /** Taps the fitness-test run button at the wrong start (refused), then at the right one. */
    private Intent fitnessRun(int wrong, int right) throws InterruptedException {
        View button = page(mMain.get(), SideToRunFragment.class).findViewById(R.id.bt_run);
        seeGuidepost(wrong);
        button.performClick();
        waitFor(() -> "起点错误，请到正确起点开始跑步！".equals(ShadowToast.getTextOfLatestToast()));
        seeGuidepost(right);
        button.performClick();
        // Waits for a started activity before reading it, because the accepted tap may start the
        // run only after further main-thread work.
        waitFor(() -> shadowOf(mMain.get()).peekNextStartedActivity() != null);
        return nextStarted(mMain.get());
    }

    /** Bluetooth LE on: MainActivity then binds GuidepostService, which runs on the school's guideposts. */
    private void bluetoothOn() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // BLE support, an enabled adapter and STATE_ON are all set before MainActivity opens.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        // The guidepost list is fetched from the server and stored in AppConfig before the service
        // is created.
        AppConfig.setGuidepost(send(api -> api.getGuidepostList(json("schoolId", 1))).toJavaObject(Guidepost.class));
        GuidepostService service = Robolectric.buildService(GuidepostService.class).create().get();
        Intent bind = new Intent(app, GuidepostService.class);
        // Registers the built service's binder for binds of this intent, so MainActivity's bind
        // reaches this instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), service.onBind(bind));
        // GPS off: MainActivity only hints instead of starting the location service.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    }

    /** The scanner sees the guidepost of the group; waits until the service publishes it. */
    private void seeGuidepost(int group) throws InterruptedException {
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        // Scan callbacks exist only once the service has started scanning, so the test waits for
        // at least one.
        waitFor(() -> !shadowOf(scanner).getScanCallbacks().isEmpty());
        // parseFromBytes is hidden API, so it is called through reflection on a fixed byte array.
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, new byte[]{3, (byte) 0xFF, 0x4C, 0x00}));
        // The address ends in the group as two decimal digits, so group 6 gives AA:BB:CC:DD:EE:06;
        // the RSSI is -60 and the timestamp is the current elapsed time.
        ScanResult result = new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(
                String.format("AA:BB:CC:DD:EE:%02d", group)), record, -60, SystemClock.elapsedRealtimeNanos());
        // Every registered callback gets the same result.
        for (ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
            callback.onScanResult(0, result);
        }
        // The wait ends only once the published device has this group, so a device left by an
        // earlier call cannot satisfy it.
        waitFor(() -> GuidepostService.getGuidepostDevice() != null
                && GuidepostService.getGuidepostDevice().getDevice().getGroupNo() == group);
    }
}
