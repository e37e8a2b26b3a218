/*
 * Shows a paged, pull-to-refresh list of run-laps dynamic posts for the user's school and offers a
 * button that opens PublishActivity. Paging works as in the campus list, except that getData calls
 * getDynamicList. Refresh resets the shared start offset to 0, and load-more advances it by limit.
 * The response callback replaces or appends according to start, while a failed load-more rolls
 * start back. onDestroyView unbinds, which nulls mRefreshLayout and is why the callbacks check it
 * for null.
 */
package ouc.run_exercise.fragment.state_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

import ouc.run_exercise.R;
import ouc.run_exercise.activity.PublishActivity;
import ouc.run_exercise.adapter.ZkDynamicListAdapter;
import ouc.run_exercise.entity.DynamicList;
import ouc.run_exercise.entity.DynamicListWrapper;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.utils.ToastUtils;
import ouc.run_exercise.utils.http.HttpInterfaceUtil;

public class RunLapsDynamicFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.publish)
    ImageView mPublish;
    Unbinder unbinder;

    private ZkDynamicListAdapter mZkDynamicListAdapter;

    /**
     * Offset of the window requested next; limit is the page size, so the windows are 0 to 9, 10
     * to 19 and so on.
     */
    private int start = 0;
    private int limit = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_run_laps_dynamic, container, false);
        unbinder = ButterKnife.bind(this, view);

        mZkDynamicListAdapter = new ZkDynamicListAdapter(new LinkedList<DynamicList>(), getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mZkDynamicListAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                start = 0;
                getData(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request so getData asks for the following page; onFailure
                // subtracts limit again.
                start+=limit;
                getData(true);
            }
        });

        // Starts the first load through the refresh listener, with start 0.
        mRefreshLayout.autoRefresh();

        return view;
    }

    @OnClick({R.id.publish})
    public void publish() {
        Intent intent = new Intent(getActivity(), PublishActivity.class);
        // The string extra "JKP_NEWS" is passed to PublishActivity under the key "type".
        intent.putExtra("type", "JKP_NEWS");
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getData(final boolean isUp) {
        JSONObject object = new JSONObject();
        object.put("schoolId", AppConfig.getUserInfo().getSchoolId());
        object.put("start", start);
        object.put("limit", limit);
        HttpInterfaceUtil.getInstance().getDynamicList(object, new HttpInterfaceUtil.OnDynamicListCallBack() {
            @Override
            public void onResponse(DynamicListWrapper response) {
                List<DynamicList> list = response.getResult();
                if (list != null) {
                    // The offset decides the merge: 0 replaces the shown list and anything larger
                    // appends; a null result leaves the list untouched.
                    if (start == 0) {
                        mZkDynamicListAdapter.setNewData(list);
                    } else {
                        mZkDynamicListAdapter.addData(list);
                    }
                }

                // Stops whichever indicator started this request; mRefreshLayout is null once
                // onDestroyView has unbound, so a late response skips it.
                if (isUp) {
                    if (mRefreshLayout != null)
                        mRefreshLayout.finishLoadMore();
                } else {
                    if (mRefreshLayout != null)
                        mRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (isUp) {
                    // Undoes the advance from onLoadMore, e.g. 20 back to 10, so the next
                    // load-more retries the same page instead of skipping it.
                    start -= limit;
                    if (mRefreshLayout != null)
                        mRefreshLayout.finishLoadMore(false);
                } else {
                    if (mRefreshLayout != null)
                        mRefreshLayout.finishRefresh(false);
                }
                // Every failure, refresh or load-more, also shows the error message as a short
                // toast.
                ToastUtils.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
