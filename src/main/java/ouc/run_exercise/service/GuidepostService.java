/*
 * Bound Android service that repeatedly scans for Bluetooth LE advertisements and picks, out of
 * the guideposts listed in AppConfig, the one heard most strongly. A client binds, gets the
 * service from GuidepostBinder and calls startRead(); that starts ReadThread, which puts two
 * periodic jobs on a shared pool. One job runs a 20-second scan every 23 seconds, and scan results
 * feed the strongest match into mGuidepostDevice. Every 3 seconds the other job moves that match
 * into the static sGuidepostDevice, clears it and sends a "com.ouc.now_post" broadcast. stopRead()
 * ends the scanning and both jobs.
 */
package ouc.run_exercise.service;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ouc.run_exercise.entity.Guidepost;
import ouc.run_exercise.utils.AppConfig;

public class GuidepostService extends Service {
    public GuidepostBinder mGuidepostBinder =new GuidepostBinder();
    private List<ScanFilter> mScanFilters;
    private ScanSettings mScanSettings;
    private ReadThread mReadThread;
    private BluetoothLeScanner mBluetoothLeScanner;
    private List<Guidepost.ResultBean> mGuidepostList;
    /**
     * Runs the scan starts, the delayed scan stops and the publishing job, so these can all be in
     * flight together.
     */
    private ScheduledExecutorService mScheduledThreadPool=new ScheduledThreadPoolExecutor(8);
    /**
     * Best sighting of the current 3-second window, or null when none has come in yet. It is read
     * and written only while holding the mScanCallback lock.
     */
    private GuidepostDevice mGuidepostDevice;
    /**
     * Last published sighting. It is static so that a receiver of the broadcast can read it
     * through getGuidepostDevice() without binding.
     */
    public static GuidepostDevice sGuidepostDevice;
    private static final String mWakeLockName = "BackupService";
    private PowerManager.WakeLock wakeLock = null;
    @Override
    public void onCreate() {
        super.onCreate();
        BluetoothManager mBluetoothManager=(BluetoothManager)getSystemService(Context.BLUETOOTH_SERVICE);
        // Only advertisers whose MAC address appears in this list are ever recorded.
        mGuidepostList= AppConfig.getGuidepost().getResult();
        mBluetoothLeScanner=mBluetoothManager.getAdapter().getBluetoothLeScanner();
        mScanFilters=new ArrayList<>();
        ScanFilter.Builder scanFilterBuilder=new ScanFilter.Builder();
        // With an empty data array the filter matches any advertisement that carries manufacturer
        // data under this ID, whatever its payload.
        scanFilterBuilder.setManufacturerData(76,new byte[0]);
        mScanFilters.add(scanFilterBuilder.build());
        ScanSettings.Builder scanSettingsBuilder=new ScanSettings.Builder();
        scanSettingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        // Match mode and callback type exist only from API 23, so older devices scan with the scan
        // mode alone.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            scanSettingsBuilder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
            scanSettingsBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        }
        mScanSettings=scanSettingsBuilder.build();
        // The thread is only created here; nothing runs until startRead().
        mReadThread=new ReadThread();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mGuidepostBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Call this once per service instance and before stopRead(). Starting the same Thread twice
     * throws, and stopRead() nulls the thread and shuts down the pool.
     */
    public void startRead() {
        mReadThread.start();
    }
    public class ReadThread extends Thread{
        @Override
        public void run() {
            super.run();
            // run() returns right after scheduling, and the pool's threads then do all the work.
            mScheduledThreadPool.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    scanGuideposts();
                }
            },0,23, TimeUnit.SECONDS);
            mScheduledThreadPool.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // Publishes the best sighting of the last window and clears the slot so the
                    // next window starts fresh. Nothing is sent when no guidepost was seen. Scan
                    // results come on another thread, so both hold the callback's lock.
                    synchronized (mScanCallback) {
                        if (mGuidepostDevice!=null){
                            sGuidepostDevice=mGuidepostDevice;
                            mGuidepostDevice=null;
                            Intent intent=new Intent();
                            intent.setAction("com.ouc.now_post");
                            sendBroadcast(intent);
                        }
                    }
                }
            },3,3,TimeUnit.SECONDS);
        }
    }
    private void scanGuideposts(){
        // The same callback object is used to stop the scan, so it must not be replaced while a
        // scan is running.
        mBluetoothLeScanner.startScan(mScanFilters,mScanSettings,mScanCallback);
        mScheduledThreadPool.schedule(new Runnable() {
            @Override
            public void run() {
                // Ends this cycle's scan after 20 seconds; shutdownNow() in stopRead() drops this
                // if it is still pending.
                mBluetoothLeScanner.stopScan(mScanCallback);
            }
        },20,TimeUnit.SECONDS);

    }
    public ScanCallback mScanCallback=new ScanCallback() {
        @Override
        public synchronized void onScanResult(int callbackType,  ScanResult result) {
            super.onScanResult(callbackType, result);
            BluetoothDevice mBluetoothDevice=result.getDevice();
            Log.d("skx","蓝牙服务："+"name : "+mBluetoothDevice.getName()+" mac: "+mBluetoothDevice.getAddress());
            int signal_strength=result.getRssi();
            byte[] bytes=result.getScanRecord().getBytes();
            for (Guidepost.ResultBean device:mGuidepostList){
                // List entries without a MAC address are skipped.
                if (device.getMacAddr()!=null){
                    if (device.getMacAddr().equals(mBluetoothDevice.getAddress())){
                        // The first match in a window is taken as is, whatever its strength.
                        if (mGuidepostDevice==null){
                            mGuidepostDevice=new GuidepostDevice(device,Math.abs(signal_strength),bytes,System.currentTimeMillis());
                        }else {
                            // Replace only if strictly stronger: with 60 stored, an RSSI of -55
                            // gives 55 < 60 and wins, while -60 or -70 is ignored.
                            if (mGuidepostDevice.getSignal_strength()> Math.abs(signal_strength)){
                                // Both branches refresh strength, time and record, and the else
                                // branch also swaps in the newly heard guidepost.
                                if (mGuidepostDevice.getDevice().getMacAddr().equals(mBluetoothDevice.getAddress())){
                                    mGuidepostDevice.setSignal_strength(Math.abs(signal_strength));
                                    mGuidepostDevice.setTime(System.currentTimeMillis());
                                    mGuidepostDevice.setScanRecord(bytes);
                                }else {
                                    mGuidepostDevice.setDevice(device);
                                    mGuidepostDevice.setSignal_strength(Math.abs(signal_strength));
                                    mGuidepostDevice.setTime(System.currentTimeMillis());
                                    mGuidepostDevice.setScanRecord(bytes);
                                }
                            }
                        }
                    }
                }
            }
        }

    };
    public void stopRead() {
        mBluetoothLeScanner.stopScan(mScanCallback);
        // shutdownNow() cancels both periodic jobs and any pending scan stop; the pool cannot take
        // new tasks afterwards.
        mScheduledThreadPool.shutdownNow();
        mReadThread.interrupt();
        mReadThread=null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseWakeLock();
    }


    /**
     * 获得锁
     */
    private synchronized void acquireWakeLock() {
        // A lock is created and acquired only when none is held, so repeated calls keep a single
        // lock.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, mWakeLockName);
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    /**
     * 释放锁
     */
    private synchronized void releaseWakeLock() {
        // Clearing the field after release stops a second call from releasing the same lock again.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }
  /**
   * Returns the live service instance, so bound clients call startRead() and stopRead() on it
   * directly.
   */
  public class GuidepostBinder extends Binder {
        public GuidepostService getService(){
          return GuidepostService.this;
        }
  }

    public static GuidepostDevice getGuidepostDevice() {
        return sGuidepostDevice;
    }

    /**
     * Replaces or clears the published sighting; the next publish overwrites it with any newer
     * one.
     */
    public static void setGuidepostDevice(GuidepostDevice guidepostDevice) {
        sGuidepostDevice = guidepostDevice;
    }
}
