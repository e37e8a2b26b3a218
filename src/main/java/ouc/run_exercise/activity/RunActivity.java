/*
 * Runs one timed track run: it counts down, starts a timer, adds up distance from guidepost
 * updates sent by broadcast, and uploads the result once the required distance is reached.
 * Distance comes from one of two sources, chosen by AppConfig.calculate_type: 1 compares the last
 * two devices reported by GuidepostService, and 2 snaps each reported location to the nearest
 * course point. Both paths share mDistance, minkm, isRun and the device list, and both end in
 * stopRun. The isRun flag gates the receiver, so updates only count between the end of the
 * countdown and the finish, timeout or confirmed exit.
 */
package ouc.run_exercise.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.leaf.library.StatusBarUtil;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ouc.run_exercise.R;
import ouc.run_exercise.dialog.CusProDialog;
import ouc.run_exercise.dialog.HintDialog;
import ouc.run_exercise.entity.CheckCheat;
import ouc.run_exercise.entity.GuidePoint;
import ouc.run_exercise.entity.Guidepost;
import ouc.run_exercise.entity.UpLoad;
import ouc.run_exercise.service.GuidepostDevice;
import ouc.run_exercise.service.GuidepostService;
import ouc.run_exercise.thread.TimeTimer;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.utils.CircleProgressBar;
import ouc.run_exercise.utils.CountTimer;
import ouc.run_exercise.utils.ToastUtils;
import ouc.run_exercise.utils.http.HttpInterfaceUtil;
import ouc.run_exercise.window.PointWindow;

