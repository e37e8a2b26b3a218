/*
 * Drives the main screen with Robolectric against the test server. Tab taps and pager drags are
 * checked through the tint each TabView gets, and the update check through hint dialogs, using a
 * server started on a modified seed. The Bluetooth LE guidepost service and the location service
 * are checked through shadows of the adapter, scanner and location manager. Because the shadowed
 * bindService creates no service, the tests build both services themselves, register their
 * binders, and create, stop and destroy them in the order the system would. The fields hold these
 * controllers and the captured connection for the test in progress.
 */
package ouc.run_exercise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

import ouc.run_exercise.AppTest;
import ouc.run_exercise.R;
import ouc.run_exercise.service.GuidepostService;
import ouc.run_exercise.service.LocationService;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.view.TabView;
import stubserver.StubServer;

/**
 * The main screen's tabs and update check, then the guidepost scanning and the
 * location that it starts, with Robolectric's Bluetooth LE scanner and GPS provider.
 */
public class MainActivityTest extends AppTest {
    /**
     * These match the end colors TabView blends between, so a label shows exactly one of them only
     * at fraction 0 or 1.
     */
    private static final int NORMAL = 0xFF999999;
    private static final int SELECTED = 0xFF2D8CF0;
    /**
     * The message of the hint shown whenever Bluetooth is found off; several tests check it.
     */
    private static final String BT_OFF = "蓝牙设备未打开,请开启此功能后重试!";

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Set up by startWithBluetooth and replaced in the scan test after Bluetooth returns, so the
     * later lines reach the new service.
     */
    private ServiceController<GuidepostService> mGuideposts;
    private ServiceController<LocationService> mLocation;
    /**
     * The connection MainActivity bound with, kept to check that it is unbound and bound again.
     */
    private ServiceConnection mBinding;

    private static int color(TabView tab) {
        // Child 1 is the title TextView that TabView adds after the icon; its text color reveals
        // the blend fraction.
        return ((TextView) tab.getChildAt(1)).getCurrentTextColor();
    }

    @Test
    public void tabsSwitchPagesAndHighlightFollowsPager() throws Exception {
        logIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(SELECTED, color(activity.mTabRun));

        tap(activity.mTabMy);
        // My is page 2 and state is page 1; each tap lights its own tab and dims the one lit
        // before.
        assertEquals(2, activity.mViewPager.getCurrentItem());
        assertEquals(SELECTED, color(activity.mTabMy));
        assertEquals(NORMAL, color(activity.mTabRun));
        tap(activity.mTabState);
        assertEquals(1, activity.mViewPager.getCurrentItem());
        assertEquals(SELECTED, color(activity.mTabState));
        assertEquals(NORMAL, color(activity.mTabMy));

        // Halfway through a swipe from state to my, both tabs are half lit.
        activity.mViewPager.beginFakeDrag();
        // Dragging left by half the pager width moves halfway toward the next page, so the offset
        // is about 0.5. The state tab gets 1 minus the offset and the my tab gets the offset, and
        // the two blends come out equal.
        activity.mViewPager.fakeDragBy(-activity.mViewPager.getWidth() / 2f);
        int half = color(activity.mTabState);
        assertEquals(half, color(activity.mTabMy));
        assertNotEquals(NORMAL, half);
        assertNotEquals(SELECTED, half);
        // The run tab is not next to either page, so it keeps the normal color.
        assertEquals(NORMAL, color(activity.mTabRun));
        activity.mViewPager.endFakeDrag();
    }

