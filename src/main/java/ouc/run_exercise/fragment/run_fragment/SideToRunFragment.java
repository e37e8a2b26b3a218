/*
 * Shows a student's side-to-run window and result in a pull-to-refresh screen and starts
 * RunActivity as run type 2 with a gender-dependent distance. Every refresh calls getSideToRun,
 * whose success fills dates, duration and a level image through setData. The run button calls
 * check on the server, and only on status 1 does checkGuidepost read the scanned guidepost's group
 * number before launching under request code 22; a RESULT_OK return refreshes again. The stored
 * gender decides both the distance label set in onCreateView and which group number is accepted as
 * the start.
 */
package ouc.run_exercise.fragment.run_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import ouc.run_exercise.R;
import ouc.run_exercise.activity.RunActivity;
import ouc.run_exercise.dialog.CusProDialog;
import ouc.run_exercise.entity.Check;
import ouc.run_exercise.entity.SideToRun;
import ouc.run_exercise.service.GuidepostDevice;
import ouc.run_exercise.service.GuidepostService;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.utils.ToastUtils;
import ouc.run_exercise.utils.http.HttpInterfaceUtil;

public class SideToRunFragment extends Fragment {
    private Context mContext;
    TextView mStartTime;
    TextView mEndTime;
    TextView mTvDistance;
    TextView mTvTime;
    Button mBtRun;
    SmartRefreshLayout mRefreshLayout;
    ImageView mLeave;
    Unbinder unbinder;
    private CusProDialog mCusProDialog;

    /**
     * Read once in onCreateView; any value other than the male marker, including null, takes the
     * 800 m branch in both places that use it.
     */
    private String mGender;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_side_to_run, container, false);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        mCusProDialog = new CusProDialog(mContext);
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/AliHYAiHei.ttf");
        mTvDistance.setTypeface(typeface);
        mTvTime.setTypeface(typeface);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getSideToRun();
            }
        });
        // autoRefresh fires the listener set above, so getSideToRun also serves the first load.
        mRefreshLayout.autoRefresh();
        mGender = AppConfig.getUserInfo().getGender();
        // The literal is the receiver so a null gender counts as not male instead of throwing.
        if ("男".equals(mGender)) {
            mTvDistance.setText("1000米");
        } else {
            mTvDistance.setText("800米");
        }
        return view;
    }

    /**
     * Status 1 fills the screen; any other status or a transport failure shows only a toast and
     * leaves earlier values in place. Both callbacks stop the refresh and dismiss the progress
     * dialog.
     */
    private void getSideToRun() {
        mCusProDialog.show();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("studentId", AppConfig.getUserInfo().getStudentId());
        jsonObject.put("schoolId", AppConfig.getUserInfo().getSchoolId());
        jsonObject.put("phoneType", AppConfig.phoneType);
        jsonObject.put("version", 6);
        jsonObject.put("versionName", "1.0.6");
        HttpInterfaceUtil.getInstance().getSideToRun(jsonObject, new HttpInterfaceUtil.OnSideToRunCallBack() {
            @Override
            public void onResponse(SideToRun sideToRun) {
                mCusProDialog.dismiss();
                mRefreshLayout.finishRefresh();
                if (sideToRun.getStatus() == 1) {
                    setData(sideToRun);
                } else {
                    ToastUtils.makeText(mContext, sideToRun.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String message) {
                mRefreshLayout.finishRefresh();
                mCusProDialog.dismiss();
                ToastUtils.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData(SideToRun sideToRun) {
        // The server dates are parsed to a long and formatted back to day strings, while duration
        // goes to longToFormatDuration as returned.
        long startTime = AppConfig.formatDateToLong(sideToRun.getResult().getDateStart());
        long endTime = AppConfig.formatDateToLong(sideToRun.getResult().getDateEnd());
        mStartTime.setText(AppConfig.longToFormatDay(startTime));
        mEndTime.setText(AppConfig.longToFormatDay(endTime));
        mTvTime.setText(AppConfig.longToFormatDuration(sideToRun.getResult().getDuration()));
        // Levels map to images in reverse: level 1 shows leave4 and level 4 shows leave1. Any
        // other level matches no case and keeps whatever background was set before.
        switch (sideToRun.getResult().getLevel()) {
            case 1:
                mLeave.setBackgroundResource(R.mipmap.leave4);
                break;
            case 2:
                mLeave.setBackgroundResource(R.mipmap.leave3);
                break;
            case 3:
                mLeave.setBackgroundResource(R.mipmap.leave2);
                break;
            case 4:
                mLeave.setBackgroundResource(R.mipmap.leave1);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onViewClicked() {
        // The guidepost is read only after the server check succeeds, not on the click itself.
        check();


    }

    /**
     * A status other than 1 or a failure stops with a toast; only status 1 goes on to
     * checkGuidepost.
     */
    private void check() {
        mCusProDialog.show();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("studentId", AppConfig.getUserInfo().getStudentId());
        jsonObject.put("schoolId", AppConfig.getUserInfo().getSchoolId());
        HttpInterfaceUtil.getInstance().check(jsonObject, new HttpInterfaceUtil.OnCheckCallBack() {
            @Override
            public void onResponse(Check check) {
                mCusProDialog.dismiss();
                mRefreshLayout.finishRefresh();
                if (check.getStatus() == 1) {
                    checkGuidepost();
                } else {
                    //检查异常
                    ToastUtils.makeText(mContext,check.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String message) {
                mRefreshLayout.finishRefresh();
                mCusProDialog.dismiss();
                //检查异常
                ToastUtils.makeText(mContext,message,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads the scan result when the server check returns, so a guidepost lost since the click
     * counts as none.
     */
    private void checkGuidepost() {
        GuidepostDevice guidepostDevice = GuidepostService.getGuidepostDevice();
        if (guidepostDevice == null) {
            //未扫描到道标
            ToastUtils.makeText(getContext(), "请到道标附近点击重试！", Toast.LENGTH_SHORT).show();

        } else {
            //扫描到道标
            int groupNo = guidepostDevice.getDevice().getGroupNo();
            //按性别判断所处起点和距离
            if ("男".equals(mGender)) {
                //男生

                if (groupNo == 6) {
                    // Male runners must start at group 6 and run 1000, matching the label set in
                    // onCreateView; type 2 is sent only from this screen.
                    Intent intent = new Intent(getContext(), RunActivity.class);
                    intent.putExtra("distance", 1000);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 22);
                } else {
                    ToastUtils.makeText(getContext(), "起点错误，请到正确起点开始跑步！", Toast.LENGTH_SHORT).show();
                }
            } else {
                //女生
                if (groupNo == 2) {
                    // Female runners, and any other gender value, must start at group 2 and run
                    // 800.
                    Intent intent = new Intent(getContext(), RunActivity.class);
                    intent.putExtra("distance", 800);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 22);
                } else {
                    ToastUtils.makeText(getContext(), "起点错误，请到正确起点开始跑步！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 22 ties back to the launches in checkGuidepost, and only RESULT_OK reloads
        // the data.
        if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            mRefreshLayout.autoRefresh();
        }
    }
}
