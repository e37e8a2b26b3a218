/*
 * Binds the ranking fragment's two text views and two frames, and attaches to each frame a click
 * listener that forwards to onViewClicked with the tapped view. The frames are also kept in the
 * view2131296506 and view2131296505 fields, so unbind can detach their listeners after clearing
 * the fragment's fields.
 */
package ouc.run_exercise.fragment.state_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ouc.run_exercise.R;

public class RankingListFragment_ViewBinding implements Unbinder {
  private RankingListFragment target;

  private View view2131296506;

  private View view2131296505;

  @UiThread
  public RankingListFragment_ViewBinding(final RankingListFragment target, View source) {
    this.target = target;

    target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'mTvSchool'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rank_school, "field 'mRankSchool' and method 'onViewClicked'");
    target.mRankSchool = Utils.castView(view, R.id.rank_school, "field 'mRankSchool'", FrameLayout.class);
    view2131296506 = view;
    // Debounced listener, so rapid repeated taps are collapsed instead of each starting an
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view so onViewClicked can tell the two frames apart by id.
        target.onViewClicked(clickedView);
      }
    });
    target.mTvClub = Utils.findRequiredViewAsType(source, R.id.tv_club, "field 'mTvClub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rank_club, "field 'mRankClub' and method 'onViewClicked'");
    target.mRankClub = Utils.castView(view, R.id.rank_club, "field 'mRankClub'", FrameLayout.class);
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListFragment target = this.target;
    // Throws on a second unbind, since target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSchool = null;
    target.mRankSchool = null;
    target.mTvClub = null;
    target.mRankClub = null;

    // Removing the listeners stops taps on a retained view from calling into the fragment after
    // its views are released.
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
  }
}
