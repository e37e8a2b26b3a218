/*
 * Shows the version and compile time and lets the user pick how distance is calculated. The choice
 * is written to AppConfig.calculate_type and to the "distance_type" preference. Four rows open
 * AgreementActivity with a "type" extra from 0 to 3. Five quick taps on the icon switch
 * AppConfig.transform_type between 1 and 2. The view fields are filled by
 * AboutHelpActivity_ViewBinding through ButterKnife.bind, so nothing may touch them before that
 * call.
 */
package ouc.run_exercise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.leaf.library.StatusBarUtil;

import ouc.run_exercise.R;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.utils.SharedPreferencesUtils;
import ouc.run_exercise.utils.ToastUtils;

// 关于帮助
public class AboutHelpActivity extends AppCompatActivity {

    ImageView mBack;
    RelativeLayout mLayAchievement;
    RelativeLayout mLayPrivacy;
    RelativeLayout mLayIntroduce;
    RelativeLayout mLayContactUs;
    TextView mVersionName,mCompileTime;

    RadioButton mLocation,mBlueTooth;
    RadioGroup mRadioGroup;

    private Intent mIntent; // 页面跳转

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_help);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        // One Intent is shared by all four rows, and each click overwrites its "type" extra just
        // before starting the activity.
        mIntent = new Intent(this, AgreementActivity.class);

        mVersionName.setText("版本号：1.0.6");
        mCompileTime.setText(R.string.compile_time);

        // The saved choice is applied before the listener is attached, so restoring it does not
        // write the preference again. A calculate_type of 1 checks Bluetooth, and any other value
        // checks location.
        if (AppConfig.calculate_type == 1){
            mBlueTooth.setChecked(true);
        }else {
            mLocation.setChecked(true);
        }

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id matching neither button changes nothing.
                switch (checkedId){
                    case R.id.blueTooth:

                        AppConfig.calculate_type = 1;
                        SharedPreferencesUtils.setParam(AboutHelpActivity.this,"distance_type",1);
                        break;
                    case R.id.location:

                        AppConfig.calculate_type = 2;
                        SharedPreferencesUtils.setParam(AboutHelpActivity.this,"distance_type",2);
                        break;
                }
            }
        });

        // 1.5 秒内连续点击图标 5 次，切换 Gps 转高德坐标的方式
        mIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interval is measured from the previous tap, not the first. For example, taps
                // at 0, 400, 800, 1200 and 1600 ms bring the count to 5 and toggle the mode. A gap
                // of 1500 ms or more resets the counter, and that tap is not counted.
                if (mTouchTime == 0){
                    mTouchTime = System.currentTimeMillis();
                    mTouchCount++;
                }else {
                    if (System.currentTimeMillis()-mTouchTime < 1500){
                        mTouchTime = System.currentTimeMillis();
                        mTouchCount++;
                        if (mTouchCount == 5){
                            mTouchTime = 0;
                            mTouchCount = 0;

                            // A transform_type of 1 becomes 2, and any other value becomes 1.
                            if (AppConfig.transform_type == 1){

                                AppConfig.transform_type = 2;
                                ToastUtils.makeText(AboutHelpActivity.this,"Gps转化高德坐标方式：Lat() + 0.000308, Lng() + 0.005757",Toast.LENGTH_SHORT).show();

                            }else {
                                AppConfig.transform_type = 1;
                                ToastUtils.makeText(AboutHelpActivity.this,"Gps转化高德坐标方式：api转换",Toast.LENGTH_SHORT).show();
                            }


                        }
                    }else {
                        mTouchTime = 0;
                        mTouchCount = 0;
                    }
                }
            }
        });

    }

    /**
     * Called by the binding for the back button and the four rows. The rows map to types 0 to 3 in
     * the order achievement, privacy, introduce, contact us.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lay_achievement:
                mIntent.putExtra("type", 0);
                startActivity(mIntent);
                break;
            case R.id.lay_privacy:
                mIntent.putExtra("type", 1);
                startActivity(mIntent);
                break;
            case R.id.lay_introduce:
                mIntent.putExtra("type", 2);
                startActivity(mIntent);
                break;
            case R.id.lay_contact_us:
                mIntent.putExtra("type", 3);
                startActivity(mIntent);
                break;
        }
    }

    /**
     * A value of 0 means no tap sequence is in progress. Both counters are reset after five taps
     * or after a slow tap.
     */
    private long mTouchTime;    // 触发时间
    private int mTouchCount;    // 触发次数
    ImageView mIcon;    // 图标

}
