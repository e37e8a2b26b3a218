/*
 * Started service that waits a given delay and then launches a named app package through its
 * launch intent, then stops itself. The delay ("Delayed", 1500 ms if absent) and the "PackageName"
 * come from the start intent.
 */
package ouc.run_exercise.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class KillSelfService extends Service {
    private  String PackageName;
    /**
     * A no-argument Handler binds to the looper of the thread that creates it, here the main
     * thread, so the delayed launch runs there.
     */
    private Handler handler=new Handler();
    private static long stopDelayed=2000;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The field is static, so each start overwrites the delay for the whole process.
        stopDelayed=intent.getLongExtra("Delayed",1500);
        PackageName=intent.getStringExtra("PackageName");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(PackageName);
                startActivity(LaunchIntent);
                stopSelf();
            }
        },stopDelayed);
        // Killed before the launch, the service comes back with this same intent (sticky would
        // bring it back with none).
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
