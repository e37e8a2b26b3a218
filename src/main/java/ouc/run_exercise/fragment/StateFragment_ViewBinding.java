/*
 * Assigns StateFragment's pager and tab layout fields from the inflated view by id, with a type
 * check on each. unbind sets both fields back to null.
 */
package ouc.run_exercise.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ouc.run_exercise.R;

public class StateFragment_ViewBinding implements Unbinder {
  private StateFragment target;

  public StateFragment_ViewBinding(StateFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // The tab layout is looked up by id tl and must be a design-library TabLayout, or the lookup
    // throws.
    target.mViewPagerTab = Utils.findRequiredViewAsType(source, R.id.tl, "field 'mViewPagerTab'", TabLayout.class);
  }

  @Override
  public void unbind() {
    StateFragment target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mViewPagerTab = null;
  }
}
