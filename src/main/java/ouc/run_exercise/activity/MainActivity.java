/*
 * Runs the app's main screen: a three-page pager whose bottom tabs follow the swipe, and a startup
 * chain that checks for updates, loads guideposts and binds the Bluetooth and location services.
 * checkForUpdates leads to getGuidepostList, which binds GuidepostService when Bluetooth is open.
 * Its connection starts reading and calls openGPS, which binds LocationService when GPS is on.
 * Each failure or off state opens a HintDialog whose cancel button finishes the activity and whose
 * confirm button does the action for its type. A Bluetooth state receiver unbinds or rebinds
 * GuidepostService, and onDestroy stops reading and unbinds whatever mService and mLocationService
 * show as connected.
 */
package ouc.run_exercise.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ouc.run_exercise.R;
import ouc.run_exercise.dialog.HintDialog;
import ouc.run_exercise.entity.CheckUp;
import ouc.run_exercise.entity.Guidepost;
import ouc.run_exercise.fragment.MyFragment;
import ouc.run_exercise.fragment.RunFragment;
import ouc.run_exercise.fragment.StateFragment;
import ouc.run_exercise.service.GuidepostService;
import ouc.run_exercise.service.LocationService;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.utils.BleUtils;
import ouc.run_exercise.utils.GPS_Interface;
import ouc.run_exercise.utils.GPS_Presenter;
import ouc.run_exercise.utils.SharedPreferencesUtils;
import ouc.run_exercise.utils.http.HttpInterfaceUtil;
import ouc.run_exercise.view.TabView;

public class MainActivity extends AppCompatActivity implements GPS_Interface {


    /**
     * Page indices used by the tab clicks, by getTabFragment and as positions in mTabViews, so all
     * three must keep the same order.
     */
    private static final int INDEX_RUN = 0;
    private static final int INDEX_STATE = 1;
    private static final int INDEX_MY = 2;
    ViewPager mViewPager;
    TabView mTabRun;
    TabView mTabState;
    TabView mTabMy;
    /**
     * Filled in onCreate in page order, so a list index is the page position that onPageScrolled
     * and updateCurrentTab use.
     */
    private List<TabView> mTabViews = new ArrayList<>();
    /**
     * Set when GuidepostService connects and set back to null when Bluetooth turns off; the
     * receiver and onDestroy unbind only while it is non-null.
     */
    private GuidepostService mService;
    private BleUtils mBleUtils;
    /**
     * One shared intent: openGPS, gpsSwitchState and the Bluetooth-on branch reset its class
     * before binding, and intoWhite sets its action and data.
     */
    private Intent mIntent = new Intent();
    /**
     * Replaced by every showHint call; the button listeners dismiss whichever dialog this field
     * holds when they run.
     */
    private HintDialog mHintDialog;
    private Context mContext;
    /**
     * Set only when LocationService connects; onDestroy unbinds the location connection only if it
     * is non-null.
     */
    private LocationService mLocationService;
    /**
     * Built with this activity as both context and GPS_Interface; onDestroy passes its own
     * onDestroy through to it.
     */
    private GPS_Presenter gps_presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before the tab views are added to mTabViews, or the list would hold
        // the still-null fields.
        ButterKnife.bind(this);
        mContext = this;
        mBleUtils = BleUtils.getInstance(this);
        gps_presenter = new GPS_Presenter(this,this);
        mTabViews.add(mTabRun);
        mTabViews.add(mTabState);
        mTabViews.add(mTabMy);

