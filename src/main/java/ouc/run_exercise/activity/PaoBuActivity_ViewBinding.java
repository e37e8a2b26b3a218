/*
 * Connects PaoBuActivity to its layout. It finds five required views by ID and stores them in the
 * activity's fields, then sends clicks on lay_back to back(). unbind() reverses this, and it may
 * be called only once.
 */
package ouc.run_exercise.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;

import ouc.run_exercise.R;

public class PaoBuActivity_ViewBinding implements Unbinder {
  private PaoBuActivity target;

  private View view7f0901ab;

  @UiThread
  public PaoBuActivity_ViewBinding(PaoBuActivity target) {
    // With only the activity given, views are looked up under the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaoBuActivity_ViewBinding(final PaoBuActivity target, View source) {
    this.target = target;

    View view;
    // A lookup fails with an exception naming the field if the ID is absent from the layout or the
    // view has another type.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.nonli = Utils.findRequiredViewAsType(source, R.id.nonli, "field 'nonli'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_back, "method 'back'");
    view7f0901ab = view;
    // The debouncing listener is used so that rapid repeated taps don't all call back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaoBuActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.recyclerView = null;
    target.day = null;
    target.year = null;
    target.nonli = null;

    // The listener is removed as well as the fields, so the back view no longer holds a reference
    // to this activity.
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
  }
}
