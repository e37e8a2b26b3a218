/*
 * Extends CountDownTimer, so nothing runs until the caller calls start(), and the TextView is
 * updated on each tick.
 */
package ouc.run_exercise.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 跑步开始前的 3 秒倒计时，在 TextView 上显示 3、2、1，结束时显示"开始"并回调 onFinish。
 */
public class CountTimer extends CountDownTimer {
    private TextView mTextView;

    public CountTimer(TextView textView) {
        // 每 100 毫秒刷新一次，秒数向上取整，避免计时误差跳过某个数字
        super(3000, 100);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up: 2950 ms shows 3, 2000 shows 2, 1 shows 1.
        mTextView.setText(String.valueOf((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        mTextView.setText("开始");
    }
}
