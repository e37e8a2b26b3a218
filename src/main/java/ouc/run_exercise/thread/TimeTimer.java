/*
 * Thread that, about once a second, sends the time elapsed since setBeginTime() as an "mm:ss"
 * string to a Handler in a TIME_TICK message. Call setBeginTime() before start(), and stopTimer()
 * to end the loop.
 */
package ouc.run_exercise.thread;

import android.os.Handler;
import android.os.Message;

import java.text.DecimalFormat;

public class TimeTimer extends Thread {
    /**
     * Volatile, so a stopTimer() call from another thread is seen; the loop ends after its current
     * sleep and one last tick.
     */
    private volatile boolean stopFlag=false;
    private long beginTime;
    private long elapsedTime;
    public static final int TIME_TICK=1;
    private Handler mHandler;
    public TimeTimer(Handler handler){
        mHandler=handler;
    }
    @Override
    public void run() {
        super.run();
        while(!stopFlag){
            sleep(1000);
            // Computed from wall-clock time, not by counting ticks, so late or short sleeps do not
            // add up. For example, 125300 ms gives minute 2 and second 5, which prints "02:05".
            elapsedTime=(System.currentTimeMillis()-beginTime);
            int minute=(int)(elapsedTime/1000/60);
            int second=(int)(elapsedTime/1000%60);
            String time=new DecimalFormat("00").format(minute)+":";
            time=time+new DecimalFormat("00").format(second);
            Message message=Message.obtain();
            message.what=TIME_TICK;
            message.obj=time;
            mHandler.sendMessage(message);
        }
    }

    public  void stopTimer(){
        stopFlag=true;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }
    public void setBeginTime(long beginTime){
        this.beginTime=beginTime;
    }
    public void sleep(int time){
        try{
            Thread.sleep(time);
        }catch (InterruptedException e){
            // An interrupt only cuts the current sleep short. The flag is left cleared, so the
            // loop goes on until stopTimer().
            Thread.interrupted();
        }
    }
}
