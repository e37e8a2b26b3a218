/*
 * Shows a paged, pull-to-refresh list of campus dynamic posts for the user's school in a
 * RecyclerView. onCreateView binds the views, installs an empty adapter, wires the refresh and
 * load-more gestures to getData, and then calls autoRefresh to load the first page. The start and
 * limit fields form the shared paging window: refresh resets start to 0 and load-more advances it
 * by limit. The getData callbacks read start to choose between replacing and appending, and a
 * failed load-more rolls it back. onDestroyView releases the bindings, which nulls the view fields
 * that the callbacks check.
 */
package ouc.run_exercise.fragment.state_fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

import ouc.run_exercise.R;
import ouc.run_exercise.adapter.ZkDynamicListAdapter;
import ouc.run_exercise.entity.DynamicList;
import ouc.run_exercise.entity.DynamicListWrapper;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.utils.ToastUtils;
import ouc.run_exercise.utils.http.HttpInterfaceUtil;

public class CampusDynamicFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;

    private ZkDynamicListAdapter zkDynamicListAdapter;
    /**
     * Offset of the window requested next, moving in steps of limit: 0 after a refresh, 10 after
     * one load-more, 20 after two.
     */
    int start = 0;
    int limit = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_campus_dynamic, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The adapter starts empty; rows arrive only through getData.
        zkDynamicListAdapter = new ZkDynamicListAdapter(new LinkedList<DynamicList>(), getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(zkDynamicListAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                start = 0;
                getData(false);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advancing before the request makes getData ask for the next window, e.g. start 0
                // becomes 10 for items 10 to 19; onFailure undoes this.
                start+=limit;
                getData(true);
            }
        });

        // Triggers the refresh listener above, so the first page loads with start 0 as soon as the
        // view is created.
        smartRefreshLayout.autoRefresh();


        return view;
    }

    private void getData(final boolean isUp) {
        JSONObject object = new JSONObject();
        object.put("schoolId", AppConfig.getUserInfo().getSchoolId());
        object.put("start", start);
        object.put("limit", limit);
        HttpInterfaceUtil.getInstance().getSchoolDynamicList(object, new HttpInterfaceUtil.OnDynamicListCallBack() {
            @Override
            public void onResponse(DynamicListWrapper response) {
                List<DynamicList> list = response.getResult();
                if (list != null) {
                    // Reads the current offset: a page at 0 replaces the list, and any later page
                    // is appended after the rows already shown.
                    if (start == 0) {
                        zkDynamicListAdapter.setNewData(list);
                    } else {
                        zkDynamicListAdapter.addData(list);
                    }
                }

                // The spinner is finished even when the result list is null, and the null check
                // covers a response arriving after onDestroyView has cleared the binding.
                if (isUp) {
                    if (smartRefreshLayout != null)
                        smartRefreshLayout.finishLoadMore();
                } else {
                    if (smartRefreshLayout != null)
                        smartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (isUp) {
                    // Rolls back the offset so a retry requests the same window again, e.g. 10
                    // returns to 0 and the next load-more asks for 10 once more.
                    start -= limit;
                    if (smartRefreshLayout != null)
                        smartRefreshLayout.finishLoadMore(false);
                } else {
                    if (smartRefreshLayout != null)
                        smartRefreshLayout.finishRefresh(false);
                }
                ToastUtils.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
