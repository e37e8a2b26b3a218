/*
 * Shows the notices for the user's school as a paged list with pull-to-refresh and load-more.
 * mStart is the offset sent with each request of mLimit items. A refresh resets it to 0 and
 * replaces the list, while load-more continues from it and appends. The type argument, 1 for
 * refresh and 2 for load-more, chooses which indicator to stop and how the adapter is told about
 * the change.
 */
package ouc.run_exercise.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.leaf.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import ouc.run_exercise.ItemDecoration.SpaceItemDecoration;
import ouc.run_exercise.R;
import ouc.run_exercise.adapter.NoticeAdapter;
import ouc.run_exercise.entity.Notice;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.utils.ToastUtils;
import ouc.run_exercise.utils.http.HttpInterfaceUtil;

public class NoticeActivity extends AppCompatActivity {

    RecyclerView mRecycler;
    SmartRefreshLayout mRefreshLayout;

    private Context mContext;
    /**
     * Page size sent as limit with every request.
     */
    private int mLimit = 10;
    /**
     * Number of notices already loaded. A successful response adds its item count, and a failure
     * leaves it unchanged, so the next load-more asks for the same page again.
     */
    private int mStart;
    private NoticeAdapter mNoticeAdapter;
    /**
     * The adapter holds this same list, so it is changed in place and then announced with a notify
     * call.
     */
    private List<Notice.ResultBean> mList = new ArrayList<>();
    ImageView mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        mContext = this;
        mNoticeAdapter = new NoticeAdapter(mContext, mList);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new SpaceItemDecoration(
                0, 2, 0, 0));
        mRecycler.setAdapter(mNoticeAdapter);

        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always starts again from the first notice.
                mStart = 0;
                getNoticeList(1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getNoticeList(2);
            }
        });
    }

    /**
     * The type is kept by the callback, so a slow refresh response still stops the refresh
     * indicator even if a load-more has started meanwhile.
     */
    private void getNoticeList(int type) {
        JSONObject object = new JSONObject();
        object.put("schoolId", AppConfig.getUserInfo().getSchoolId());
        object.put("start", mStart);
        object.put("limit", mLimit);

        HttpInterfaceUtil.getInstance().getNotice(object, new HttpInterfaceUtil.OnNoticeListCallBack() {
            @Override
            public void onResponse(Notice notice) {
                // The matching indicator is stopped on both success and failure, so it never keeps
                // spinning.
                if (type == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                if (notice.getStatus() != 1) {
                    ToastUtils.makeText(mContext, notice.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // Advanced before setData, whose load-more branch works out the insert
                    // position from the new offset.
                    mStart += notice.getResult().size();
                    setData(notice, type);
                }
            }

            @Override
            public void onFailure(String message) {
                if (type == 1) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
                ToastUtils.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Refresh clears the list and redraws all of it. Load-more appends: with 10 items shown and a
     * page of 10, mStart becomes 20 and items 10 to 19 are inserted. An empty page leaves mStart
     * as it was and inserts nothing.
     */
    private void setData(Notice notice, int type) {
        if (type == 1) {
            mList.clear();
            mList.addAll(notice.getResult());
            mNoticeAdapter.notifyDataSetChanged();
        } else {
            mList.addAll(notice.getResult());
            // mStart already includes the new page, so the insert begins before it
            mNoticeAdapter.notifyItemRangeInserted(mStart - notice.getResult().size(), notice.getResult().size());
        }
    }

    /**
     * Called by the back button click and closes the screen.
     */
    public void onViewClicked() {
        finish();
    }
}
