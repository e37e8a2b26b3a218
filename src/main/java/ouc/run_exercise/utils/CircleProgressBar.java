/*
 * A custom View that draws a faint full ring and, over it, a coloured arc whose sweep is
 * proportional to the last value passed to setProgress.
 */
package ouc.run_exercise.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：按 setProgress 的进度（0～3000，长按停止的 3 秒）从顶部顺时针填满。
 */
public class CircleProgressBar extends View {
    private static final int MAX = 3000;
    private int mProgress;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(DisplayUtil.dpToPx(4));
    }

    public void setProgress(int progress) {
        mProgress = progress;
        // invalidate schedules onDraw, so each new value is redrawn.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mPaint.getStrokeWidth() / 2;
        // Inset by half the stroke width so the stroke, centred on the oval, is not clipped at the
        // view edges.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        // 底环
        mPaint.setColor(Color.parseColor("#33000000"));
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        // 进度
        mPaint.setColor(Color.parseColor("#FF5722"));
        // Starts at -90 degrees, the top, and sweeps 360 * progress / 3000: 750 gives 90 degrees,
        // 3000 a full ring.
        canvas.drawArc(mRect, -90, 360f * mProgress / MAX, false, mPaint);
    }
}
