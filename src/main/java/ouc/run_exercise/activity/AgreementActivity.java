/*
 * Shows one of four web pages in a WebView, chosen by the Intent's "type" extra: user agreement,
 * privacy policy, help or contact us. Each page URL is AppConfig.SERVER_IP followed by a fixed
 * path. A missing extra defaults to 0.
 */
package ouc.run_exercise.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.leaf.library.StatusBarUtil;

import ouc.run_exercise.R;
import ouc.run_exercise.utils.AppConfig;

// 用户协议；隐私政策；帮助；联系我们
public class AgreementActivity extends AppCompatActivity {

    LinearLayout mLayBack;
    WebView mWeb;
    private int mType;  // 0 用户协议；1 隐私政策；2 帮助；3 联系我们
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree_ment);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);

        mType = getIntent().getIntExtra("type",0);

        // A type outside 0 to 3 loads nothing and leaves the WebView blank.
        if(mType == 0){
            mWeb.loadUrl(AppConfig.SERVER_IP + "jkp_web/wflg/xieyi.html");
        }else if(mType == 1){
            mWeb.loadUrl(AppConfig.SERVER_IP + "jkp_web/wflg/yinsi.html");
        }else if(mType == 2){
            mWeb.loadUrl(AppConfig.SERVER_IP + "jkp_web/wflg/help.html");
        }else if(mType == 3){
            mWeb.loadUrl(AppConfig.SERVER_IP + "jkp_web/wflg/contactus.html");
        }
    }

    /**
     * Bound to the lay_back view by the binding class, and simply closes the page.
     */
    public void onViewClicked() {
        finish();
    }
}
