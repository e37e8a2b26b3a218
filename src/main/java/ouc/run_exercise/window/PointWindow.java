/*
 * Shows a focusable popup below an anchor view holding a vertical list of guide points. The
 * popup's size comes from the width and height written on the popup layout's root. Each call
 * builds a new adapter, list and window from the points it is given.
 */
package ouc.run_exercise.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.util.List;

import ouc.run_exercise.R;
import ouc.run_exercise.adapter.PointAdapter;
import ouc.run_exercise.entity.GuidePoint;

/**
 * 打卡点弹窗：在锚点下方列出本次跑步经过的打卡点，点外面关闭。
 */
public class PointWindow {

    public void show(Context context, View anchor, List<GuidePoint> points) {
        // 借一个父布局填充，保留布局里写的宽高
        View view = LayoutInflater.from(context).inflate(R.layout.window_point, new FrameLayout(context), false);
        RecyclerView list = view.findViewById(R.id.point_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new PointAdapter(context, points));
        // These params exist only because inflate was given a parent. Their width and height may
        // be the MATCH_PARENT or WRAP_CONTENT constants, exactly as written in the layout.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The true argument makes the window focusable, so it takes key input such as back while
        // it is shown.
        PopupWindow window = new PopupWindow(view, params.width, params.height, true);
        // 有背景时点外面才会关闭
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.showAsDropDown(anchor);
    }
}
