/*
 * Connects HealthRunFragment to its inflated layout. The constructor looks up each required view
 * by id, stores it in the fragment's fields and routes run-button clicks to onViewClicked, and
 * unbind reverses all of it. The fragment builds it through ButterKnife.bind in onCreateView and
 * calls unbind in onDestroyView, so each runs once per view, in that order.
 */
package ouc.run_exercise.fragment.run_fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ouc.run_exercise.R;

public class HealthRunFragment_ViewBinding implements Unbinder {
    private HealthRunFragment target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View btRunView;

    public HealthRunFragment_ViewBinding(final HealthRunFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // naming the field, so a layout change fails at bind time.
        target.mFinishWeek = Utils.findRequiredViewAsType(source, R.id.finish_week, "field 'mFinishWeek'", TextView.class);
        target.mFinishMonth = Utils.findRequiredViewAsType(source, R.id.finish_month, "field 'mFinishMonth'", TextView.class);
        target.mTvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'mTvMileage'", TextView.class);
        target.mTvSpeedAllocation = Utils.findRequiredViewAsType(source, R.id.tv_speed_allocation, "field 'mTvSpeedAllocation'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_run, "field 'mBtRun' and method 'onViewClicked'");
        target.mBtRun = Utils.castView(view, R.id.bt_run, "field 'mBtRun'", Button.class);
        btRunView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not start two checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        HealthRunFragment target = this.target;
        // A second unbind throws, so the fragment must unbind exactly once per bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFinishWeek = null;
        target.mFinishMonth = null;
        target.mTvMileage = null;
        target.mTvSpeedAllocation = null;
        target.mBtRun = null;
        target.mRefreshLayout = null;

        btRunView.setOnClickListener(null);
        btRunView = null;
    }
}
