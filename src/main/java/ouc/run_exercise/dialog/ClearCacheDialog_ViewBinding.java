/*
 * ButterKnife binding for ClearCacheDialog. It finds the two buttons and the size text in the
 * dialog's decor view, assigns them to the dialog, and forwards debounced button clicks to
 * onViewClicked. unbind clears the fields and listeners and may be called only once.
 */
package ouc.run_exercise.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ouc.run_exercise.R;

public class ClearCacheDialog_ViewBinding implements Unbinder {
  private ClearCacheDialog target;

  private View byCancelView;

  private View btSureView;

  public ClearCacheDialog_ViewBinding(ClearCacheDialog target) {
    // Searching the decor view requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ClearCacheDialog_ViewBinding(final ClearCacheDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.by_cancel, "field 'mByCancel' and method 'onViewClicked'");
    target.mByCancel = Utils.castView(view, R.id.by_cancel, "field 'mByCancel'", Button.class);
    byCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing id or a wrong view type makes the Utils lookups throw IllegalStateException, with
    // the field named in the message.
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'mBtSure' and method 'onViewClicked'");
    target.mBtSure = Utils.castView(view, R.id.bt_sure, "field 'mBtSure'", Button.class);
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The size text gets no listener, so it is not held in a field here and unbind only nulls the
    // dialog's reference to it.
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
  }

  @Override
  public void unbind() {
    ClearCacheDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mByCancel = null;
    target.mBtSure = null;
    target.mTvSize = null;

    byCancelView.setOnClickListener(null);
    byCancelView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
  }
}
