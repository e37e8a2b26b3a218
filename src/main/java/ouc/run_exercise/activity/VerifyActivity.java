/*
 * Checks a user's name, student number and ID card number against the server and moves on to
 * RegisterActivity to set or change a password. onCreate reads the type extra into mType. The
 * verify button runs verify, which posts the three fields through HttpInterfaceUtil.verify. The
 * response status, read according to mType, decides whether RegisterActivity is opened with the
 * returned student id or a message is shown. mType is passed on as RegisterActivity's type, so
 * mode 1 there shows the password-change layout.
 */
package ouc.run_exercise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.leaf.library.StatusBarUtil;

import ouc.run_exercise.R;
import ouc.run_exercise.application.RunApplication;
import ouc.run_exercise.dialog.CusProDialog;
import ouc.run_exercise.entity.Verify;
import ouc.run_exercise.utils.ToastUtils;
import ouc.run_exercise.utils.http.HttpInterfaceUtil;

/**
 * @description: 验证页面
 * @path: ouc.run_exercise.activity
 */
public class VerifyActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_school_id)
    EditText mEtSchoolId;
    @BindView(R.id.et_cd)
    EditText mEtCd;
    @BindView(R.id.verify)
    ImageView mVerify;
    private CusProDialog mCusProDialog;
    private Context mContext;
    /**
     * Mode from the type extra, default 0; it changes which response statuses lead on, and it is
     * passed on unchanged to RegisterActivity.
     */
    private int mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        ButterKnife.bind(this);
        RunApplication.getInstance().add(this);

        mContext = this;
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);

        mType = getIntent().getIntExtra("type", 0);
        mCusProDialog = new CusProDialog(this);
    }

    @OnClick({R.id.back, R.id.verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.verify:
                verify();
                break;
        }
    }

    private void verify() {
        String name = mEtName.getText().toString().trim();
        String studentNumber = mEtSchoolId.getText().toString().trim();
        String idCard = mEtCd.getText().toString().trim();
        // All three trimmed fields must be non-empty; if any one is blank, a prompt is shown and
        // no request is sent.
        if ("".equals(name) || "".equals(studentNumber) || "".equals(idCard)) {
            ToastUtils.makeText(this, "请完善内容！", Toast.LENGTH_SHORT).show();
        } else {
            // The progress dialog covers the request, and both callbacks dismiss it.
            mCusProDialog.show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name);
            jsonObject.put("number", studentNumber);
            jsonObject.put("idCard", idCard);
            HttpInterfaceUtil.getInstance().verify(jsonObject, new HttpInterfaceUtil.OnVerifyCallBack() {
                @Override
                public void onResponse(Verify verify) {
                    mCusProDialog.dismiss();
                    // In mode 0 only status 1 continues. In any other mode, status 1 and status -4
                    // both continue, through bindPw and alterPw, and every other status shows the
                    // server message.
                    if (mType == 0) {
                        if (verify.getStatus() != 1) {
                            ToastUtils.makeText(mContext, verify.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            bindPw(verify.getResult().getStudentId());
                        }
                    } else {
                        // Example: with mType 1 and status -4, alterPw opens RegisterActivity with
                        // type 1, which then shows the change-password title and hides the
                        // agreement links.
                        if (verify.getStatus() == 1) {
                            bindPw(verify.getResult().getStudentId());
                        } else if (verify.getStatus() == -4) {
                            alterPw(verify.getResult().getStudentId());
                        } else {
                            ToastUtils.makeText(mContext, verify.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(String error) {
                    // A request failure shows the error text and keeps this screen open, so the
                    // user can tap verify again.
                    mCusProDialog.dismiss();
                    ToastUtils.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Builds the same Intent as bindPw: the student id from the response plus the current mType.
     * This activity is not finished, so back from RegisterActivity returns here.
     */
    private void alterPw(String studentId) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("studentId", studentId);
        intent.putExtra("type", mType);
        startActivity(intent);
    }

    /**
     * Passes the verified student id to RegisterActivity, which sends it with the new password;
     * mType travels as type, so mode 0 keeps the registration layout with its agreement links.
     */
    private void bindPw(String studentId) {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("studentId", studentId);
        intent.putExtra("type", mType);
        startActivity(intent);
    }

}
