/*
 * Connects MyFragment's view fields and click handlers to the inflated layout. The constructor
 * looks up each view by id and casts it to the field's type. ButterKnife's Utils throws if a
 * required id is missing or has the wrong type, and the description strings appear in that error.
 * Twelve fields are assigned. Nine views get debounced click listeners: seven call onViewClicked,
 * one calls qignjia and one calls paobu. Each of these nine views is kept in a private field so
 * that unbind can detach its listener. unbind then sets every bound field back to null.
 */
package ouc.run_exercise.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ouc.run_exercise.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private MyFragment target;

  /**
   * Each view... field holds one view that received a listener. There are nine of them, one per
   * clickable id, kept only so unbind can call setOnClickListener(null) on each.
   */
  private View view7f0900b3;

  private View view7f0900ac;

  private View view7f0900b0;

  private View view7f0900ae;

  private View view7f0900a8;

  private View view7f0900b1;

  private View view7f0900e8;

  private View view7f0900b5;

  private View view7f0900b2;

  /**
   * The anonymous listeners capture target, which is why the parameter is final. Each listener
   * keeps the fragment reachable until unbind removes it.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // Views that only fill a field are found and cast in one step.
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'mUserIcon'", ImageView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mUserCollege = Utils.findRequiredViewAsType(source, R.id.userCollege, "field 'mUserCollege'", TextView.class);
    // Views that are both a field and a click target are found first and cast second. The untyped
    // view is kept so the listener can be attached to it and detached later.
    view = Utils.findRequiredView(source, R.id.lay_person_set, "field 'mLayPersonSet' and method 'onViewClicked'");
    target.mLayPersonSet = Utils.castView(view, R.id.lay_person_set, "field 'mLayPersonSet'", LinearLayout.class);
    view7f0900b3 = view;
    // DebouncingOnClickListener filters rapid repeated clicks and passes the clicked view on as
    // p0, which onViewClicked switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_clear, "field 'mLayClear' and method 'onViewClicked'");
    target.mLayClear = Utils.castView(view, R.id.lay_clear, "field 'mLayClear'", LinearLayout.class);
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lay_manger is wired to onViewClicked like the others, but that method has no case for its
    // id.
    view = Utils.findRequiredView(source, R.id.lay_manger, "field 'mLayManger' and method 'onViewClicked'");
    target.mLayManger = Utils.castView(view, R.id.lay_manger, "field 'mLayManger'", LinearLayout.class);
    view7f0900b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_help, "field 'mLayHelp' and method 'onViewClicked'");
    target.mLayHelp = Utils.castView(view, R.id.lay_help, "field 'mLayHelp'", LinearLayout.class);
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lay_achievement is also wired to onViewClicked, which has no case for it.
    view = Utils.findRequiredView(source, R.id.lay_achievement, "field 'mLayAchievement' and method 'onViewClicked'");
    target.mLayAchievement = Utils.castView(view, R.id.lay_achievement, "field 'mLayAchievement'", LinearLayout.class);
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_notice, "field 'mLayNotice' and method 'onViewClicked'");
    target.mLayNotice = Utils.castView(view, R.id.lay_notice, "field 'mLayNotice'", LinearLayout.class);
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_cache only receives a field and gets no listener.
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.out, "field 'mOut' and method 'onViewClicked'");
    target.mOut = Utils.castView(view, R.id.out, "field 'mOut'", TextView.class);
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lay_qingjia and lay_paobu are bound for their methods only, so no fragment field holds these
    // views.
    view = Utils.findRequiredView(source, R.id.lay_qingjia, "method 'qignjia'");
    view7f0900b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qignjia();
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_paobu, "method 'paobu'");
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paobu();
      }
    });
  }

  /**
   * Meant to be called once; the fragment calls it from onDestroyView.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twelve fields assigned in the constructor, so the fragment stops holding the
    // destroyed view hierarchy.
    target.mUserIcon = null;
    target.mFrameLayout = null;
    target.mUserName = null;
    target.mUserCollege = null;
    target.mLayPersonSet = null;
    target.mLayClear = null;
    target.mLayManger = null;
    target.mLayHelp = null;
    target.mLayAchievement = null;
    target.mLayNotice = null;
    target.mTvCache = null;
    target.mOut = null;

    // Removing each listener drops the listener's captured reference to the fragment. The view...
    // fields are then nulled as well.
    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
  }
}
