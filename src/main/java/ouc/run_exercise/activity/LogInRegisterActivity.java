/*
 * Entry screen offering two image buttons: login opens LogInActivity, and register opens
 * VerifyActivity with a "type" extra of 0. ButterKnife binds both views and routes their clicks to
 * onViewClicked, and the window is drawn under the status bar with dark status icons.
 */
package ouc.run_exercise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leaf.library.StatusBarUtil;

import ouc.run_exercise.R;
import ouc.run_exercise.application.RunApplication;

/**
 * 登录注册页面
 */
public class LogInRegisterActivity extends AppCompatActivity {

    @BindView(R.id.login)
    ImageView mLogin;

    @BindView(R.id.register)
    ImageView mRegister;

    /**
     * Both buttons share this one Intent; each click re-targets it with setClass before starting
     * it.
     */
    private Intent mIntent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in_register);
        // Binding must run after setContentView, since it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        RunApplication.getInstance().add(this);

        StatusBarUtil.setTransparentForWindow(this);//设置了透明也要去设置DarkMode
        StatusBarUtil.setDarkMode(this);//设置黑色字体
    }


    @OnClick({R.id.login, R.id.register})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.login:
                mIntent.setClass(this, LogInActivity.class);
                startActivity(mIntent);
                break;
            case R.id.register:
                mIntent.setClass(this, VerifyActivity.class);
                mIntent.putExtra("type", 0);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }
}
