/*
 * Launch screen that decides where the user goes next. On the first start an intro dialog is
 * shown, and dismissing it leads to checkPermission; later starts go there directly. Once
 * permissions are in place, a saved login flag either triggers a user-info request that opens
 * MainActivity on success, or sends the user to LogInRegisterActivity. Missing permissions are
 * requested through RxPermissions, with a rationale dialog or a settings shortcut when they are
 * refused, and returning from settings requests them again. Successful routes finish this
 * activity, while failures and cancels leave it open.
 */
package ouc.run_exercise.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import ouc.run_exercise.R;
import ouc.run_exercise.dialog.CusProDialog;
import ouc.run_exercise.dialog.PermissionDialog;
import ouc.run_exercise.dialog.PermissionHintDialog;
import ouc.run_exercise.dialog.StartDialog;
import ouc.run_exercise.entity.RePwd;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.utils.SharedPreferencesUtils;
import ouc.run_exercise.utils.ToastUtils;
import ouc.run_exercise.utils.http.HttpInterfaceUtil;

public class LunchActivity extends AppCompatActivity {

    @BindView(R.id.view)
    RelativeLayout mView;

    /**
     * Request code for the app-details settings screen; onActivityResult matches it in order to
     * request permissions again.
     */
    private static final int REQUEST_PRE_SET = 0x0104;

    private Context mContext;

    private CusProDialog mCusProDialog;

    private StartDialog mStartDialog;

    private PermissionDialog mPermissionDialog;

