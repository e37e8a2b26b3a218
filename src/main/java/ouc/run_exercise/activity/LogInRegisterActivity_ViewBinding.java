/*
 * Wires LogInRegisterActivity's two ImageView fields to their layout views and sends clicks on
 * either to onViewClicked. The constructor looks views up under a root view, the window's decor
 * view by default, and keeps each view so unbind can detach its listener later.
 */
package ouc.run_exercise.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ouc.run_exercise.R;

public class LogInRegisterActivity_ViewBinding implements Unbinder {
  private LogInRegisterActivity target;

  private View loginView;
  private View registerView;

  @UiThread
  public LogInRegisterActivity_ViewBinding(LogInRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogInRegisterActivity_ViewBinding(final LogInRegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", ImageView.class);
    loginView = view;
    // ButterKnife's debouncing listener drops further clicks until a posted runnable re-enables
    // them, so a fast double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onViewClicked'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", ImageView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogInRegisterActivity target = this.target;
    // unbind works once; a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogin = null;
    target.mRegister = null;

    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
