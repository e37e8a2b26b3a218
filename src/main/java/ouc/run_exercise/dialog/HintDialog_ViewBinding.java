/*
 * ButterKnife binding for HintDialog. It pulls both buttons and both text views out of the
 * dialog's decor view and routes debounced button clicks to onViewClicked. unbind nulls all four
 * fields and detaches the two listeners; calling it again throws.
 */
package ouc.run_exercise.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ouc.run_exercise.R;

public class HintDialog_ViewBinding implements Unbinder {
  private HintDialog target;

  private View byCancelView;

  private View btSureView;

  public HintDialog_ViewBinding(HintDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public HintDialog_ViewBinding(final HintDialog target, View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException if the layout lacks this id or the view is not a Button.
    view = Utils.findRequiredView(source, R.id.by_cancel, "field 'mByCancel' and method 'onViewClicked'");
    target.mByCancel = Utils.castView(view, R.id.by_cancel, "field 'mByCancel'", Button.class);
    byCancelView = view;
    // Debouncing is shared across all debounced views, so rapid taps on both buttons within one
    // frame fire only the first callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'mBtSure' and method 'onViewClicked'");
    target.mBtSure = Utils.castView(view, R.id.bt_sure, "field 'mBtSure'", Button.class);
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text views only need a lookup and a type check, with no click handling.
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mByCancel = null;
    target.mBtSure = null;
    target.mTvSize = null;
    target.mTitle = null;

    byCancelView.setOnClickListener(null);
    byCancelView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
  }
}