    private PermissionHintDialog mPermissionHintDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lunch);
        ButterKnife.bind(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Created here so it exists before any route can reach getUserInfo, which shows and
        // dismisses it.
        mCusProDialog = new CusProDialog(this);

        mContext = this;

        // The intro shows on the first start only; its dismiss goes on to checkPermission.
        if ((boolean) SharedPreferencesUtils.getParam(mContext, "first-start", true)) {
            showStart();
        } else {
            checkPermission();
        }
    }

    /**
     * 开始页
     */
    private void showStart() {
        // The button only dismisses the dialog; the dismiss listener below does the real work, so
        // any dismissal marks the first start as done and continues.
        mStartDialog = new StartDialog(mContext, new StartDialog.OnBtnClickListener() {
            @Override
            public void setOnBtnClickListener() {
                mStartDialog.dismiss();
            }
        });
        mStartDialog.show();

        mStartDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The flag is saved before checkPermission runs, so the intro is not shown on the
                // next launch.
                SharedPreferencesUtils.setParam(mContext, "first-start", false);
                checkPermission();
            }
        });
    }

    //获取用户个人信息
    private void getUserInfo(final int studentId) {
        mCusProDialog.show();
        JSONObject param = new JSONObject();
        param.put("studentId", studentId);
        HttpInterfaceUtil.getInstance().info(param, new HttpInterfaceUtil.OnRePwdCallBack() {
            @Override
            public void onResponse(RePwd rePwd) {
                mCusProDialog.dismiss();

                // Any status other than 1 only shows the server message, and the user stays on
                // this screen with no further route.
                if (rePwd.getStatus() != 1) {
                    ToastUtils.makeText(mContext, rePwd.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // The session data is stored in AppConfig before MainActivity starts, and the
                    // login flag and id are refreshed from the response.
                    AppConfig.setUserInfo(rePwd.getResult());

                    //登录成功
                    Intent intent = new Intent(mContext, MainActivity.class);
                    // isEnter lets the next launch skip the login screen and go straight to the
                    // user-info request.
                    SharedPreferencesUtils.setParam(mContext, "isEnter", true);//标记保存免登录
                    SharedPreferencesUtils.setParam(mContext, "userId", rePwd.getResult().getStudentId());
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so pressing back in
                    // MainActivity does not return here.
                    finish();
                }
            }

            @Override
            public void onFailure(String message) {
                mCusProDialog.dismiss();
                ToastUtils.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //跳转登录页面
    private void goLoginActivity(){
        Intent intent = new Intent(this, LogInRegisterActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 检查6.0下新API实现运行时动态权限申请
     */
    private void checkPermission() {
        // Before API 23 (M), permissions are granted at install time, so only the login flag is
        // checked.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // All five permissions must already be held for the request step to be skipped.
            if (AppConfig.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    AppConfig.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                    AppConfig.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) &&
                    AppConfig.hasPermission(this, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS) &&
                    AppConfig.hasPermission(this, Manifest.permission.CAMERA)) {

                if ((boolean) SharedPreferencesUtils.getParam(mContext, "isEnter", false)) {//已登录
                    //获取用户信息
                    getUserInfo((int) SharedPreferencesUtils.getParam(mContext, "userId", 0));
                } else {//未登录
                    goLoginActivity();
                }
            } else {
                applyPermission();
            }
        } else {
            if ((boolean) SharedPreferencesUtils.getParam(mContext, "isEnter", false)) {//已登录
                //获取用户信息
                getUserInfo((int) SharedPreferencesUtils.getParam(mContext, "userId", 0));
            } else {//未登录
                goLoginActivity();
            }
        }
    }

    /**
     * 申请所有权限
     */
    private void applyPermission() {
        // requestEachCombined emits a single Permission for the whole group: granted only when
        // every listed permission is granted, with shouldShowRequestPermissionRationale set when a
        // denied one can still be asked for again.
        new RxPermissions(this)
                .requestEachCombined(Manifest.permission.CAMERA,                    //相机
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,                 //外部存储写入
                        Manifest.permission.ACCESS_COARSE_LOCATION,                 //粗略位置信息
                        Manifest.permission.ACCESS_FINE_LOCATION)                   //精细位置信息
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            Log.d("applyPermission", "全部权限已通过！");

                            if ((boolean) SharedPreferencesUtils.getParam(mContext, "isEnter", false)) {//已登录
                                getUserInfo((int) SharedPreferencesUtils.getParam(mContext, "userId", 0));
                            } else {//未登录
                                goLoginActivity();
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            showPermissionHint();
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            // 提醒用户手动打开权限
                            goSetting();
                        }
                    }
                });
    }

    /**
     * 去系统设置页面
     */
    private void goSetting() {
        // Shown when the system will no longer prompt; cancel just closes it and leaves the user
        // on this screen.
        mPermissionHintDialog = new PermissionHintDialog(LunchActivity.this,
                "请允许获取手机状态",
                "由于诚信健康跑无法获取手机状态，" +
                        "不能正常运行，请开启相关权限后在使用。\n" +
                        "设置路径：应用管理->诚信健康跑->权限");
        mPermissionHintDialog.setButtonClickListener(new PermissionHintDialog.OnClickListener() {
            @Override
            public void setOnCancelListener() {
                mPermissionHintDialog.dismiss();
            }

            @Override
            public void setOnSureListener() {
                mPermissionHintDialog.dismiss();

                // Opens this app's details page in system settings, where the package: URI selects
                // the app.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                // It is started for a result so that returning from settings calls
                // onActivityResult, which requests again whatever the result code.
                startActivityForResult(intent, REQUEST_PRE_SET);
            }
        });
        mPermissionHintDialog.show();
    }

    /**
     * 显示权限申请说明
     */
    private void showPermissionHint() {
        mPermissionHintDialog = new PermissionHintDialog(LunchActivity.this,
                "请允许获取手机状态",
                "我们需要获取手机状态，否则您将无法正常使用诚信健康跑");
        mPermissionHintDialog.setButtonClickListener(new PermissionHintDialog.OnClickListener() {
            @Override
            public void setOnCancelListener() {
                mPermissionHintDialog.dismiss();
            }

            @Override
            public void setOnSureListener() {
                mPermissionHintDialog.dismiss();
                // Asking again re-enters the same subscription, so a further refusal can loop back
                // to this hint or to goSetting.
                applyPermission();
            }
        });
        mPermissionHintDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored; only the request code decides whether permissions are
        // requested again.
        if(requestCode == REQUEST_PRE_SET){
            applyPermission();
        }
    }

    public void show(View view) {
        // This is null when the first-start flag was already false, because showStart never ran,
        // and then the call does nothing.
        if (mStartDialog != null) {
            mStartDialog.show();
        }
    }
}
