/*
 * ButterKnife binding for PermissionDialog. It finds the button in the dialog's decor view, stores
 * it, and forwards debounced clicks to the no-argument onViewClicked. unbind clears the field and
 * the listener and throws if run twice.
 */
package ouc.run_exercise.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ouc.run_exercise.R;

public class PermissionDialog_ViewBinding implements Unbinder {
  private PermissionDialog target;

  private View buttonView;

  public PermissionDialog_ViewBinding(PermissionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PermissionDialog_ViewBinding(final PermissionDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button, "field 'mButton' and method 'onViewClicked'");
    target.mButton = Utils.castView(view, R.id.button, "field 'mButton'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the dialog's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PermissionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButton = null;

    // Detaching the listener stops the button from holding a reference to the dialog.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
