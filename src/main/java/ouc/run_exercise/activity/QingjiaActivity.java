/*
 * Shows the current student's list of Qingjia records and opens the detail and publish screens
 * from it. onCreate binds the views and adds the item-click listener. onResume posts {"studentId":
 * ...} to the qingjia endpoint each time the screen comes back to the front, so a record made in
 * PublishActivity appears on return. A successful, non-empty reply replaces the adapter with a
 * fresh QingjiaAdapter; an HTTP error or a network failure only shows a toast.
 */
package ouc.run_exercise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.leaf.library.StatusBarUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import ouc.run_exercise.R;
import ouc.run_exercise.adapter.QingjiaAdapter;
import ouc.run_exercise.entity.Qingjia;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.utils.ToastUtils;
import ouc.run_exercise.utils.http.HttpInterfaceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QingjiaActivity extends AppCompatActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qingjia_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        // Added once: onResume only swaps the adapter.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(QingjiaActivity.this, QingjiaDetails.class);
                Qingjia.ResultBean data = (Qingjia.ResultBean) adapter.getData().get(position);
                intent.putExtra("id", data.getId());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        JSONObject param = new JSONObject();
        param.put("studentId", AppConfig.getUserInfo().getStudentId());
        // The body is the JSON text of param, sent with the application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());
        HttpInterfaceUtil.getInstance().getHttpInterface().qingjia(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.isSuccessful()) {
                    Qingjia qingjia = JSON.parseObject(response.body(), Qingjia.class);
                    // A missing or empty result sets no new adapter, so any rows already on screen
                    // stay in place.
                    if (qingjia.getResult() != null && qingjia.getResult().size() > 0) {
                        recyclerView.setAdapter(new QingjiaAdapter(qingjia.getResult()));
                    }
                } else {
                    // For an HTTP error status, the response message is shown and the list is left
                    // as it was.
                    ToastUtils.makeText(QingjiaActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                ToastUtils.makeText(QingjiaActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @OnClick(R.id.publish)
    public void publish() {
        Intent intent = new Intent(QingjiaActivity.this, PublishActivity.class);
        // PublishActivity receives the fixed value under the "type" extra. When it closes,
        // onResume reloads this list.
        intent.putExtra("type", "JKP_LEAVE");
        startActivity(intent);
    }

    @OnClick(R.id.lay_back)
    public void back() {
        finish();
    }
}
