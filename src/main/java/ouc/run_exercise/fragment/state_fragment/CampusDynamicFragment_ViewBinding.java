/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout in the inflated view and assigns
 * them to its fields, failing if either is missing or of the wrong type; unbind later clears both
 * fields.
 */
package ouc.run_exercise.fragment.state_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import ouc.run_exercise.R;

public class CampusDynamicFragment_ViewBinding implements Unbinder {
  private CampusDynamicFragment target;

  @UiThread
  public CampusDynamicFragment_ViewBinding(CampusDynamicFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampusDynamicFragment target = this.target;
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets the fragment's network callbacks detect a destroyed view.
    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
  }
}
