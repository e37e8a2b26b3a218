/*
 * Shows the settings screen: it displays the current cache size, opens the personal settings and
 * about-help screens, and clears the cache after confirmation. onCreate reads the cache size once
 * from CleanDataUtils into mTotalCacheSize and the label. Tapping the clear row opens a
 * ClearCacheDialog built with that size; confirming calls clearCacheData, which cleans the
 * internal cache and then reads the size again. A single mIntent is retargeted with setClass for
 * each navigation tap.
 */
package ouc.run_exercise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leaf.library.StatusBarUtil;

import ouc.run_exercise.R;
import ouc.run_exercise.dialog.ClearCacheDialog;
import ouc.run_exercise.utils.CleanDataUtils;

/**
 * @description: 设置页面
 * @path: ouc.run_exercise.activity
 */
public class SetActivity extends AppCompatActivity {

    @BindView(R.id.lay_back)
    LinearLayout mLayBack;
    @BindView(R.id.lay_person_set)
    RelativeLayout mLayPersonSet;
    @BindView(R.id.lay_clear)
    RelativeLayout mLayClear;
    @BindView(R.id.lay_manger)
    RelativeLayout mLayManger;
    @BindView(R.id.lay_help)
    RelativeLayout mLayHelp;
    @BindView(R.id.out_login)
    TextView mOutLogin;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    /**
     * Reused for every navigation tap; setClass changes only its target, so extras would carry
     * over between launches.
     */
    private Intent mIntent = new Intent();
    private ClearCacheDialog mClearCacheDialog;
    /**
     * Last cache size read from CleanDataUtils; the dialog shows this value and clearCacheData
     * refreshes it.
     */
    private String mTotalCacheSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);

        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);

        // If reading the size throws, the stack trace is printed and the label keeps its layout
        // text, while mTotalCacheSize stays null.
        try {
            mTotalCacheSize = CleanDataUtils.getTotalCacheSize(this);
            mTvCache.setText(mTotalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.lay_back, R.id.lay_person_set, R.id.lay_clear, R.id.lay_manger, R.id.lay_help, R.id.out_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_back:
                finish();
                break;
            case R.id.lay_person_set:
                mIntent.setClass(SetActivity.this, PersonSetActivity.class);
                startActivity(mIntent);
                break;
            case R.id.lay_clear:
                // A new dialog is created on each tap, so it always shows the latest size stored
                // in mTotalCacheSize.
                mClearCacheDialog = new ClearCacheDialog(this, mTotalCacheSize, new ClearCacheDialog.OnButtonClickListener() {
                    @Override
                    public void setOnCancel() {
                        mClearCacheDialog.dismiss();
                    }

                    @Override
                    public void setOnSure() {
                        // The dialog is dismissed before cleaning, and the cleaning then runs on
                        // the calling thread.
                        mClearCacheDialog.dismiss();
                        clearCacheData();
                    }
                });
                mClearCacheDialog.show();
                break;
            case R.id.lay_help:
                mIntent.setClass(SetActivity.this, AboutHelpActivity.class);
                startActivity(mIntent);
                break;
        }
    }

    /**
     * The order matters: cleaning comes first, so the size read afterwards and shown on the label
     * reflects the cache after cleaning.
     */
    private void clearCacheData() {
        CleanDataUtils.cleanInternalCache(this);
        try {
            mTotalCacheSize = CleanDataUtils.getTotalCacheSize(this);
            mTvCache.setText(mTotalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
