/*
 * Connects SetActivity's seven annotated view fields to views in a layout, and sends taps on its
 * six row and button views to onViewClicked. The constructor looks up each id, casts it to the
 * field's type and, for the clickable ones, stores the view and attaches a debouncing listener.
 * Only the cache-size label is bound without a listener. unbind reverses this: it nulls the
 * fields, detaches the six listeners and rejects a second call with an exception.
 */
package ouc.run_exercise.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ouc.run_exercise.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * One stored reference per clickable view, so unbind can detach listeners without going through
   * the target's fields.
   */
  private View mLayBackView;

  private View mLayPersonSetView;

  private View mLayClearView;

  private View mLayMangerView;

  private View mLayHelpView;

  private View mOutLoginView;

  /**
   * Searches from the window's decor view, which holds the bound views only after setContentView
   * in onCreate.
   */
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup reports the field and method names if the id is missing, so a layout
    // without any of these ids stops binding with an error.
    view = Utils.findRequiredView(source, R.id.lay_back, "field 'mLayBack' and method 'onViewClicked'");
    target.mLayBack = Utils.castView(view, R.id.lay_back, "field 'mLayBack'", LinearLayout.class);
    mLayBackView = view;
    // The debouncing listener passes only the first of two closely spaced taps, so the dialog from
    // the clear row or a new screen is not opened twice by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_person_set, "field 'mLayPersonSet' and method 'onViewClicked'");
    target.mLayPersonSet = Utils.castView(view, R.id.lay_person_set, "field 'mLayPersonSet'", RelativeLayout.class);
    mLayPersonSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_clear, "field 'mLayClear' and method 'onViewClicked'");
    target.mLayClear = Utils.castView(view, R.id.lay_clear, "field 'mLayClear'", RelativeLayout.class);
    mLayClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lay_manger and out_login views also receive listeners that forward to onViewClicked,
    // whatever that method then does with their ids.
    view = Utils.findRequiredView(source, R.id.lay_manger, "field 'mLayManger' and method 'onViewClicked'");
    target.mLayManger = Utils.castView(view, R.id.lay_manger, "field 'mLayManger'", RelativeLayout.class);
    mLayMangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_help, "field 'mLayHelp' and method 'onViewClicked'");
    target.mLayHelp = Utils.castView(view, R.id.lay_help, "field 'mLayHelp'", RelativeLayout.class);
    mLayHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_login, "field 'mOutLogin' and method 'onViewClicked'");
    target.mOutLogin = Utils.castView(view, R.id.out_login, "field 'mOutLogin'", TextView.class);
    mOutLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_cache is the only view here without a click listener; SetActivity writes the cache size
    // into it.
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled on the local copy of target, which was captured before this.target was
    // cleared.
    target.mLayBack = null;
    target.mLayPersonSet = null;
    target.mLayClear = null;
    target.mLayManger = null;
    target.mLayHelp = null;
    target.mOutLogin = null;
    target.mTvCache = null;

    // Each of the six stored views has its listener removed and its reference dropped, in the same
    // order in which they were bound.
    mLayBackView.setOnClickListener(null);
    mLayBackView = null;
    mLayPersonSetView.setOnClickListener(null);
    mLayPersonSetView = null;
    mLayClearView.setOnClickListener(null);
    mLayClearView = null;
    mLayMangerView.setOnClickListener(null);
    mLayMangerView = null;
    mLayHelpView.setOnClickListener(null);
    mLayHelpView = null;
    mOutLoginView.setOnClickListener(null);
    mOutLoginView = null;
  }
}
