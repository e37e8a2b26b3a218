/*
 * ButterKnife binding for StartDialog. It finds the three icon views, the three text views and the
 * button in the dialog's decor view, assigns all seven to the dialog, and forwards debounced
 * button clicks to onViewClicked. unbind nulls every field, removes the button's listener, and
 * throws if called twice.
 */
package ouc.run_exercise.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ouc.run_exercise.R;

public class StartDialog_ViewBinding implements Unbinder {
  private StartDialog target;

  private View knowView;

  public StartDialog_ViewBinding(StartDialog target) {
    // Uses the decor view, so the content view must be set before bind.
    this(target, target.getWindow().getDecorView());
  }

  public StartDialog_ViewBinding(final StartDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view type differs, so
    // the layout must contain all seven views.
    target.mIcon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'mIcon1'", ImageView.class);
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'mText1'", TextView.class);
    target.mIcon2 = Utils.findRequiredViewAsType(source, R.id.icon2, "field 'mIcon2'", ImageView.class);
    target.mText2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'mText2'", TextView.class);
    target.mIcon3 = Utils.findRequiredViewAsType(source, R.id.icon3, "field 'mIcon3'", ImageView.class);
    target.mText3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'mText3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.know, "field 'mKnow' and method 'onViewClicked'");
    target.mKnow = Utils.castView(view, R.id.know, "field 'mKnow'", Button.class);
    knowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, so the clicked view is discarded.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StartDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon1 = null;
    target.mText1 = null;
    target.mIcon2 = null;
    target.mText2 = null;
    target.mIcon3 = null;
    target.mText3 = null;
    target.mKnow = null;

    // Only the button had a listener, so only it is detached.
    knowView.setOnClickListener(null);
    knowView = null;
  }
}
