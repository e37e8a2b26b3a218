/*
 * Full-screen dialog with a white background, three icon-and-text rows and a single button. The
 * generated binding routes the button's debounced click to onViewClicked and on to the listener.
 * The dialog slides in and out with a window animation and never dismisses itself.
 */
package ouc.run_exercise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ouc.run_exercise.R;

/**
 * 开始开始运动的前置Dialog.
 */
public class StartDialog extends Dialog{

    ImageView mIcon1;
    TextView mText1;
    ImageView mIcon2;
    TextView mText2;
    ImageView mIcon3;
    TextView mText3;
    Button mKnow;
    private OnBtnClickListener mOnBtnClickListener;

    public StartDialog(Context context, OnBtnClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_start);
        ButterKnife.bind(this);
        mOnBtnClickListener = listener;
        Window window = getWindow();
        // The animation style applies to both showing and hiding the window.
        window.setWindowAnimations(R.style.UpShow_DownClose);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window fills the screen in both directions.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The decor view is painted white so the full-screen window covers what lies behind it.
        window.getDecorView().setBackgroundColor(Color.WHITE);
        // Width and height changes take effect only after the params are written back to the
        // window.
        window.setAttributes(params);
    }


    public void onViewClicked() {
        mOnBtnClickListener.setOnBtnClickListener();
    }

    public interface OnBtnClickListener {
        void setOnBtnClickListener();
    }
}