        // With three pages, a limit of 2 keeps every fragment alive on both sides of the current
        // page.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The current tab gets 1 - offset and the next tab gets the offset, so a swipe
                // from page 0 at offset 0.3 gives tab 0 a value of 0.7 and tab 1 a value of 0.3.
                // The guard stops position + 1 from being read while the pager rests on a page.
                mTabViews.get(position).setXPercentage(1 - positionOffset);
                if (positionOffset > 0) {
                    mTabViews.get(position + 1).setXPercentage(positionOffset);
                }

            }
        });
        // Reads the saved distance_type into the global AppConfig.calculate_type, defaulting to 2
        // when nothing is saved.
        AppConfig.calculate_type = (int) SharedPreferencesUtils.getParam(mContext, "distance_type", 2);

        // Registered here and unregistered in onDestroy, so Bluetooth changes are handled for the
        // whole life of the activity.
        registerBluetoothReceiver();
        checkForUpdates();
    }

    /**
     * Sends the phone type with a fixed version 6 and name "1.0.6". Any status other than 1 opens
     * a hint with the update URL. Status 1 moves on to the guidepost list, but only on devices
     * that BleUtils reports as supported. A failed request offers a retry with type 3.
     */
    private void checkForUpdates() {
        JSONObject object = new JSONObject();
        object.put("phoneType", AppConfig.phoneType);
        object.put("version", 6);
        object.put("versionName", "1.0.6");
        HttpInterfaceUtil.getInstance().checkForUpdates(object, new HttpInterfaceUtil.OnCheckUpCallBack() {
            @Override
            public void onResponse(CheckUp checkUp) {
                if (checkUp.getStatus() != 1) {
                    showHint("有新版本！", "有新版本" + checkUp.getResult().getAndroidVersionName() + ",请及时更新", checkUp.getResult().getAndroidUpdateUrl());
                } else {
                    if (mBleUtils.isSupport(mContext)) {
                        getGuidepostList();
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                showHint("版本检查失败", message, 3);
            }
        });
    }

    /**
     * Asks for the guideposts of the logged-in user's school. On status 1 it stores them in
     * AppConfig and binds GuidepostService if Bluetooth is open; otherwise it asks to enable
     * Bluetooth with type 1. A bad status or a failed request offers a retry with type 4.
     */
    private void getGuidepostList() {
        JSONObject object = new JSONObject();
        object.put("schoolId", AppConfig.getUserInfo().getSchoolId());
        object.put("phoneType", AppConfig.phoneType);
        object.put("version", 6);
        object.put("versionName", "1.0.6");
        HttpInterfaceUtil.getInstance().getGuidepostList(object, new HttpInterfaceUtil.OnGuidepostCallBack() {
            @Override
            public void onResponse(Guidepost guidepost) {
                if (guidepost.getStatus() != 1) {
                    showHint("获取道标信息失败", guidepost.getMessage(), 4);
                } else {
                    AppConfig.setGuidepost(guidepost);
                    //判断蓝牙是否打开，如果打开则连接
                    if (mBleUtils.isBluetoothOpen()) {
                        Intent intent = new Intent(mContext, GuidepostService.class);
                        // BIND_AUTO_CREATE starts the service if it is not running;
                        // mServiceConnection then receives the binder and carries the chain on to
                        // openGPS.
                        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
                    } else {
                        showHint("提示", "蓝牙设备未打开,请开启此功能后重试!", 1);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                showHint("获取道标信息失败", message, 4);
            }
        });
    }

    /**
     * Fixed three pages; FragmentPagerAdapter calls getItem only when it has no fragment for a
     * position yet.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getTabFragment(position);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Reached from the GuidepostService connection. With GPS off it shows a type 2 hint that leads
     * to location settings; with GPS on it binds LocationService through the shared mIntent.
     */
    public void openGPS() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showHint("GPS已关闭", "为了提高数据的准确性需要您打开Gps", 2);
        } else {
            mIntent.setClass(mContext, LocationService.class);
            bindService(mIntent, mLocationServiceConnection, BIND_AUTO_CREATE);
        }
    }

    /**
     * Warns only and never binds. It runs after the location settings screen returns (request code
     * 2), so enabling GPS there does not by itself start LocationService.
     */
    public void checkGPS() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showHint("GPS已关闭", "为了提高数据的准确性需要您打开Gps", 2);
        }
    }

    private void intoWhite(){
        String pname = getPackageName();
        PowerManager powerManager = (PowerManager) getSystemService(MainActivity.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!powerManager.isIgnoringBatteryOptimizations(pname)) {
                mIntent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                mIntent.setData(Uri.parse("package:" + pname));
                startActivity(mIntent);
            }
        }
    }

    /**
     * 底部Tab点击事件，先setCurrentItem()再更新tab
     */
    public void onClickTab(View view) {
        // setCurrentItem with false jumps without animation, and updateCurrentTab then sets the
        // highlight directly; ids other than the three tabs do nothing.
        switch (view.getId()) {
            case R.id.tab_run:
                mViewPager.setCurrentItem(INDEX_RUN, false);
                updateCurrentTab(INDEX_RUN);
                break;
            case R.id.tab_state:
                mViewPager.setCurrentItem(INDEX_STATE, false);
                updateCurrentTab(INDEX_STATE);
                break;
            case R.id.tab_my:
                mViewPager.setCurrentItem(INDEX_MY, false);
                updateCurrentTab(INDEX_MY);
                break;
        }
    }

    /**
     * 更新当前Tab选中状态
     */
    private void updateCurrentTab(int index) {
        // Only the selected tab gets 1 and every other tab gets 0; for example, index 2 gives the
        // values 0, 0, 1.
        for (int i = 0; i < mTabViews.size(); i++) {
            if (index == i) {
                mTabViews.get(i).setXPercentage(1);
            } else {
                mTabViews.get(i).setXPercentage(0);
            }
        }
    }


    /**
     * getCount is 3, so the pager asks only for positions 0 to 2 and the null default is not
     * reached through the adapter.
     */
    private Fragment getTabFragment(int index) {
        switch (index) {
            case INDEX_RUN:
                return RunFragment.newInstance();
            case INDEX_STATE:
                return StateFragment.newInstance();
            case INDEX_MY:
                return MyFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public void gpsSwitchState(boolean state) {
        if(state){
            mIntent.setClass(mContext, LocationService.class);
            bindService(mIntent, mLocationServiceConnection, BIND_AUTO_CREATE);
        }else{
            showHint("GPS已关闭", "为了提高数据的准确性需要您打开Gps", 2);
        }
    }

    /**
     * Used for the update prompt: cancel closes this activity, and confirm opens the URL through
     * ACTION_VIEW.
     */
    private void showHint(String title, String message, String url) {
        mHintDialog = new HintDialog(this, title, message, new HintDialog.OnButtonClickListener() {
            @Override
            public void setOnCancel() {
                mHintDialog.dismiss();
                finish();
            }

            @Override
            public void setOnSure() {
                mHintDialog.dismiss();
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });
        mHintDialog.show();
    }

    /**
     * Cancel closes this activity. Confirm runs the action for its type: 1 asks to enable
     * Bluetooth, 2 opens location settings, 3 repeats the version check and 4 reloads the
     * guidepost list. Any other value only dismisses the dialog.
     */
    private void showHint(String title, String message, int type) {
        mHintDialog = new HintDialog(this, title, message, new HintDialog.OnButtonClickListener() {
            @Override
            public void setOnCancel() {
                mHintDialog.dismiss();
                finish();
            }

            @Override
            public void setOnSure() {
                mHintDialog.dismiss();
                if (type == 1) {
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // The request code equals the hint type, and onActivityResult uses it to tell
                    // the two returns apart.
                    startActivityForResult(enableIntent, 1);
                } else if (type == 2) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 2);
                } else if (type == 3) {
                    checkForUpdates();
                } else if (type == 4) {
                    getGuidepostList();
                }
            }
        });
        mHintDialog.show();
    }

    /**
     * On connect it stores the service, starts reading and then calls openGPS, so location
     * tracking is set up only after GuidepostService is bound.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            GuidepostService.GuidepostBinder binder = (GuidepostService.GuidepostBinder) service;
            mService = binder.getService();
            mService.startRead();
            openGPS();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Stores the service taken from the binder and starts location updates at once.
     */
    private ServiceConnection mLocationServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d("skx","startLocation");
            LocationService.LocationBinder binder = (LocationService.LocationBinder) service;
            mLocationService = binder.getService();
            mLocationService.startLocation();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Only ACTION_STATE_CHANGED is handled. A missing EXTRA_STATE reads as 0, which matches no
     * case, and the turning-on and turning-off states are ignored.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            // Bound only once connected; cleared so that onDestroy does not unbind again.
                            if (mService != null) {
                                unbindService(mServiceConnection);
                                mService = null;
                            }
                            // After unbinding, the type 1 hint prompts the user to turn Bluetooth
                            // back on.
                            showHint("提示", "蓝牙设备未打开,请开启此功能后重试!", 1);
                            break;
                        case BluetoothAdapter.STATE_ON:
                            mIntent.setClass(mContext, GuidepostService.class);
                            // Rebinding runs mServiceConnection again, which repeats startRead and
                            // openGPS.
                            bindService(mIntent, mServiceConnection, BIND_AUTO_CREATE);
                            break;
                    }
                    break;
            }
        }
    };

    private void registerBluetoothReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    private void unregisterBluetoothReceiver() {
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop receiving Bluetooth events, release the presenter, then stop
        // reading before unbinding GuidepostService, and unbind LocationService last.
        super.onDestroy();
        Log.d("skx","onDestroy");
        unregisterBluetoothReceiver();
        if(gps_presenter!=null){
            gps_presenter.onDestroy();
        }
        // mService is set only once GuidepostService has connected and cleared when Bluetooth goes
        // off; reading is stopped before unbinding.
        if (mService != null) {
            mService.stopRead();
            unbindService(mServiceConnection);
        }
        if (mLocationService != null) {
            unbindService(mLocationServiceConnection);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the Bluetooth enable prompt; a refusal shows it again. On success the
        // receiver's STATE_ON branch does the binding. Request 2 returns from location settings
        // and only rechecks GPS.
        if (requestCode == 1) {
            if (resultCode != RESULT_OK) {
                showHint("提示", "蓝牙设备未打开,请开启此功能后重试!", 1);
            }
        } else if (requestCode == 2) {
            checkGPS();
        }
    }
}
