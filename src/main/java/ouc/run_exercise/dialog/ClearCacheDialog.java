/*
 * Confirmation dialog that shows a caller-supplied size text and reports the cancel or confirm
 * button to a listener. The generated binding fills the three view fields and routes both button
 * clicks to onViewClicked. Dismissal is left to the listener.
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

public class ClearCacheDialog extends Dialog {

    Button mByCancel;
    Button mBtSure;

    TextView mTvSize;

    private OnButtonClickListener mOnButtonClickListener;

    public ClearCacheDialog(Context context, String size, OnButtonClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_clear_cache);
        ButterKnife.bind(this);
        // A transparent window background means only the layout's own drawing is visible, without
        // the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mOnButtonClickListener = listener;
        // mTvSize is only non-null after bind, so this line must stay below ButterKnife.bind.
        mTvSize.setText(size);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.by_cancel:
                mOnButtonClickListener.setOnCancel();
                break;
            case R.id.bt_sure:
                mOnButtonClickListener.setOnSure();
                break;
        }
    }

    public interface OnButtonClickListener {
        void setOnCancel();

        void setOnSure();
    }
}
