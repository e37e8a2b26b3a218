/*
 * Bound service that turns AMap location fixes into "com.ouc.now_location" broadcasts. A client
 * binds, gets the service from LocationBinder and calls startLocation(). That builds a client for
 * continuous, high-accuracy fixes about once a second, and mLocationListener rebroadcasts each
 * successful fix's longitude and latitude as double extras. Failed or null fixes are only logged.
 * onDestroy() relies on startLocation() having created the client.
 */
package ouc.run_exercise.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationService extends Service {
    private static final String TAG="LocationService";
    public AMapLocationClientOption mLocationOption;
    public AMapLocationClient mLocationClient;
    public LocationBinder mLocationBinder=new LocationBinder();
    @Override
    public IBinder onBind(Intent intent) {
        return mLocationBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * Each call builds a new client and replaces the field, and the listener is attached before
     * the options are set and updates start.
     */
    public void startLocation() {
        Log.d(TAG,"startLocation");
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(false);
        // Continuous mode, so updates keep coming at the interval set below until the client is
        // stopped or destroyed.
        mLocationOption.setOnceLocation(false);
        // Fixes from mock location providers are not accepted.
        mLocationOption.setMockEnable(false);
        //设置定位间隔
        mLocationOption.setInterval(1000L);
        mLocationOption.setGpsFirst(true);
        mLocationOption.setWifiScan(true);
        //设置网络超时时间
        mLocationOption.setHttpTimeOut(10000L);
        //设置缓存开启
        mLocationOption.setLocationCacheEnable(true);
        mLocationClient.setLocationOption(mLocationOption);

        // 使用连续
        mLocationClient.startLocation();
    }
    public AMapLocationListener mLocationListener=new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation == null) {
                Log.d(TAG,"Location is null!");
            } else {
                int errorCode = aMapLocation.getErrorCode();
                // AMap reports success as error code 0; any other code is only logged and sends no
                // broadcast.
                if (errorCode==0){
                    Double longitude=aMapLocation.getLongitude();
                    Double latitude=aMapLocation.getLatitude();
                    Intent intent=new Intent();
                    // The Double values are unboxed into double extras, so receivers read them
                    // with getDoubleExtra.
                    intent.putExtra("longitude",longitude);
                    intent.putExtra("latitude",latitude);
                    intent.setAction("com.ouc.now_location");
                    sendBroadcast(intent);
                    Log.d("skx","定位服务：  longitude:"+longitude+",latitude："+latitude);
                }else {
                    Log.d(TAG,"Location has exception errorCode:"+errorCode);
                }
            }
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("skx","LocationService:onDestroy");
        // Stops updates and frees the client; mLocationClient is only set in startLocation().
        mLocationClient.onDestroy();
    }

    public class LocationBinder extends Binder {
        public LocationService getService(){
            return LocationService.this;
        }
    }
}
