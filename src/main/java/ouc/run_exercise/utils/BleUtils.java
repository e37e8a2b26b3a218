/*
 * Answers two Bluetooth questions through one lazily created shared instance: whether the device
 * has the Bluetooth LE feature and whether the adapter is switched on.
 */
package ouc.run_exercise.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 蓝牙工具：是否支持低功耗蓝牙、蓝牙是否打开。
 */
public class BleUtils {
    private static BleUtils sInstance;

    private BleUtils() {
    }

    public static BleUtils getInstance(Context context) {
        // Created on the first call and reused afterwards; the instance holds no state.
        if (sInstance == null) {
            sInstance = new BleUtils();
        }
        return sInstance;
    }

    /**
     * 设备是否支持低功耗蓝牙
     */
    public boolean isSupport(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * 蓝牙是否打开，没有蓝牙时为 false
     */
    public boolean isBluetoothOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
