/*
 * Shows one Qingjia record. onCreate reads the "id" extra and calls getData, which posts {"id":
 * "<id>"} to the qingjiaDetails endpoint. On success, the record's content fills the text view,
 * and any attachments fill the recycler through AttachAdapter, which loads each attachment path as
 * an image. An HTTP error or a network failure shows a toast and closes the screen.
 */
package ouc.run_exercise.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leaf.library.StatusBarUtil;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import ouc.run_exercise.R;
import ouc.run_exercise.entity.QingjiaDetailsEntity;
import ouc.run_exercise.utils.ToastUtils;
import ouc.run_exercise.utils.http.HttpInterfaceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QingjiaDetails extends AppCompatActivity {

    /**
     * The record id from the launching intent, or 0 when the extra is missing.
     */
    private int id;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qingjia_details);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        id = getIntent().getIntExtra("id", 0);
        getData();
    }

    @OnClick(R.id.lay_back)
    public void back() {
        finish();
    }

    public void getData() {
        JSONObject param = new JSONObject();
        // The id is sent as a string, so id 42 goes out as "42" rather than as a number.
        param.put("id", String.valueOf(id));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toString());

        HttpInterfaceUtil.getInstance().getHttpInterface().qingjiaDetails(body).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.isSuccessful()) {
                    QingjiaDetailsEntity qingjiaDetailsEntity = JSON.parseObject(response.body(), QingjiaDetailsEntity.class);
                    // getResult() is used without a null check, so a successful reply must carry a
                    // result object.
                    textView.setText(qingjiaDetailsEntity.getResult().getContent());
                    // When there are no attachments, no adapter is set and the recycler stays
                    // empty.
                    if (qingjiaDetailsEntity.getResult().getAttachList() != null && qingjiaDetailsEntity.getResult().getAttachList().size() > 0) {
                        recyclerView.setAdapter(new AttachAdapter(qingjiaDetailsEntity.getResult().getAttachList()));
                    }
                } else {
                    ToastUtils.makeText(QingjiaDetails.this, response.message(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                finish();
                ToastUtils.makeText(QingjiaDetails.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Maps each attachment to one qingjia_detials_item row. As a non-static inner class, it holds
     * a reference to the enclosing activity.
     */
    class AttachAdapter extends BaseQuickAdapter<QingjiaDetailsEntity.ResultBean.AttachList, BaseViewHolder> {

        public AttachAdapter(@Nullable List<QingjiaDetailsEntity.ResultBean.AttachList> data) {
            super(R.layout.qingjia_detials_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QingjiaDetailsEntity.ResultBean.AttachList item) {
            ImageView view = helper.getView(R.id.image_item);
            // The attachment path goes to Glide unchanged, with no root prefix. mContext is the
            // context field inherited from BaseQuickAdapter.
            Glide.with(mContext).load(item.getPath()).into(view);
        }
    }
}
