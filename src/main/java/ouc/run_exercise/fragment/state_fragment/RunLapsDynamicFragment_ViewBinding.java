/*
 * Assigns the run-laps fragment's RecyclerView, SmartRefreshLayout and publish ImageView from the
 * inflated view, and makes taps on the image call publish. The image view is also kept in
 * view2131296501, so unbind can remove its listener after clearing all three fields and the
 * target.
 */
package ouc.run_exercise.fragment.state_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ouc.run_exercise.R;

public class RunLapsDynamicFragment_ViewBinding implements Unbinder {
  private RunLapsDynamicFragment target;

  private View view2131296501;

  @UiThread
  public RunLapsDynamicFragment_ViewBinding(final RunLapsDynamicFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'publish'");
    target.mPublish = Utils.castView(view, R.id.publish, "field 'mPublish'", ImageView.class);
    view2131296501 = view;
    // Debounced listener, so rapid repeated taps are collapsed rather than each opening
    // PublishActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.publish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunLapsDynamicFragment target = this.target;
    // Unbinding twice throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mPublish = null;

    // Detaching the listener stops a tap on the retained view from reaching the fragment after
    // release.
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
  }
}
