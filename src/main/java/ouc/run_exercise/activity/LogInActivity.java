/*
 * Handles sign-in. The user must tick the agreement box, then enter a number and password. The
 * password is hashed and posted through HttpInterfaceUtil.login, with a progress dialog shown
 * until the callback arrives. On status 1 the user info and preferences are saved, MainActivity is
 * started and RunApplication.exitOrder is called. The agreement links open AgreementActivity with
 * type 0 or 1, and "forget password" opens VerifyActivity.
 */
package ouc.run_exercise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.leaf.library.StatusBarUtil;

import ouc.run_exercise.R;
import ouc.run_exercise.application.RunApplication;
import ouc.run_exercise.dialog.CusProDialog;
import ouc.run_exercise.entity.RePwd;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.utils.SharedPreferencesUtils;
import ouc.run_exercise.utils.ToastUtils;
import ouc.run_exercise.utils.http.HttpInterfaceUtil;

// 登陆
public class LogInActivity extends AppCompatActivity {


    ImageView mBack;
    EditText mEtNum;
    EditText mEtPower;
    ImageView mLogin;
    TextView mForgetPw;

    ImageView mIvCheck;
    TextView mTvCheck;
    TextView mTvUserAgreement;
    TextView mTvPrivacy;

    /**
     * Replaced in onCreate by an AgreementActivity intent. After a successful login it is
     * re-targeted to MainActivity with setClass.
     */
    private Intent mIntent = new Intent();
    /**
     * Only check() changes this flag, and login() refuses to send anything while it is false.
     */
    private Boolean isCheck = false;

    private CusProDialog mCusProDialog;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);
        ButterKnife.bind(this);
        mContext = this;
        // Registers this activity with the application object before exitOrder is called on
        // success.
        RunApplication.getInstance().add(this);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);

        // Created once and reused. Both callback branches dismiss it.
        mCusProDialog = new CusProDialog(this);
        mIntent = new Intent(this, AgreementActivity.class);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Tapping either the image or its label toggles the same flag.
            case R.id.iv_check:
            case R.id.tv_check:
                check();
                break;
            case R.id.tv_user_agreement:
                mIntent.putExtra("type", 0);
                startActivity(mIntent);
                break;
            case R.id.tv_privacy:
                mIntent.putExtra("type", 1);
                startActivity(mIntent);
                break;
            case R.id.forget_pw:
                verify();
                break;
            case R.id.login:
                login();
                break;
        }
    }

    /**
     * The flag starts false. The first tap sets it true and shows the checked image, and the next
     * tap restores the unchecked one.
     */
    private void check() {
        if (isCheck) {
            isCheck = false;
            mIvCheck.setImageResource(R.mipmap.bga_pp_ic_cb_normal);
        } else {
            isCheck = true;
            mIvCheck.setImageResource(R.mipmap.checked);
        }
    }

    /**
     * Uses a fresh Intent with type 1 rather than the shared one.
     */
    private void verify() {
        Intent intent = new Intent(this, VerifyActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    private void login() {
        if (!isCheck) {
            ToastUtils.makeText(this, "请先阅读并勾选《用户协议》《隐私政策》！", Toast.LENGTH_SHORT).show();
        } else {
            final String number = mEtNum.getText().toString().trim();
            final String password = mEtPower.getText().toString().trim();
            // Input is trimmed first, so a field holding only spaces counts as empty.
            if ("".equals(number) || "".equals(password)) {
                ToastUtils.makeText(this, "请完善内容！", Toast.LENGTH_SHORT).show();
            } else {
                mCusProDialog.show();

                JSONObject jsonObject = new JSONObject();
                // AppConfig.MD5 is applied to its own output, so only the double hash is sent,
                // under key "p", with the number under key "n".
                final String pwd = AppConfig.MD5(AppConfig.MD5(password));
                jsonObject.put("n", number);
                jsonObject.put("p", pwd);
                HttpInterfaceUtil.getInstance().login(jsonObject, new HttpInterfaceUtil.OnRePwdCallBack() {
                    @Override
                    public void onResponse(RePwd rePwd) {
                        mCusProDialog.dismiss();
                        // Any status other than 1 shows the server's message and keeps the user on
                        // this screen.
                        if (rePwd.getStatus() != 1) {
                            ToastUtils.makeText(mContext, rePwd.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            // The user info and the "isEnter" and "userId" preferences are written
                            // before MainActivity starts, so they are already stored when it
                            // opens.
                            AppConfig.setUserInfo(rePwd.getResult());
                            mIntent.setClass(LogInActivity.this, MainActivity.class);
                            SharedPreferencesUtils.setParam(mContext, "isEnter", true);
                            SharedPreferencesUtils.setParam(mContext, "userId",rePwd.getResult().getStudentId());
                            startActivity(mIntent);
                            RunApplication.getInstance().exitOrder();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On a transport failure the dialog is closed and the error text is shown.
                        mCusProDialog.dismiss();
                        ToastUtils.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }
}
