/*
 * Loads a student's health-run progress from the server into a pull-to-refresh screen and, after a
 * guidepost check and a server cheat check, launches RunActivity with the required distance.
 * onCreateView wires the refresh listener and starts the first load, so getHealth runs on every
 * refresh. setData caches a good response in mHealth for the run button. A click goes
 * onViewClicked, checkCheat, checkDialog, then RunActivity under request code 22, and a RESULT_OK
 * return triggers another refresh. Load errors end in a hint dialog whose confirm button retries
 * and whose cancel button closes the host activity.
 */
package ouc.run_exercise.fragment.run_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import ouc.run_exercise.dialog.HintDialog;
import ouc.run_exercise.entity.CheckCheat;
import ouc.run_exercise.entity.Health;
import ouc.run_exercise.service.GuidepostService;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.utils.ToastUtils;
import ouc.run_exercise.utils.http.HttpInterfaceUtil;

public class HealthRunFragment extends Fragment {
    private Context mContext;
    /**
     * View fields stay package-visible and non-final because the binding class assigns them after
     * inflation and sets them to null on unbind, so they are only usable between onCreateView and
     * onDestroyView.
     */
    TextView mFinishWeek;
    TextView mFinishMonth;
    TextView mTvMileage;
    TextView mTvSpeedAllocation;
    Button mBtRun;
    SmartRefreshLayout mRefreshLayout;
    Unbinder unbinder;
    private CusProDialog mCusProDialog;
    private HintDialog mHintDialog;
    /**
     * Kept in fields so each anonymous listener can dismiss the dialog it belongs to; showHint
     * replaces mHintDialog on every call.
     */
    private HintDialog mCheckDialog;
    /**
     * Last successful health response. It stays null until a load returns status 1 with a positive
     * needRun, and checkDialog treats null as a distance of 0.
     */
    private Health mHealth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health_run, container, false);
        // Binding must come before any view field is used below, since those fields are null until
        // this call.
        unbinder = ButterKnife.bind(this, view);
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/AliHYAiHei.ttf");
        mContext = getActivity();
        mFinishWeek.setTypeface(typeface);
        mFinishMonth.setTypeface(typeface);
        // setFlags replaces all paint flags with the underline flag alone, which is why
        // anti-aliasing is switched back on right after for each of the two labels.
        mTvMileage.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mCusProDialog = new CusProDialog(mContext);
        mTvMileage.getPaint().setAntiAlias(true);
        mTvSpeedAllocation.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvSpeedAllocation.getPaint().setAntiAlias(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHealth();
            }
        });
        // autoRefresh fires the onRefresh listener set above, so the first getHealth call happens
        // without a pull gesture.
        mRefreshLayout.autoRefresh();
        return view;
    }

    /**
     * Both callbacks dismiss the progress dialog and finish the refresh, so neither is left
     * spinning, unless the view is already gone. Every non-success path ends in a dialog that
     * offers a retry.
     */
    private void getHealth() {
        mCusProDialog.show();
        JSONObject jsonObject = new JSONObject();
        // Each request carries the logged-in user's ids plus fixed client version values.
        jsonObject.put("studentId", AppConfig.getUserInfo().getStudentId());
        jsonObject.put("schoolId", AppConfig.getUserInfo().getSchoolId());
        jsonObject.put("phoneType", AppConfig.phoneType);
        jsonObject.put("version", 6);
        jsonObject.put("versionName", "1.0.6");
        HttpInterfaceUtil.getInstance().getHealth(jsonObject, new HttpInterfaceUtil.OnHealthCallBack() {
            @Override
            public void onResponse(Health health) {
                // The view may be gone and unbound (fields null) by the time the answer comes.
                if (mRefreshLayout == null) {
                    return;
                }
                mCusProDialog.dismiss();
                mRefreshLayout.finishRefresh();
                // Only status 1 counts as success; with any other status the server's message goes
                // into the retry dialog.
                if (health.getStatus() == 1) {
                    // A needRun of 0 or less is refused here, so mHealth only ever holds a
                    // response with a positive distance.
                    if (health.getResult().getNeedRun() > 0) {
                        setData(health);
                    } else {
                        showHint("健康跑信息出错", "您需要的跑步距离出错，请联系老师或工作人员");
                    }
                } else {
                    showHint("健康跑信息获取失败", health.getMessage());
                }

            }

            @Override
            public void onFailure(String message) {
                if (mRefreshLayout == null) {
                    return;
                }
                // The transport message is dropped here and a fixed text is shown instead.
                mRefreshLayout.finishRefresh();
                mCusProDialog.dismiss();
                showHint("健康跑信息获取失败", "服务器器数据异常点击重试");
            }
        });
    }

    /**
     * Builds a new two-button dialog on each call. Cancel dismisses it and finishes the host
     * activity; confirm dismisses it and calls getHealth again, which shows the progress dialog
     * once more. checkDialog uses it too, so a bad distance there leads to the same retry-or-leave
     * choice.
     */
    private void showHint(String title, String content) {
        mHintDialog = new HintDialog(mContext, title,
                content, new HintDialog.OnButtonClickListener() {
            @Override
            public void setOnCancel() {
                mHintDialog.dismiss();
                getActivity().finish();
            }

            @Override
            public void setOnSure() {
                mHintDialog.dismiss();
                getHealth();
            }
        });
        mHintDialog.show();
    }

    /**
     * Week count, task count and total mileage go through String.valueOf, while speed is joined to
     * an empty string so whatever type it has becomes text.
     */
    private void setData(Health health) {
        mHealth = health;
        mFinishWeek.setText(String.valueOf(health.getResult().getCountOfWeek()));
        mFinishMonth.setText(String.valueOf(health.getResult().getCountOfTask()));
        mTvMileage.setText(String.valueOf(health.getResult().getTotalMileage()));
        mTvSpeedAllocation.setText(health.getResult().getSpeed() + "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is what the mRefreshLayout null checks in
        // getHealth's callbacks rely on.
        unbinder.unbind();
    }

    /**
     * Reached from the run button through the binding class. Nothing goes to the server until
     * GuidepostService reports a scanned device; without one only a toast asking to retry near a
     * guidepost appears.
     */
    public void onViewClicked() {
        if (GuidepostService.getGuidepostDevice() == null) {
            ToastUtils.makeText(getContext(), "蓝牙未扫描到道标，请到道标附近点击重试！", Toast.LENGTH_SHORT).show();
        } else {
            checkCheat();
        }


    }

    /**
     * A status other than 1 and any transport failure end in a toast only, and both callbacks
     * dismiss the progress dialog first.
     */
    private void checkCheat() {
        mCusProDialog.show();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("studentId", AppConfig.getUserInfo().getStudentId());
        jsonObject.put("schoolId", AppConfig.getUserInfo().getSchoolId());
        HttpInterfaceUtil.getInstance().checkCheat(jsonObject, new HttpInterfaceUtil.OnCheckCheatCallBack() {
            @Override
            public void onResponse(CheckCheat checkCheat) {
                mCusProDialog.dismiss();
                if (checkCheat.getStatus() == 1) {
                    checkDialog(checkCheat);
                } else {
                    ToastUtils.makeText(mContext, checkCheat.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(String message) {
                mCusProDialog.dismiss();
                ToastUtils.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Flag 1 makes the user confirm a warning before starting, and any other flag starts at once.
     * Both paths check needRun > 0 again before launching, taking 0 while no load has succeeded.
     */
    private void checkDialog(CheckCheat checkCheat) {
        if (checkCheat.getResult().getFlag()==1) {
            mCheckDialog = new HintDialog(mContext, "提示：", "您最近跑步记录有作弊嫌疑。请遵守诚信健康跑理念，不要代跑替跑。", "取消跑步", "继续跑步", new HintDialog.OnButtonClickListener() {
                @Override
                public void setOnCancel() {
                    mCheckDialog.dismiss();
                }

                @Override
                public void setOnSure() {
                    mCheckDialog.dismiss();
                    int distance = mHealth == null ? 0 : mHealth.getResult().getNeedRun();
                    if (distance >0) {
                        Intent intent = new Intent(getContext(), RunActivity.class);
                        intent.putExtra("distance",distance);
                        // Request code 22 is matched in onActivityResult to reload the counters
                        // after the run.
                        startActivityForResult(intent, 22);
                    } else {
                        showHint("健康跑信息出错", "您需要的跑步距离出错，请联系老师或工作人员");
                    }
                }
            });
            mCheckDialog.show();
        } else {
            int distance = mHealth == null ? 0 : mHealth.getResult().getNeedRun();
            if (distance >0) {
                Intent intent = new Intent(getContext(), RunActivity.class);
                intent.putExtra("distance",distance);
                startActivityForResult(intent, 22);
            } else {
                showHint("健康跑信息出错", "您需要的跑步距离出错，请联系老师或工作人员");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the run screen refreshes; any other result leaves the shown
        // values as they were.
        if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            mRefreshLayout.autoRefresh();
        }
    }
}
