/*
 * Progress dialog with a transparent style whose layout is set in onCreate, which runs on first
 * show. It cannot be cancelled by the back key or outside taps, so callers must dismiss it.
 */
package ouc.run_exercise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import ouc.run_exercise.R;

/**
 * 自定义进度条 对话框
 */
public class CusProDialog extends Dialog {


    public CusProDialog(Context context) {
        super(context, R.style.transparent_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        setCancelable(false);
    }



}
