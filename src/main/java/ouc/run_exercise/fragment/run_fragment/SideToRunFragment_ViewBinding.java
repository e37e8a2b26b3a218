/*
 * Binds SideToRunFragment's layout views to its fields, sends run-button clicks to onViewClicked,
 * and on unbind clears those fields and the listener. ButterKnife.bind in onCreateView builds it
 * and onDestroyView unbinds it, so after that the fragment's view fields are null.
 */
package ouc.run_exercise.fragment.run_fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ouc.run_exercise.R;

public class SideToRunFragment_ViewBinding implements Unbinder {
  private SideToRunFragment target;

  /**
   * Held so unbind can remove the listener that keeps a reference to the fragment.
   */
  private View btRunView;

  public SideToRunFragment_ViewBinding(final SideToRunFragment target, View source) {
    this.target = target;

    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mEndTime'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener; castView then checks that the found
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.bt_run, "field 'mBtRun' and method 'onViewClicked'");
    target.mBtRun = Utils.castView(view, R.id.bt_run, "field 'mBtRun'", Button.class);
    btRunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // mLeave is the image whose background setData picks from the level.
    target.mLeave = Utils.findRequiredViewAsType(source, R.id.leave, "field 'mLeave'", ImageView.class);
  }

  @Override
  public void unbind() {
    SideToRunFragment target = this.target;
    // Unbinding twice throws, so unbind must follow each bind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartTime = null;
    target.mEndTime = null;
    target.mTvDistance = null;
    target.mTvTime = null;
    target.mBtRun = null;
    target.mRefreshLayout = null;
    target.mLeave = null;

    // Clearing the listener stops clicks from reaching the fragment after its view is gone.
    btRunView.setOnClickListener(null);
    btRunView = null;
  }
}
