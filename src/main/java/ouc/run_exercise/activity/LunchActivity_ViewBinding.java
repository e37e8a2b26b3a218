/*
 * Binds LunchActivity's single RelativeLayout field to its layout view, searching from the
 * window's decor view by default, and clears the field again on unbind.
 */
package ouc.run_exercise.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ouc.run_exercise.R;

public class LunchActivity_ViewBinding implements Unbinder {
  private LunchActivity target;

  @UiThread
  public LunchActivity_ViewBinding(LunchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LunchActivity_ViewBinding(LunchActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RelativeLayout.
    target.mView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LunchActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
  }
}
