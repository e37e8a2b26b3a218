/*
 * Builds a vertical tab from an icon view stacked over a small text label, both created in code
 * from the layout's icon and text attributes. Both views are tinted with a single color blended
 * between a normal and a selected value. The constructor ends at fraction 0, so every tab starts
 * in the normal color until a caller passes a larger fraction.
 */
package ouc.run_exercise.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ouc.run_exercise.utils.DisplayUtil;

/**
 * 底部导航的一个 Tab：图标在上、标题在下，取自布局的 android:icon 和 android:text。
 * setXPercentage 按 0（未选中）到 1（选中）混合两种颜色，图标和标题一起着色。
 */
public class TabView extends LinearLayout {
    private static final int COLOR_NORMAL = 0xFF999999;
    private static final int COLOR_SELECTED = 0xFF2D8CF0;
    // 必须按属性 id 升序
    private static final int[] ATTRS = {android.R.attr.icon, android.R.attr.text};
    private ImageView mIcon;
    private TextView mTitle;
    private ArgbEvaluator mEvaluator = new ArgbEvaluator();

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Indexes 0 and 1 below follow the order of ATTRS; an attribute missing from the layout
        // gives a null drawable or null text.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        mIcon = new ImageView(context);
        mIcon.setImageDrawable(a.getDrawable(0));
        addView(mIcon, new LayoutParams(DisplayUtil.dpToPx(24), DisplayUtil.dpToPx(24)));
        mTitle = new TextView(context);
        mTitle.setText(a.getText(1));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        a.recycle();
        setXPercentage(0);
    }

    /**
     * @param percentage 0 未选中，1 选中，之间为滑动中的过渡
     */
    public void setXPercentage(float percentage) {
        // ArgbEvaluator blends each ARGB channel separately, so 0.5 gives a color midway between
        // the two constants. SRC_IN keeps the icon's shape from its alpha and replaces its colors
        // with that blend.
        int color = (int) mEvaluator.evaluate(percentage, COLOR_NORMAL, COLOR_SELECTED);
        mIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        mTitle.setTextColor(color);
    }
}
