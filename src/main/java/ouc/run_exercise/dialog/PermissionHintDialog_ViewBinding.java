/*
 * ButterKnife binding for PermissionHintDialog. It looks up the cancel and confirm text views plus
 * the title and message views, assigns all four to the dialog, and forwards debounced clicks on
 * the two actions to onViewClicked. unbind nulls the fields, detaches both listeners, and throws
 * if the bindings were already cleared.
 */
package ouc.run_exercise.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ouc.run_exercise.R;

public class PermissionHintDialog_ViewBinding implements Unbinder {
  private PermissionHintDialog target;

  private View cancelView;

  private View sureView;

  public PermissionHintDialog_ViewBinding(PermissionHintDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PermissionHintDialog_ViewBinding(final PermissionHintDialog target, View source) {
    this.target = target;

    View view;
    // Any id missing from the layout, or a view of another type, throws IllegalStateException
    // naming the field.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onViewClicked'");
    target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These assignments run inside ButterKnife.bind, which is what lets the dialog's constructor
    // call setText on the title and message right after binding.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionHintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancel = null;
    target.mSure = null;
    target.mTvTitle = null;
    target.mTvMessage = null;

    // Only the clickable views are kept here, so only these two listeners need removing.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