public class RunActivity extends AppCompatActivity {

    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.cir_progress)
    CircleProgressBar mCirProgress;
    @BindView(R.id.lay_stop)
    FrameLayout mLayStop;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.lay_view)
    LinearLayout mLayView;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.rest)
    Button mRest;
    @BindView(R.id.again)
    Button mAgain;
    @BindView(R.id.point)
    TextView mPoint;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.log_point)
    ImageView mLogPoint;
    @BindView(R.id.speedAllocation)
    TextView mSpeedAllocation;
    @BindView(R.id.stop)
    ImageView mStop;
    private long mStartTime;
    private TimeTimer mTimeTimer;
    private long mEndTime;
    private Context mContext;
    private HintDialog mHintDialog;
    private HintDialog mUploadFailDialog;
    private HintDialog mCheckDialog;
    private CusProDialog mCusProDialog;
    private int countTime = 3;
    /**
     * Both actions arrive on the main thread and change the same counters the screen shows. Group
     * numbers are treated as a ring from 1 to 8. One step forward adds 0.05 km, and a skip of two
     * adds 0.1 km. A step back only plays the error sound and shows a warning. A repeat of the
     * same group adds nothing.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.ouc.now_post":
                    if (!isRun) return;
                    // Post mode. The device just reported by GuidepostService is compared with the
                    // one before it in mGuidepostDevices.
                    if (AppConfig.calculate_type == 1) {
                        mGuidepostDevices.add(GuidepostService.getGuidepostDevice());

                        // startRun always seeds the list with a start device, so after the add
                        // there are at least two entries and size() - 2 is never negative here.
                        GuidepostDevice lastDevice = mGuidepostDevices.get(mGuidepostDevices.size() - 1);
                        GuidepostDevice secondDevice = mGuidepostDevices.get(mGuidepostDevices.size() - 2);

                        int secondNo = secondDevice.getDevice().getGroupNo();
                        int lastNo = lastDevice.getDevice().getGroupNo();

                        // Groups 8, 1 and 7 need their own cases because the general rules below
                        // would look for 0 behind 1, or for 9 and 10 after 7 and 8. Here 8 to 7 is
                        // backwards, and 8 to 2 is a skip through 1.
                        if (secondNo == 8) {
                            if (lastNo == 7) {
                                mSoundPool.play(mErrorSoundId, 1F, 1F, 999, 0, 1f);
                                ToastUtils.makeText(mContext, "方向错误，请按跑道逆时针跑步！", Toast.LENGTH_SHORT).show();//逆时针
                            } else if (lastNo == 2) {
                                // Each increment is rounded at once, so the 0.05 steps stay on two
                                // decimals. For example, 0.15 + 0.05 gives 0.2.
                                mDistance += 0.1;
                                mDistance = getDouble(mDistance);
                                // Pace in minutes per km, from elapsed milliseconds. For example,
                                // 90000 ms at 0.25 km gives 1.5 / 0.25 = 6.0. mDistance is at
                                // least 0.05 here, so the division never hits zero.
                                minkm = mTimeTimer.getElapsedTime() / 60000.0 / mDistance;
                                minkm = getDouble(minkm);
                                mSpeedAllocation.setText(String.valueOf(minkm));
                                // The screen shows whole metres. For example, 0.25 km shows as
                                // 250.
                                mTvDistance.setText(String.valueOf((int) (mDistance * 1000)));
                                // mNeedDistance is in metres. With 400 required, the run stops
                                // when the total reaches 0.4, because 400 >= 400.
                                if (mDistance * 1000 >= mNeedDistance) {//提交
                                    stopRun();
                                }
                            } else if (lastNo != 8) {
                                mDistance += 0.05;
                                mDistance = getDouble(mDistance);
                                minkm = mTimeTimer.getElapsedTime() / 60000.0 / mDistance;
                                minkm = getDouble(minkm);
                                mSpeedAllocation.setText(String.valueOf(minkm));
                                mTvDistance.setText(String.valueOf((int) (mDistance * 1000)));
                                if (mDistance * 1000 >= mNeedDistance) {//提交
                                    stopRun();
                                }
                            }
                        } else if (secondNo == 1) {
                            if (lastNo == 8) {
                                mSoundPool.play(mErrorSoundId, 1F, 1F, 999, 0, 1f);
                                ToastUtils.makeText(mContext, "方向错误，请按跑道逆时针跑步！", Toast.LENGTH_SHORT).show();//逆时针
                            } else if (lastNo == 3) {
                                mDistance += 0.1;
                                mDistance = getDouble(mDistance);
                                minkm = mTimeTimer.getElapsedTime() / 60000.0 / mDistance;
                                minkm = getDouble(minkm);
                                mSpeedAllocation.setText(String.valueOf(minkm));
                                mTvDistance.setText(String.valueOf((int) (mDistance * 1000)));
                                if (mDistance * 1000 >= mNeedDistance) {//提交
                                    stopRun();
                                }
                            } else if (lastNo != 1) {
                                mDistance += 0.05;
                                mDistance = getDouble(mDistance);
                                minkm = mTimeTimer.getElapsedTime() / 60000.0 / mDistance;
                                minkm = getDouble(minkm);
                                mSpeedAllocation.setText(String.valueOf(minkm));
                                mTvDistance.setText(String.valueOf((int) (mDistance * 1000)));
                                if (mDistance * 1000 >= mNeedDistance) {//提交
                                    stopRun();
                                }
                            }
                        } else if (secondNo == 7) {
                            if (lastNo == 6) {
                                mSoundPool.play(mErrorSoundId, 1F, 1F, 999, 0, 1f);
                                ToastUtils.makeText(mContext, "方向错误，请按跑道逆时针跑步！", Toast.LENGTH_SHORT).show();//逆时针
                            } else if (lastNo == 1) {
                                mDistance += 0.1;
                                mDistance = getDouble(mDistance);
                                minkm = mTimeTimer.getElapsedTime() / 60000.0 / mDistance;
                                minkm = getDouble(minkm);
                                mSpeedAllocation.setText(String.valueOf(minkm));
                                mTvDistance.setText(String.valueOf((int) (mDistance * 1000)));
                                if (mDistance * 1000 >= mNeedDistance) {//提交
                                    stopRun();
                                }
                            } else if (lastNo != 7) {
                                mDistance += 0.05;
                                mDistance = getDouble(mDistance);
                                minkm = mTimeTimer.getElapsedTime() / 60000.0 / mDistance;
                                minkm = getDouble(minkm);
                                mSpeedAllocation.setText(String.valueOf(minkm));
                                mTvDistance.setText(String.valueOf((int) (mDistance * 1000)));
                                if (mDistance * 1000 >= mNeedDistance) {//提交
                                    stopRun();
                                }
                            }
                        } else if (lastNo == secondNo - 1) {//回到了上一个桩点
                            mSoundPool.play(mErrorSoundId, 1F, 1F, 999, 0, 1f);
                            ToastUtils.makeText(mContext, "方向错误，请按跑道逆时针跑步！", Toast.LENGTH_SHORT).show();//逆时针
                        } else if (lastNo == secondNo + 2) {//跳桩
                            mDistance += 0.1;
                            mDistance = getDouble(mDistance);
                            minkm = mTimeTimer.getElapsedTime() / 60000.0 / mDistance;
                            minkm = getDouble(minkm);
                            mSpeedAllocation.setText(String.valueOf(minkm));
                            mTvDistance.setText(String.valueOf((int) (mDistance * 1000)));
                            if (mDistance * 1000 >= mNeedDistance) {//提交
                                stopRun();
                            }
                        } else if (lastNo != secondNo) {
                            mDistance += 0.05;
                            mDistance = getDouble(mDistance);
                            minkm = mTimeTimer.getElapsedTime() / 60000.0 / mDistance;
                            minkm = getDouble(minkm);
                            mSpeedAllocation.setText(String.valueOf(minkm));
                            mTvDistance.setText(String.valueOf((int) (mDistance * 1000)));
                            if (mDistance * 1000 >= mNeedDistance) {//提交
                                stopRun();
                            }
                        }

                    }
                    break;
                case "com.ouc.now_location":
                    if (!isRun) return;
                    // Location mode. Coordinates arrive as extras, and if either one is missing it
                    // reads as 0.
                    if (AppConfig.calculate_type == 2) {
                        double lng = intent.getDoubleExtra("longitude", 0);
                        double lat = intent.getDoubleExtra("latitude", 0);
                        mPoint.setText("longitude:" + lng + "   latitude:" + lat);

                        // DPoint takes latitude first. The mPoint text above is hidden in
                        // onCreate, so it only shows the raw values when that view is made
                        // visible.
                        DPoint dPoint = new DPoint(lat, lng);
                        // Only fixes within 15 m of a course point count. Fixes farther away
                        // change nothing, not even last.
                        int[] result = checkPosition(dPoint);
                        if (result[0] == 1) {
                            //此次有效
                            GuidePoint now = mGuidePoints.get(result[1]);
                            // A device is still appended here so that the point log button in
                            // onViewClicked finds a non-empty list.
                            GuidepostDevice device = GuidepostService.getGuidepostDevice();
                            mGuidepostDevices.add(device);//添加device
                            // Unlike post mode, the comparison is against last, the previous
                            // accepted course point. last is moved forward before the branches
                            // run, so a wrong-direction point still becomes the new reference.
                            int lastNo = last.getGroupNo();
                            int nowNo = now.getGroupNo();
                            last = now;
                            // mGuidePointList keeps every accepted point in order, repeats
                            // included, for PointWindow.
                            mGuidePointList.add(last);
                            // Same wrap-around rules as in post mode: 8, 1 and 7 are special
                            // cases, and 8 to 2, 1 to 3 and 7 to 1 count as skips.
                            if (lastNo == 8) {
                                if (nowNo == 7) {
                                    mSoundPool.play(mErrorSoundId, 1F, 1F, 999, 0, 1f);
                                    ToastUtils.makeText(mContext, "方向错误，请按跑道逆时针跑步！", Toast.LENGTH_SHORT).show();//逆时针
                                } else if (nowNo == 2) {
                                    mDistance += 0.1;
                                    mDistance = getDouble(mDistance);
                                    minkm = mTimeTimer.getElapsedTime() / 60000.0 / mDistance;
                                    minkm = getDouble(minkm);
                                    mSpeedAllocation.setText(String.valueOf(minkm));
                                    mTvDistance.setText(String.valueOf((int) (mDistance * 1000)));
                                    if (mDistance * 1000 >= mNeedDistance) {//提交
                                        stopRun();
                                    }
                                } else if (nowNo != 8) {
                                    mDistance += 0.05;
                                    mDistance = getDouble(mDistance);
                                    minkm = mTimeTimer.getElapsedTime() / 60000.0 / mDistance;
                                    minkm = getDouble(minkm);
                                    mSpeedAllocation.setText(String.valueOf(minkm));
                                    mTvDistance.setText(String.valueOf((int) (mDistance * 1000)));
                                    if (mDistance * 1000 >= mNeedDistance) {//提交
                                        stopRun();
                                    }
                                }
                            } else if (lastNo == 1) {
                                if (nowNo == 8) {
                                    mSoundPool.play(mErrorSoundId, 1F, 1F, 999, 0, 1f);
                                    ToastUtils.makeText(mContext, "方向错误，请按跑道逆时针跑步！", Toast.LENGTH_SHORT).show();//逆时针
                                } else if (nowNo == 3) {
                                    mDistance += 0.1;
                                    mDistance = getDouble(mDistance);
                                    minkm = mTimeTimer.getElapsedTime() / 60000.0 / mDistance;
                                    minkm = getDouble(minkm);
                                    mSpeedAllocation.setText(String.valueOf(minkm));
                                    mTvDistance.setText(String.valueOf((int) (mDistance * 1000)));
                                    if (mDistance * 1000 >= mNeedDistance) {//提交
                                        stopRun();
                                    }
                                } else if (nowNo != 1) {
                                    mDistance += 0.05;
                                    mDistance = getDouble(mDistance);
                                    minkm = mTimeTimer.getElapsedTime() / 60000.0 / mDistance;
                                    minkm = getDouble(minkm);
                                    mSpeedAllocation.setText(String.valueOf(minkm));
                                    mTvDistance.setText(String.valueOf((int) (mDistance * 1000)));
                                    if (mDistance * 1000 >= mNeedDistance) {//提交
                                        stopRun();
                                    }
                                }

                            } else if (lastNo == 7) {
                                if (nowNo == 6) {
                                    mSoundPool.play(mErrorSoundId, 1F, 1F, 999, 0, 1f);
                                    ToastUtils.makeText(mContext, "方向错误，请按跑道逆时针跑步！", Toast.LENGTH_SHORT).show();//逆时针
                                } else if (nowNo == 1) {
                                    mDistance += 0.1;
                                    mDistance = getDouble(mDistance);
                                    minkm = mTimeTimer.getElapsedTime() / 60000.0 / mDistance;
                                    minkm = getDouble(minkm);
                                    mSpeedAllocation.setText(String.valueOf(minkm));
                                    mTvDistance.setText(String.valueOf((int) (mDistance * 1000)));
                                    if (mDistance * 1000 >= mNeedDistance) {//提交
                                        stopRun();
                                    }
                                } else if (nowNo != 7) {
                                    mDistance += 0.05;
                                    mDistance = getDouble(mDistance);
                                    minkm = mTimeTimer.getElapsedTime() / 60000.0 / mDistance;
                                    minkm = getDouble(minkm);
                                    mSpeedAllocation.setText(String.valueOf(minkm));
                                    mTvDistance.setText(String.valueOf((int) (mDistance * 1000)));
                                    if (mDistance * 1000 >= mNeedDistance) {//提交
                                        stopRun();
                                    }
                                }

                            } else if (nowNo == lastNo - 1) {//回到了上一个桩点
                                mSoundPool.play(mErrorSoundId, 1F, 1F, 999, 0, 1f);
                                ToastUtils.makeText(mContext, "方向错误，请按跑道逆时针跑步！", Toast.LENGTH_SHORT).show();//逆时针
                            } else if (nowNo == lastNo + 2) {//跳桩
                                mDistance += 0.1;
                                mDistance = getDouble(mDistance);
                                minkm = mTimeTimer.getElapsedTime() / 60000.0 / mDistance;
                                minkm = getDouble(minkm);
                                mSpeedAllocation.setText(String.valueOf(minkm));
                                mTvDistance.setText(String.valueOf((int) (mDistance * 1000)));
                                if (mDistance * 1000 >= mNeedDistance) {//提交
                                    stopRun();
                                }
                            } else if (nowNo != lastNo) {
                                mDistance += 0.05;
                                mDistance = getDouble(mDistance);
                                minkm = mTimeTimer.getElapsedTime() / 60000.0 / mDistance;
                                minkm = getDouble(minkm);
                                mSpeedAllocation.setText(String.valueOf(minkm));
                                mTvDistance.setText(String.valueOf((int) (mDistance * 1000)));
                                if (mDistance * 1000 >= mNeedDistance) {//提交
                                    stopRun();
                                }

                            }
                        }
                    }
                    break;
            }
        }
    };
    private int mErrorSoundId;
    private SoundPool mSoundPool;
    private double mDistance;
    private int mNeedDistance;
    /**
     * Devices reported during the run, starting with the one seeded by startRun.
     */
    private List<GuidepostDevice> mGuidepostDevices = new ArrayList<>();//桩点list
    /**
     * The fixed course points built in onCreate, which checkPosition searches.
     */
    private List<GuidePoint> mGuidePoints = new ArrayList<>();//桩点
    /**
     * The sequence of points passed in this run, starting with the start device's point.
     */
    private List<GuidePoint> mGuidePointList = new ArrayList<>();//桩点
    private int mType;
    /**
     * Current pace in minutes per km, rounded to two decimals.
     */
    private double minkm;
    /**
     * The last accepted point in location mode, and the reference for the next direction check.
     */
    private GuidePoint last;

    /**
     * Scans every course point for the smallest straight-line distance in metres. Because the
     * comparison is strict, the first of two equally near points wins. It returns {1, index} when
     * the nearest point is within 15 m, otherwise {0, 0}. An empty course list leaves minDistance
     * at 10000 and so returns invalid.
     */
    private int[] checkPosition(DPoint dPoint) {
        int count = 0;
        int index = 0;
        int[] result = new int[2];
        double minDistance = 10000;
        for (GuidePoint guidePoint : mGuidePoints) {
            double meter = CoordinateConverter.calculateLineDistance(guidePoint.getDPoint(), dPoint);
            if (meter < minDistance) {
                index = count;
                minDistance = meter;
            }
            count++;
        }
        if (minDistance <= 15) {
            //有效
            result[0] = 1;
            result[1] = index;
        }
        return result;
    }

    /**
     * Set only when the countdown in startGif finishes, and cleared on finish, timeout or
     * confirmed exit. The receiver ignores every broadcast while it is false.
     */
    private boolean isRun = false;

    /**
     * Rounds to two decimal places by formatting and parsing back. For example, a pace of 4.666
     * becomes "4.67" and then 4.67. A fresh NumberFormat is built on each call.
     */
    private double getDouble(double distance) {
        // 固定小数点、不分组，Double.valueOf 才能读回
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setGroupingUsed(false);
        //保留小数时四舍五入，累加的浮点误差（如 0.15000000000000002）不再多进一位
        format.setRoundingMode(RoundingMode.HALF_UP);
        //小数点后最多保留两位
        format.setMaximumFractionDigits(2);
        //小数点后最少保留两位
        format.setMinimumFractionDigits(2);
        //format的类型是String类型，需要再次转换
        return Double.valueOf(format.format(distance));
    }

    /**
     * Receives TimeTimer.TIME_TICK messages whose obj is the text for the elapsed time. Each tick
     * updates the clock and runs the one-hour check.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TimeTimer.TIME_TICK) {
                String time = msg.obj.toString();
                mTime.setText(time);
                checkTime();
            }
        }
    };

    /**
     * mEndTime is refreshed on every tick, so the upload reports the time of the last tick as the
     * end of the run. After more than 3600000 ms (one hour) the run is stopped without uploading,
     * and both dialog buttons close the screen.
     */
    private void checkTime() {
        mEndTime = System.currentTimeMillis();
        if (mEndTime - mStartTime > 3600000) {
            //超时
            mTimeTimer.stopTimer();
            mTimeTimer.interrupt();
            isRun = false;

            mCirProgress.setProgress(0);
            mCirProgress.setVisibility(View.GONE);
            mLayStop.setVisibility(View.GONE);
            mView.setVisibility(View.VISIBLE);
            mRest.setVisibility(View.VISIBLE);
            mTvState.setText("超时");
            mHintDialog = new HintDialog(mContext, "提示：", "已超时限，成绩无效！", false, new HintDialog.OnButtonClickListener() {
                @Override
                public void setOnCancel() {
                    mHintDialog.dismiss();
                    finish();
                }

                @Override
                public void setOnSure() {
                    mHintDialog.dismiss();
                    finish();
                }
            });
            mHintDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run);
        // Keeps the screen on for the whole run.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        mContext = this;
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setLightMode(this);
        mPoint.setVisibility(View.GONE);
        mCusProDialog = new CusProDialog(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ouc.now_post");//桩点更新
        filter.addAction("com.ouc.now_location");//位置更新
        // Only senders holding this app's signature permission, i.e. its own services, reach it.
        registerReceiver(mBroadcastReceiver, filter, "ouc.run_exercise.permission.RUN_UPDATE", null);


        // Course points come from the guidepost list in AppConfig. Type 1 converts GPS coordinates
        // with the AMap converter; any other type adds a fixed offset to the raw latitude and
        // longitude.
        for (Guidepost.ResultBean resultBean : AppConfig.getGuidepost().getResult()) {
            DPoint point;
            if (AppConfig.transform_type == 1) {
                point = makeGpsToLatLng(Double.valueOf(resultBean.getLat()), Double.valueOf(resultBean.getLng()));
            } else {
                point = new DPoint(Double.valueOf(resultBean.getLat())+0.000308, Double.valueOf(resultBean.getLng())+0.005757);
            }
            GuidePoint guidePoint = new GuidePoint(resultBean.getGroupNo(), resultBean.getDaobiaoBh(), point);
            mGuidePoints.add(guidePoint);
        }

        // Stop needs a three-second hold. ACTION_DOWN starts mDownTimer, and ACTION_UP before it
        // finishes cancels it and resets the ring. countTime becomes 0 only after exit is
        // confirmed, and from then on a release leaves the finished screen alone.
        mStop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        countTime = 3;
                        mCirProgress.setVisibility(View.VISIBLE);
                        mDownTimer.start();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (countTime == 0) {
                            return true;
                        }
                        mDownTimer.cancel();
                        mCirProgress.setProgress(0);
                        mCirProgress.setVisibility(View.GONE);
                        countTime = 3;
                        break;
                }
                return true;
            }
        });

        // The pool plays at most one stream. The error clip is loaded once, and its id is used for
        // every wrong-direction warning.
        mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        mErrorSoundId = mSoundPool.load(getApplicationContext(), R.raw.error, 1);


        // The required distance is in metres and must be positive, otherwise the screen closes at
        // once. The type defaults to 1 and is sent with the upload; it also decides whether the
        // Again button appears.
        mNeedDistance = getIntent().getIntExtra("distance", 0);
        mType = getIntent().getIntExtra("type", 1);

        if (mNeedDistance <= 0) {
            ToastUtils.makeText(mContext, "跑步参数错误！", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            startRun();
        }

    }

    /*
    * GPS经纬度转换成高德经纬度
    * @param lat 纬度
    * @param lng 经度
    * */
    public DPoint makeGpsToLatLng(Double lat, Double lng) {
        CoordinateConverter converter = new CoordinateConverter(this);
        // CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
        try {
            converter.coord(new DPoint(lat, lng));
            return converter.convert();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shows the countdown overlay. Only when CountTimer finishes does it create the TimeTimer,
     * record mStartTime and set isRun. A new TimeTimer is built for each run, which the Again
     * button relies on, since a thread cannot be started twice.
     */
    private void startGif() {
        mLayView.setVisibility(View.VISIBLE);
        new CountTimer(mText) {
            @Override
            public void onFinish() {
                super.onFinish();
                mLayView.setVisibility(View.GONE);
                mTimeTimer = new TimeTimer(mHandler);
                mStartTime = System.currentTimeMillis();
                mTimeTimer.setBeginTime(mStartTime);
                mTimeTimer.start();
                isRun = true;
            }
        }.start();


    }

    /**
     * Resets the counters and views, then seeds both lists with the device GuidepostService
     * reports now. That device is the first predecessor for post mode, and last for location mode;
     * its point is built straight from its lat and lng strings. startRun must run before any
     * broadcast is counted, which the countdown in startGif ensures.
     */
    private void startRun() {
        mCirProgress.setProgress(0);
        mCirProgress.setVisibility(View.GONE);
        mLayView.setVisibility(View.VISIBLE);
        mLayStop.setVisibility(View.VISIBLE);
        mView.setVisibility(View.GONE);
        mAgain.setVisibility(View.GONE);
        mRest.setVisibility(View.GONE);
        mDistance = 0;
        mTvDistance.setText(String.valueOf((int) (mDistance * 1000)));
        minkm = 0;
        mSpeedAllocation.setText(String.valueOf(minkm));
        mTvState.setText("跑步中");

        mGuidepostDevices.clear();
        mGuidePointList.clear();
        GuidepostDevice startDevice = GuidepostService.getGuidepostDevice();
        mGuidepostDevices.add(startDevice);

        Guidepost.ResultBean device = startDevice.getDevice();
        last = new GuidePoint(device.getGroupNo(), device.getDaobiaoBh(), new DPoint(Double.valueOf(device.getLat()), Double.valueOf(device.getLng())));
        mGuidePointList.add(last);

        startGif();

    }

    private void stopRun() {
        // Later broadcasts no longer count or upload again; a failed upload is retried from its dialog.
        isRun = false;
        upload();

    }

    /**
     * mCusProDialog blocks the screen until a callback dismisses it. Only times, ids and type are
     * sent; start and end come from mStartTime and the last tick's mEndTime.
     */
    private void upload() {
        mCusProDialog.show();
        //提交
        String startDate = AppConfig.longToFormatDate(mStartTime);
        String endDate = AppConfig.longToFormatDate(mEndTime);

        JSONObject object = new JSONObject();
        object.put("studentId", AppConfig.getUserInfo().getStudentId());
        object.put("type", mType);
        object.put("dateStartStr", startDate);
        object.put("dateEndStr", endDate);
        object.put("schoolId", AppConfig.getUserInfo().getSchoolId());
        object.put("phoneType", AppConfig.phoneType);
        object.put("version", 6);
        object.put("versionName", "1.0.6");
        HttpInterfaceUtil.getInstance().upload(object, new HttpInterfaceUtil.OnUploadRunCallBack() {
            @Override
            public void onResponse(UpLoad upLoad) {
                mCusProDialog.dismiss();

                // The timer is stopped only after the server answers, so the clock keeps running
                // while the upload is pending or after a failure.
                mTimeTimer.stopTimer();
                mTimeTimer.interrupt();
                isRun = false;

                mCirProgress.setProgress(0);
                mCirProgress.setVisibility(View.GONE);
                mLayStop.setVisibility(View.GONE);
                mView.setVisibility(View.VISIBLE);
                // Type 2 runs do not offer Again.
                if (mType != 2) {
                    mAgain.setVisibility(View.VISIBLE);
                }
                mRest.setVisibility(View.VISIBLE);
                mTvState.setText("已完成");

                // A reply whose status is not 1 gets the same retry dialog as a network failure.
                if (upLoad.getStatus() != 1) {
                    showHint();
                }
            }

            @Override
            public void onFailure(String message) {
                mCusProDialog.dismiss();
                //显示提示框
                showHint();
            }
        });
    }

    /**
     * The message lists student id, time span and required distance so the run can be reported by
     * hand. Cancel closes the screen, and the other button calls upload again with the same times.
     */
    private void showHint() {
        mUploadFailDialog = new HintDialog(mContext, "温馨提示", "请选择重新上传或将截屏内容发送到support@runapp.example\n学号：" + AppConfig.getUserInfo().getStudentId() + "\n时间段：" + AppConfig.longToFormatDate(mStartTime) + "～" + AppConfig.longToFormatDate(mEndTime) + "\n距离：" + mNeedDistance, "取消", "重新上传", new HintDialog.OnButtonClickListener() {
            @Override
            public void setOnCancel() {
                mUploadFailDialog.dismiss();
                finish();
            }

            @Override
            public void setOnSure() {
                mUploadFailDialog.dismiss();
                upload();
            }
        });
        mUploadFailDialog.show();
    }

    /**
     * Back is ignored, so the screen can only be left through its own buttons and dialogs.
     */
    @Override
    public void onBackPressed() {
    }

    @OnClick({R.id.log_point, R.id.again, R.id.rest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The point log opens only when at least one device has been recorded, and it shows
            // mGuidePointList.
            case R.id.log_point:
                if (mGuidepostDevices.size() > 0) {
                    PointWindow window = new PointWindow();
                    window.show(mContext, mLogPoint, mGuidePointList);
                }
                break;
            // Again first asks the server via checkCheat before startRun is called.
            case R.id.again:
                checkCheat();//重新跑步
                break;
            case R.id.rest:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * A status other than 1 shows the server's message and does not start a run. Status 1 goes on
     * to checkDialog.
     */
    private void checkCheat() {
        mCusProDialog.show();
        JSONObject object = new JSONObject();
        object.put("studentId", AppConfig.getUserInfo().getStudentId());
        object.put("schoolId", AppConfig.getUserInfo().getSchoolId());
        HttpInterfaceUtil.getInstance().checkCheat(object, new HttpInterfaceUtil.OnCheckCheatCallBack() {
            @Override
            public void onResponse(CheckCheat checkCheat) {
                mCusProDialog.dismiss();
                if (checkCheat.getStatus() != 1) {
                    ToastUtils.makeText(mContext, checkCheat.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    checkDialog(checkCheat);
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
     * A flag of 1 shows a warning whose buttons either leave with RESULT_OK or start the run
     * anyway. Any other flag starts the run directly.
     */
    private void checkDialog(CheckCheat checkCheat) {
        if (checkCheat.getResult().getFlag() == 1) {
            //显示提示框
            mCheckDialog = new HintDialog(mContext, "提示：", "您最近跑步记录有作弊嫌疑。请遵守诚信健康跑理念，不要代跑替跑。", "取消跑步", "继续跑步", new HintDialog.OnButtonClickListener() {
                @Override
                public void setOnCancel() {
                    mCheckDialog.dismiss();
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void setOnSure() {
                    mCheckDialog.dismiss();
                    startRun();
                }
            });
            mCheckDialog.show();
        } else {
            startRun();
        }
    }

    /**
     * Counts 3000 ms in 10 ms ticks. The progress value is the time held so far, from 0 to 3000.
     * For example, 1200 ms left gives a progress of 1800.
     */
    private CountDownTimer mDownTimer = new CountDownTimer(3000, 10) {
        @Override
        public void onTick(long millisUntilFinished) {
            mCirProgress.setProgress((int) (3000 - millisUntilFinished));
        }

        @Override
        public void onFinish() {
            //显示提示框
            mHintDialog = new HintDialog(mContext, "提示：", "退出后成绩不保存，是否确认？", new HintDialog.OnButtonClickListener() {
                @Override
                public void setOnCancel() {
                    mHintDialog.dismiss();

                }

                @Override
                public void setOnSure() {
                    mHintDialog.dismiss();

                    countTime = 0;
                    mCirProgress.setProgress(0);
                    mCirProgress.setVisibility(View.GONE);

                    mTimeTimer.stopTimer();
                    mTimeTimer.interrupt();
                    isRun = false;

                    mLayStop.setVisibility(View.GONE);
                    mView.setVisibility(View.VISIBLE);
                    mAgain.setVisibility(View.VISIBLE);
                    mRest.setVisibility(View.VISIBLE);
                    mTvState.setText("已完成");
                }
            });
            mHintDialog.show();
        }
    };

    /**
     * The receiver registered in onCreate is removed here, and the sound pool is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
        mSoundPool.release();
    }
}
