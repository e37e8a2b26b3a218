/*
 * Watches the GPS provider: the constructor records its current state and registers a receiver for
 * provider changes, and onDestroy must be called to unregister it.
 */
package ouc.run_exercise.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

/**
 * 监听 GPS 开关，打开或关闭时通知 GPS_Interface，直到 onDestroy。
 */
public class GPS_Presenter {
    private Context mContext;
    private GPS_Interface mInterface;
    private LocationManager mLocationManager;
    /**
     * Starts as the state at construction, so the first callback fires only on a real change from
     * it.
     */
    private boolean mGpsOpen;

    public GPS_Presenter(Context context, GPS_Interface gpsInterface) {
        mContext = context;
        mInterface = gpsInterface;
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mGpsOpen = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // mReceiver is set by a field initializer, which Java runs before the constructor body, so
        // it is already non-null here.
        context.registerReceiver(mReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    // 任一定位源变化都会广播，只在 GPS 的状态变了时通知
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean open = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (open != mGpsOpen) {
                mGpsOpen = open;
                mInterface.gpsSwitchState(open);
            }
        }
    };

    public void onDestroy() {
        mContext.unregisterReceiver(mReceiver);
    }
}
