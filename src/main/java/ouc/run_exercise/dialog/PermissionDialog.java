/*
 * Non-cancellable dialog with one button, whose click is routed by the generated binding to the
 * listener's single callback. Dismissal is left to that listener.
 */
package ouc.run_exercise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import butterknife.ButterKnife;

import ouc.run_exercise.R;

/**
 * 权限申请对话框
 */
public class PermissionDialog extends Dialog {

    Button mButton;
    private OnClickListener mOnClickListener;

    public PermissionDialog(Context context, OnClickListener listener) {
        super(context, R.style.dialog);
        setCancelable(false);
        setContentView(R.layout.dialog_permission);
        mOnClickListener = listener;
        // Binding after setContentView lets the binding find the button in the decor view.
        ButterKnife.bind(this);
    }

    public void onViewClicked() {
        mOnClickListener.SetOnClickListener();
    }


    public interface OnClickListener {
        void SetOnClickListener();
    }
}
