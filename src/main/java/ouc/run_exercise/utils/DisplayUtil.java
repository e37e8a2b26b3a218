/*
 * Converts dp to whole pixels with the system density; the +0.5 rounds, so 3 dp at 1.5 gives 5.
 */
package ouc.run_exercise.utils;

import android.content.res.Resources;

/**
 * 尺寸换算。
 */
public class DisplayUtil {
    /**
     * dp 转 px，按屏幕密度
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
