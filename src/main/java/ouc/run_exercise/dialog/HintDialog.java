/*
 * Non-cancellable prompt dialog with a title, a message and cancel and confirm buttons. Button
 * taps reach a listener through onViewClicked once the generated binding has wired the views. The
 * three constructors share the same setup; the second can hide the cancel button and the third
 * relabels both buttons. Because back is disabled and the dialog never dismisses itself, the
 * listener must close it.
 */
package ouc.run_exercise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import ouc.run_exercise.R;

/**
 * 提示对话框
 */
public class HintDialog extends Dialog {

    Button mByCancel;
    Button mBtSure;

    TextView mTvSize;
    TextView mTitle;

    private OnButtonClickListener mOnButtonClickListener;

    public HintDialog(Context context, String title, String message, OnButtonClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_hint);
        // With cancellation off, the back key does not close the dialog, so only the two buttons
        // end it, through the listener.
        setCancelable(false);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mOnButtonClickListener = listener;
        mTitle.setText(title);
        mTvSize.setText(message);
    }

    /**
     * Passing isShow as false hides the cancel button.
     */
    public HintDialog(Context context, String title, String message, boolean isShow, OnButtonClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_hint);
        setCancelable(false);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mOnButtonClickListener = listener;
        mTitle.setText(title);
        mTvSize.setText(message);
        if (!isShow) {
            // INVISIBLE keeps the button's space in the layout, so the confirm button stays where
            // it was.
            mByCancel.setVisibility(View.INVISIBLE);
        }
    }

    public HintDialog(Context context, String title, String message, String cancel, String sure, OnButtonClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_hint);
        setCancelable(false);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mOnButtonClickListener = listener;
        mTitle.setText(title);
        mTvSize.setText(message);
        // The labels are applied after bind and override the layout's default text.
        mBtSure.setText(sure);
        mByCancel.setText(cancel);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.by_cancel:
                mOnButtonClickListener.setOnCancel();
                break;
            case R.id.bt_sure:
                mOnButtonClickListener.setOnSure();
                break;
            // Other ids, such as the title or message, are ignored.
            default:
                break;
        }
    }

    public interface OnButtonClickListener {
        void setOnCancel();

        void setOnSure();
    }
}
