/*
 * Dialog showing a caller-supplied title and message with cancel and confirm actions. The
 * generated binding routes clicks on either action to onViewClicked, which calls the listener set
 * through setButtonClickListener. The listener is not passed to the constructor.
 */
package ouc.run_exercise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ouc.run_exercise.R;

/**
 * 权限申请提示类
 */
public class PermissionHintDialog extends Dialog {

    TextView mCancel;
    TextView mSure;
    TextView mTvTitle;
    TextView mTvMessage;

    private OnClickListener mOnClickListener;

    public PermissionHintDialog(Context context, String title, String message) {
        super(context);
        setContentView(R.layout.dialog_permission_hint);
        ButterKnife.bind(this);
        mTvTitle.setText(title);
        mTvMessage.setText(message);
    }

    /**
     * setButtonClickListener must be called before the dialog can be tapped. Until then
     * mOnClickListener is null and a click throws NullPointerException.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                mOnClickListener.setOnCancelListener();
                break;
            case R.id.sure:
                mOnClickListener.setOnSureListener();
                break;
        }
    }

    public interface OnClickListener{
        void setOnCancelListener();
        void setOnSureListener();
    }

    /**
     * Replaces any earlier listener, so later clicks go to the new one.
     */
    public void setButtonClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }
}