    @Test
    public void newerVersionShowsUpdateDialogThatOpensDownload() throws Exception {
        logIn();
        // The app sends its own version 6; only a server that knows a newer one answers so.
        JSONObject seed = JSON.parseObject(Files.readString(Paths.get("stubs/server/seed.json")));
        seed.getJSONObject("app").fluentPut("version", 7).fluentPut("versionName", "1.0.7")
                .fluentPut("updateUrl", "files/run_exercise-1.0.7.apk");
        // Portrait paths in the seed are relative to the server directory; they are made absolute
        // so the server started here finds them from this working directory.
        for (Object s : seed.getJSONArray("students")) {
            JSONObject student = (JSONObject) s;
            student.put("portrait", Paths.get("stubs/server", student.getString("portrait")).toAbsolutePath().toString());
        }
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toJSONString());
        System.setProperty("seed", file.toString());
        StubServer newer = StubServer.start(0);
        // The property is cleared right after the start, so servers started by later tests use the
        // default seed again.
        System.clearProperty("seed");
        try {
            String url = "http://127.0.0.1:" + newer.getPort() + "/";
            pointAt(url);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The dialog appears only after a server round trip, so the test polls for it.
            waitFor(() -> hint("有新版本！") != null);
            assertEquals("有新版本1.0.7,请及时更新", message(hint("有新版本！")));

            tap(hint("有新版本！").findViewById(R.id.bt_sure));
            Intent download = nextStarted(activity);
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            // The download address is the server address followed by the seed's relative
            // updateUrl.
            assertEquals(url + "files/run_exercise-1.0.7.apk", download.getDataString());
        } finally {
            newer.stop();
            Files.delete(file);
        }
    }

    @Test
    public void failedUpdateCheckRetriesThenAsksToEnableBluetooth() throws Exception {
        logIn();
        // The working address is saved so it can be restored for the retry.
        String url = AppConfig.SERVER_IP;
        // Every request now fails to connect, so the version check reports failure.
        unreachable();
        shadowOf(mApp.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> hint("版本检查失败") != null);
        // Confirming retries the check; against the same dead port, the failure dialog comes back.
        tap(hint("版本检查失败").findViewById(R.id.bt_sure));
        waitFor(() -> hint("版本检查失败") != null);

        // The server is back: the retry passes, the list arrives, Bluetooth is off.
        pointAt(url);
        // With the server reachable again the retry passes and the guidepost list loads. Bluetooth
        // was never enabled in this test, so the Bluetooth-off hint follows.
        tap(hint("版本检查失败").findViewById(R.id.bt_sure));
        waitFor(() -> hint("提示") != null);
        assertEquals(BT_OFF, message(hint("提示")));
        tap(hint("提示").findViewById(R.id.bt_sure));
        // Confirming that hint starts the system's request to enable Bluetooth.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, nextStarted(activity).getAction());
    }

    /**
     * Starts the main screen with BLE supported and Bluetooth on. Robolectric creates no service on
     * bindService: the test hands over the real services' binders, and creates the guidepost
     * service when the activity binds it, as the system would.
     */
    private ActivityController<MainActivity> startWithBluetooth(boolean gps) throws Exception {
        logIn();
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(mApp.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        shadowOf((LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        // Both static guidepost slots are cleared, so the assertion below sees the list fetched in
        // this test and not one left by an earlier test.
        AppConfig.setGuidepost(null);
        GuidepostService.setGuidepostDevice(null);
        mGuideposts = handOver(GuidepostService.class);
        mLocation = handOver(LocationService.class);
        // Only the location service is created up front; the guidepost service is created after
        // the activity binds it.
        mLocation.create();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        // Runs main-looper tasks one at a time until some connection is bound, sleeping when the
        // looper is idle because the list comes from the server on another thread. 500 rounds of
        // 10 ms limit the sleeping to about 5 s.
        for (int i = 0; i < 500 && shadowOf(mApp).getBoundServiceConnections().isEmpty(); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // The guidepost list must have arrived by the time the service is bound.
        assertNotNull(AppConfig.getGuidepost());
        // The first bound connection is the activity's; it is kept for the unbind checks.
        mBinding = shadowOf(mApp).getBoundServiceConnections().get(0);
        mGuideposts.create();
        return main.visible();
    }

    /**
     * Gets the binder by calling onBind on a service that has not been created, then tells
     * Robolectric to hand that binder to any bindService with an intent for this class. Creating
     * the service is left to the caller.
     */
    private <T extends Service> ServiceController<T> handOver(Class<T> service) {
        ServiceController<T> controller = Robolectric.buildService(service);
        Intent intent = new Intent(mApp, service);
        shadowOf(mApp).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(mApp, service), controller.get().onBind(intent));
        return controller;
    }

    private static ScanResult sighting(String mac, int rssi) {
        // A fixed advertisement payload; only the address and signal strength vary between
        // sightings.
        byte[] bytes = {2, 1, 6, 5, (byte) 0xFF, 0x4C, 0, 2, 0x15};
        // Called by reflection, since ScanRecord offers no public way to build a record from
        // bytes.
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, bytes));
        return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), record, rssi,
                SystemClock.elapsedRealtimeNanos());
    }

    /** The last broadcast with this action, or null. */
    private Intent sent(String action) {
        Intent last = null;
        // Iterates over a copy and keeps the last match, so a repeated broadcast yields its newest
        // intent.
        for (Intent intent : new ArrayList<>(shadowOf(mApp).getBroadcastIntents())) {
            if (action.equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }

    /** Bluetooth goes off, as the system tells it. */
    private void bluetoothOff() {
        // The adapter is switched off before the broadcast, so any code that reads the adapter
        // state when the broadcast arrives finds it off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        mApp.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        // Idling delivers the broadcast to the registered receivers on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void guidepostScanPublishesStrongestListedAndFollowsBluetooth() throws Exception {
        ActivityController<MainActivity> main = startWithBluetooth(true);
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        // The service starts scanning after it is created; the test waits until its callback is
        // registered with the scanner shadow.
        waitFor(() -> scanner.getScanCallbacks().contains(mGuideposts.get().mScanCallback));
        // The sighting at -40 is the strongest, but its address shares no prefix with the others.
        // The test expects the strongest listed one, :01 at -60, to be published, with group
        // number 1.
        for (ScanResult result : new ScanResult[]{sighting("AA:BB:CC:DD:EE:02", -75),
                sighting("AA:BB:CC:DD:EE:01", -60), sighting("11:22:33:44:55:66", -40),
                sighting("AA:BB:CC:DD:EE:03", -70)}) {
            mGuideposts.get().mScanCallback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        waitFor(() -> sent("com.ouc.now_post") != null);
        assertEquals(1, GuidepostService.getGuidepostDevice().getDevice().getGroupNo());
        // By then the location service has created its client.
        assertNotNull(mLocation.get().mLocationClient);

        // Bluetooth off: unbound and asked again; on: a new service is bound and scans.
        bluetoothOff();
        assertEquals(BT_OFF, message(hint("提示")));
        // The activity's own connection must be among the unbound ones.
        assertTrue(shadowOf(mApp).getUnboundServiceConnections().contains(mBinding));
        // The system destroys the unbound service; its timers are stopped here.
        mGuideposts.get().stopRead();
        mGuideposts.destroy();
        // A new controller is registered and created, so the rebind receives a new service's
        // binder.
        mGuideposts = handOver(GuidepostService.class).create();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        mApp.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        waitFor(() -> scanner.getScanCallbacks().contains(mGuideposts.get().mScanCallback));
        // The same connection object is bound again.
        assertTrue(shadowOf(mApp).getBoundServiceConnections().contains(mBinding));
        main.destroy();
        mLocation.destroy();
    }

    @Test
    public void bluetoothOffUnbindsTheGuidepostServiceOnlyWhileBound() throws Exception {
        // Without BLE support nothing was bound, so there is nothing to unbind.
        logIn();
        ActivityController<MainActivity> plain = Robolectric.buildActivity(MainActivity.class).setup();
        bluetoothOff();
        assertEquals(BT_OFF, message(hint("提示")));
        assertTrue(shadowOf(mApp).getUnboundServiceConnections().isEmpty());
        plain.destroy();

        // Bound, Bluetooth off, then the screen goes: unbound once.
        ActivityController<MainActivity> main = startWithBluetooth(true);
        // Waits until the activity's connection callback has stored the service, so that switching
        // Bluetooth off finds it bound.
        waitFor(() -> ReflectionHelpers.getField(main.get(), "mService") != null);
        bluetoothOff();
        main.destroy();
        // Destroying the screen after the Bluetooth-driven unbind must not unbind the connection a
        // second time.
        assertEquals(1, Collections.frequency(shadowOf(mApp).getUnboundServiceConnections(), mBinding));
        // The service's timers are stopped before it is destroyed, as in the scan test.
        mGuideposts.get().stopRead();
        mGuideposts.destroy();
        mLocation.destroy();
    }

    @Test
    public void locationStartsOnceGpsIsSwitchedOn() throws Exception {
        ActivityController<MainActivity> main = startWithBluetooth(false);
        // With GPS off at start, the GPS hint is shown; confirming it opens the location settings.
        assertEquals("为了提高数据的准确性需要您打开Gps", message(hint("GPS已关闭")));
        tap(hint("GPS已关闭").findViewById(R.id.bt_sure));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted(main.get()).getAction());

        LocationManager manager = (LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The location client is created only once the provider is switched on.
        waitFor(() -> mLocation.get().mLocationClient != null);
        // AMap takes a fix without satellites, or without altitude, bearing and speed, for a mock
        // one. Its thread works in real time, so the clock moves at that pace.
        waitFor(() -> {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(36.0);
            fix.setLongitude(120.0);
            fix.setAltitude(10);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            Bundle extras = new Bundle();
            extras.putInt("satellites", 8);
            fix.setExtras(extras);
            shadowOf(manager).simulateLocation(fix);
            // Each round moves the main looper 250 ms and parks for 240 ms of real time, so the
            // shadow clock keeps roughly level with the real thread. The 1500 rounds of waitFor
            // cap how long this goes on.
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
            LockSupport.parkNanos(240_000_000L);
            return sent("com.ouc.now_location") != null;
        });
        // The broadcast must carry the fix's coordinates, within these tolerances.
        assertEquals(36.0, sent("com.ouc.now_location").getDoubleExtra("latitude", 0), 0.001);
        assertEquals(120.0, sent("com.ouc.now_location").getDoubleExtra("longitude", 0), 0.01);

        // GPS off again: the presenter reports it and the hint comes back.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Switching the provider off again brings the GPS hint back.
        waitFor(() -> hint("GPS已关闭") != null);
        main.destroy();
        mLocation.destroy();
    }
}
