/*
 * Assigns RunFragment's tab layout and pager fields from the inflated view by id, with a type
 * check on each. unbind sets both fields back to null.
 */
package ouc.run_exercise.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import ouc.run_exercise.R;

public class RunFragment_ViewBinding implements Unbinder {
  private RunFragment target;

  public RunFragment_ViewBinding(RunFragment target, View source) {
    this.target = target;

    target.mViewPagerTab = Utils.findRequiredViewAsType(source, R.id.viewPagerTab, "field 'mViewPagerTab'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RunFragment target = this.target;
    // target is null after the first unbind, so a repeated call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerTab = null;
    target.mViewPager = null;
  }
}
