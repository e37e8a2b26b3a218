/*
 * Connects MainActivity to its layout through ButterKnife. It looks up the pager and the three tab
 * views by id, stores them in the activity's fields and sends clicks on each tab to onClickTab.
 * unbind reverses all of this exactly once.
 */
package ouc.run_exercise.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ouc.run_exercise.R;
import ouc.run_exercise.view.TabView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Views kept so that unbind can remove their click listeners after the activity fields are
   * cleared.
   */
  private View view2131296578;

  private View view2131296580;

  private View view2131296577;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the layout has no view with that id or the view has a
    // different type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tab_run, "field 'mTabRun' and method 'onClickTab'");
    target.mTabRun = Utils.castView(view, R.id.tab_run, "field 'mTabRun'", TabView.class);
    view2131296578 = view;
    // ButterKnife's debouncing listener drops a further click that comes in before the current one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_state, "field 'mTabState' and method 'onClickTab'");
    target.mTabState = Utils.castView(view, R.id.tab_state, "field 'mTabState'", TabView.class);
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTab(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_my, "field 'mTabMy' and method 'onClickTab'");
    target.mTabMy = Utils.castView(view, R.id.tab_my, "field 'mTabMy'", TabView.class);
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTab(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabRun = null;
    target.mTabState = null;
    target.mTabMy = null;

    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
  }
}
