/*
 * Shows a ranking list, either school-wide or club-only depending on the int "type" extra.
 * onCreate sets the title, attaches RankAdapter over mRankList, and calls getRankList, which shows
 * a progress dialog and requests the ranking through HttpInterfaceUtil. setData splits the reply:
 * the first three entries fill three fixed top slots, and the rest go to mRankList for the
 * recycler. upData then draws the slots and refreshes the adapter. A bad status, a failed request
 * or an empty list closes the screen with a toast.
 */
package ouc.run_exercise.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.leaf.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import ouc.run_exercise.ItemDecoration.SpaceItemDecoration;
import ouc.run_exercise.R;
import ouc.run_exercise.adapter.RankAdapter;
import ouc.run_exercise.dialog.CusProDialog;
import ouc.run_exercise.entity.RankList;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.utils.ToastUtils;
import ouc.run_exercise.utils.http.HttpInterfaceUtil;

public class RankListActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.img2)
    ImageView mImg2;
    @BindView(R.id.name2)
    TextView mName2;
    @BindView(R.id.info2)
    TextView mInfo2;
    @BindView(R.id.img1)
    ImageView mImg1;
    @BindView(R.id.name1)
    TextView mName1;
    @BindView(R.id.info1)
    TextView mInfo1;
    @BindView(R.id.img3)
    ImageView mImg3;
    @BindView(R.id.name3)
    TextView mName3;
    @BindView(R.id.info3)
    TextView mInfo3;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * Holds up to three leading entries shown in the fixed top views. It is filled only by
     * setData.
     */
    private List<RankList.ResultBean.RankListBean> mTopList = new ArrayList<>();
    /**
     * Holds the entries from the fourth onward. This is the list handed to mRankAdapter at
     * creation; setData fills it in place and upData then notifies the adapter.
     */
    private List<RankList.ResultBean.RankListBean> mRankList = new ArrayList<>();

    private RankAdapter mRankAdapter;
    private int mType;// 0 全校排行 1 俱乐部排行
    private CusProDialog mCusProDialog;
    /**
     * Kept so the network callbacks can pass the activity as a context to Glide and the toasts.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_list);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        mContext = this;
        // Any value other than 0 shows the club title, but only the value 1 adds clubId to the
        // request.
        mType = getIntent().getIntExtra("type", 0);
        if (mType == 0) {
            mTitle.setText("全校排行榜");
        } else {
            mTitle.setText("俱乐部排行榜");
        }
        mCusProDialog = new CusProDialog(this);
        mRankAdapter = new RankAdapter(this, mRankList);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new SpaceItemDecoration(0, 1, 0, 0));
        mRecycler.setAdapter(mRankAdapter);
        getRankList();
    }

    private void getRankList() {
        // Both callbacks dismiss this dialog before doing anything else.
        mCusProDialog.show();
        JSONObject jsonObject = new JSONObject();
        if (mType == 1) {
            // Only the club ranking narrows the request by clubId; schoolId and studentId are sent
            // for both types.
            jsonObject.put("clubId", AppConfig.getUserInfo().getClubId());
        }
        jsonObject.put("schoolId", AppConfig.getUserInfo().getSchoolId());
        jsonObject.put("studentId", AppConfig.getUserInfo().getStudentId());

        HttpInterfaceUtil.getInstance().getRankList(jsonObject, new HttpInterfaceUtil.OnRankListCallBack() {
            @Override
            public void onResponse(RankList response) {
                mCusProDialog.dismiss();
                // Status 1 means success. Any other status closes the screen and shows the
                // server's message.
                if (response.getStatus() != 1) {
                    finish();
                    ToastUtils.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    setData(response);
                }
            }

            @Override
            public void onFailure(String msg) {
                mCusProDialog.dismiss();
                finish();
                ToastUtils.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData(RankList response) {
        // Example with 5 entries: entries 1 to 3 go to mTopList and entries 4 and 5 go to
        // mRankList. With 2 entries, both go to mTopList and the third slot keeps its layout
        // content. With 0 entries, the screen finishes and upData still runs, with nothing in
        // mTopList.
        List<RankList.ResultBean.RankListBean> list = response.getResult().getRankList();
        if (list.size() == 0) {
            finish();
            ToastUtils.makeText(mContext, "暂无数据！", Toast.LENGTH_SHORT).show();
        } else if (list.size() <= 3) {
            mTopList.addAll(list);
        } else {
            mTopList.addAll(list.subList(0, 3));
            mRankList.addAll(list.subList(3, list.size()));
        }
        upData(response.getResult().getImgWebRoot());
    }

    private void upData(String imgRoot) {
        // i is the 1-based slot of the current top entry: the first bean fills the mImg1, mName1
        // and mInfo1 views, the second fills slot 2, and the third fills slot 3. setData adds at
        // most three entries to mTopList.
        int i = 1;
        for (RankList.ResultBean.RankListBean bean : mTopList) {
            if (i == 1) {
                // The image URL is imgRoot joined directly to the portrait path with no separator
                // added, then cropped to a circle.
                Glide.with(mContext).load(imgRoot + bean.getPortraitPath()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImg1);
                mName1.setText(bean.getStudentName());
                // Example: sumtotal 3200, speed 6.5 and dayNum 12 give "3200米  6.5 12天".
                mInfo1.setText(bean.getSumtotal() + "米  " + bean.getSpeed() + " " + bean.getDayNum() + "天");
            } else if (i == 2) {
                Glide.with(mContext).load(imgRoot + bean.getPortraitPath()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImg2);
                mName2.setText(bean.getStudentName());
                mInfo2.setText(bean.getSumtotal() + "米  " + bean.getSpeed() + " " + bean.getDayNum() + "天");
            } else if (i == 3) {
                Glide.with(mContext).load(imgRoot + bean.getPortraitPath()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImg3);
                mName3.setText(bean.getStudentName());
                mInfo3.setText(bean.getSumtotal() + "米  " + bean.getSpeed() + " " + bean.getDayNum() + "天");
            }
            i++;
        }
        // The adapter receives the image root before it is told about the rows just added to
        // mRankList.
        mRankAdapter.setImgRoot(imgRoot);
        mRankAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
