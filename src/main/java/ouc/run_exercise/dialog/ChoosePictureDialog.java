/*
 * Bottom-sheet style dialog offering camera, gallery or cancel, which turns each tap into an
 * integer code for one caller-supplied listener. The generated binding wires the views and routes
 * their clicks here. The dialog never dismisses itself, so the listener decides what happens after
 * a choice.
 */
package ouc.run_exercise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import ouc.run_exercise.R;

public class ChoosePictureDialog extends Dialog {

    TextView mCamera;
    TextView mGallery;
    TextView mCancel;
    LinearLayout mBg;
    private OnItemClickListener mOnItemClickListener;

    public ChoosePictureDialog(Context context, OnItemClickListener listener) {
        super(context, R.style.transparent_dialog);
        setContentView(R.layout.dialog_choose_picture);
        // Bind must follow setContentView because the binding searches the window's decor view for
        // each id.
        ButterKnife.bind(this);
        getWindow().setWindowAnimations(R.style.UpShow_DownClose);
        mOnItemClickListener = listener;
        setCanceledOnTouchOutside(true);
    }

    /**
     * The codes are camera 1, gallery 2, cancel 3 and background 0. Ids outside these four are
     * ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.camera:
                mOnItemClickListener.setOnItemClickListener(1);
                break;
            case R.id.gallery:
                mOnItemClickListener.setOnItemClickListener(2);
                break;
            case R.id.cancel:
                mOnItemClickListener.setOnItemClickListener(3);
                break;
            case R.id.bg:
                mOnItemClickListener.setOnItemClickListener(0);
                break;
        }
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(int i);
    }
}
