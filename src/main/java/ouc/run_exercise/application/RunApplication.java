/*
 * Application object that stores itself in static fields when created, keeps a list of activities
 * that callers register with add, and starts a looping sound once the sound pool reports it
 * loaded. Registered activities can be finished all together or last-first. The static instance
 * and sContext are only filled after onCreate runs.
 */
package ouc.run_exercise.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.LinkedList;
import java.util.List;

import ouc.run_exercise.R;

public class RunApplication extends Application {
    public static RunApplication instance;
    /**
     * Activities are kept in registration order; exitOrder finishes each one and empties the list,
     * while finishLast removes only the tail.
     */
    public List<Activity> mActivityList = new LinkedList<>();
    public static Context sContext;
    private SoundPool mSoundPool;
    private int mSoundId;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sContext = this;
        // The pool plays one stream at a time on the music stream. Play is issued from the load
        // listener because a sample cannot play until loading completes.
        mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        mSoundId = mSoundPool.load(getApplicationContext(), R.raw.empty, 1);
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // A loop value of -1 repeats the sample until it is stopped.
                mSoundPool.play(mSoundId,1,2,1,-1,1);
            }
        });
    }

    public RunApplication() {
    }

    public static RunApplication getInstance() {
        if (instance == null) {
            instance = new RunApplication();
        }
        return instance;
    }

    public void add(Activity activity) {
        mActivityList.add(activity);
    }

    public void exitOrder() {
        for (Activity activity : mActivityList) {
            activity.finish();
        }
        mActivityList.clear();
    }

    /**
     * On an empty list, size() - 1 is -1, so get throws IndexOutOfBoundsException.
     */
    public void finishLast() {
        mActivityList.get(mActivityList.size() - 1).finish();
        mActivityList.remove(mActivityList.size() - 1);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
