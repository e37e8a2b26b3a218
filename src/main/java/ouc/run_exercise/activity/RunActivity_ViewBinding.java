/*
 * Connects RunActivity's fourteen annotated view fields to views in a layout, and sends taps on
 * the again, rest and log-point views to its onViewClicked. Each field is looked up by id and cast
 * to its declared type, including the custom CircleProgressBar. The three clickable views are kept
 * here and given debouncing listeners. unbind nulls every field, removes those three listeners and
 * throws if it is called again.
 */
package ouc.run_exercise.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ouc.run_exercise.R;
import ouc.run_exercise.utils.CircleProgressBar;

public class RunActivity_ViewBinding implements Unbinder {
  private RunActivity target;

  /**
   * Only again, rest and log_point are clickable; the stop image is bound as a plain field with no
   * click listener here.
   */
  private View mAgainView;

  private View mRestView;

  private View mLogPointView;

  /**
   * Searches from the decor view, so the activity's content view must already be set when this
   * runs.
   */
  public RunActivity_ViewBinding(RunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RunActivity_ViewBinding(final RunActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup stops binding with an error that names the field if the id is missing or
    // the view has the wrong type.
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mSpeedAllocation = Utils.findRequiredViewAsType(source, R.id.speedAllocation, "field 'mSpeedAllocation'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mStop = Utils.findRequiredViewAsType(source, R.id.stop, "field 'mStop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.again, "field 'mAgain' and method 'onViewClicked'");
    target.mAgain = Utils.castView(view, R.id.again, "field 'mAgain'", Button.class);
    mAgainView = view;
    // Debouncing drops a tap that closely follows another, so a quick double tap on again is
    // delivered only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mView is looked up without a cast, because the field's declared type is the plain View that
    // findRequiredView returns.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    view = Utils.findRequiredView(source, R.id.rest, "field 'mRest' and method 'onViewClicked'");
    target.mRest = Utils.castView(view, R.id.rest, "field 'mRest'", Button.class);
    mRestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayView = Utils.findRequiredViewAsType(source, R.id.lay_view, "field 'mLayView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.log_point, "field 'mLogPoint' and method 'onViewClicked'");
    target.mLogPoint = Utils.castView(view, R.id.log_point, "field 'mLogPoint'", ImageView.class);
    mLogPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayStop = Utils.findRequiredViewAsType(source, R.id.lay_stop, "field 'mLayStop'", FrameLayout.class);
    // The cast target is the project's own CircleProgressBar, so the cir_progress id in the layout
    // must refer to that class or one of its subclasses.
    target.mCirProgress = Utils.findRequiredViewAsType(source, R.id.cir_progress, "field 'mCirProgress'", CircleProgressBar.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mPoint = Utils.findRequiredViewAsType(source, R.id.point, "field 'mPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    RunActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen bound fields are nulled, including those without listeners, so the activity
    // holds no view references after unbinding.
    target.mTvState = null;
    target.mTvDistance = null;
    target.mSpeedAllocation = null;
    target.mTime = null;
    target.mStop = null;
    target.mAgain = null;
    target.mView = null;
    target.mRest = null;
    target.mLayView = null;
    target.mLogPoint = null;
    target.mLayStop = null;
    target.mCirProgress = null;
    target.mText = null;
    target.mPoint = null;

    // Listeners are removed from the stored views rather than from the target's fields, which are
    // already null at this point.
    mAgainView.setOnClickListener(null);
    mAgainView = null;
    mRestView.setOnClickListener(null);
    mRestView = null;
    mLogPointView.setOnClickListener(null);
    mLogPointView = null;
  }
}
