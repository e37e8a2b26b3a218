/*
 * Lets a user set a password for a student account, or change it when started with type 1, and
 * then signs the user in. onCreate reads the studentId and type extras and adjusts the screen.
 * onViewClicked sends taps to finish, to the agreement screen or to bindPw. bindPw checks the two
 * entries and sends the password, passed twice through AppConfig.MD5, through
 * HttpInterfaceUtil.rePwd. On success it stores the returned user data and the sign-in flags in
 * shared preferences and opens MainActivity through the same mIntent that the agreement links use.
 */
package ouc.run_exercise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

/**
 * @description: 注册密码页面
 * @path: ouc.run_exercise.activity
 */
public class RegisterActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.et_pw1)
    EditText mEtPw1;
    @BindView(R.id.et_pw2)
    EditText mEtPw2;
    @BindView(R.id.register)
    ImageView mRegister;
    @BindView(R.id.tv_user_agreement)
    TextView mTvUserAgreement;
    @BindView(R.id.tv_privacy)
    TextView mTvPrivacy;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.lay_agreement)
    LinearLayout mLayAgreement;
    private Context mContext;
    /**
     * Student id from the caller's studentId extra, which VerifyActivity fills from its verify
     * response; it is sent unchanged as studentId in the request.
     */
    private String mStudentId;
    /**
     * Empty placeholder only; onCreate replaces it with an Intent aimed at AgreementActivity
     * before any click can use it.
     */
    private Intent mIntent = new Intent();
    private CusProDialog mCusProDialog;
    /**
     * Screen mode from the type extra, defaulting to 0; only the value 1 changes the layout, in
     * onCreate.
     */
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        mContext = this;
        // Binding must follow setContentView, because the binding searches the window's decor
        // view, which holds the views only once the layout is set.
        ButterKnife.bind(this);
        RunApplication.getInstance().add(this);

        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);

        mStudentId = getIntent().getStringExtra("studentId");
        mType = getIntent().getIntExtra("type", 0);

        mCusProDialog = new CusProDialog(this);
        // In mode 1 the title is replaced, the agreement links are hidden so they cannot be
        // tapped, and the button image is swapped; other modes keep the layout's defaults.
        if (mType == 1) {
            mTitle.setText("修改密码");
            mLayAgreement.setVisibility(View.GONE);
            mRegister.setImageResource(R.mipmap.alter_icon);
        }

        // This one Intent object serves both agreement links and, after a successful request, the
        // MainActivity launch, which retargets it with setClass.
        mIntent = new Intent(this, AgreementActivity.class);
    }

    @OnClick({R.id.back, R.id.register, R.id.tv_privacy, R.id.tv_user_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.register:
                bindPw();
                break;
            case R.id.tv_privacy:
                // The privacy link sends type 1 and the user-agreement link sends type 0 under the
                // same extra key, so each tap overwrites the value left by the previous one.
                mIntent.putExtra("type", 1);
                startActivity(mIntent);
                break;
            case R.id.tv_user_agreement:
                mIntent.putExtra("type", 0);
                startActivity(mIntent);
                break;
        }
    }

    private void bindPw() {
        // Both entries are trimmed, so an entry of only spaces counts as empty and leading or
        // trailing spaces never become part of the password.
        String pw1 = mEtPw1.getText().toString().trim();
        String pw2 = mEtPw2.getText().toString().trim();
        if ("".equals(pw1) || "".equals(pw2)) {
            ToastUtils.makeText(this, "请完善内容！", Toast.LENGTH_SHORT).show();
        } else {
            // The mismatch check runs before the length check: "12345" against "12346" reports the
            // mismatch, while "12345" typed twice reaches the length check and is rejected because
            // 5 < 6.
            if (!pw2.equals(pw1)) {
                ToastUtils.makeText(this, "前后密码不一致！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (pw1.length() < 6) {
                ToastUtils.makeText(this, "请输入6位及以上密码！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The progress dialog stays up until the request returns; both callbacks dismiss it
            // first, whatever the outcome.
            mCusProDialog.show();
            JSONObject jsonObject = new JSONObject();
            // The digest replaces pw1 and fills both p and checkP, because the two entries were
            // already confirmed equal.
            pw1 = AppConfig.MD5(AppConfig.MD5(pw1));
            jsonObject.put("studentId", mStudentId);
            jsonObject.put("p", pw1);
            jsonObject.put("checkP", pw1);
            HttpInterfaceUtil.getInstance().rePwd(jsonObject, new HttpInterfaceUtil.OnRePwdCallBack() {
                @Override
                public void onResponse(RePwd rePwd) {
                    mCusProDialog.dismiss();
                    // Any status other than 1 shows the server's message and keeps this screen
                    // open, so the user can edit the entries and tap again.
                    if (rePwd.getStatus() != 1) {
                        ToastUtils.makeText(mContext, rePwd.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        // The result object supplies both the user info kept in AppConfig and the
                        // userId written to preferences, next to isEnter set to true.
                        AppConfig.setUserInfo(rePwd.getResult());
                        SharedPreferencesUtils.setParam(mContext, "isEnter", true);
                        SharedPreferencesUtils.setParam(mContext, "userId", rePwd.getResult().getStudentId());
                        mIntent.setClass(RegisterActivity.this, MainActivity.class);
                        startActivity(mIntent);
                        RunApplication.getInstance().exitOrder();
                    }
                }

                @Override
                public void onFailure(String error) {
                    // A transport-level failure shows the error text and keeps this screen open,
                    // as a rejected status does.
                    mCusProDialog.dismiss();
                    ToastUtils.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
