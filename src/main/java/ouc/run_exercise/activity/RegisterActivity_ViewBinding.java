/*
 * Connects RegisterActivity's annotated view fields to views found in a layout, and sends taps on
 * the back, register, user-agreement and privacy views to its onViewClicked. The constructor looks
 * up each view by id, casts it to the field's type and stores it on the target. For each clickable
 * view it also keeps the view and installs a debouncing click listener. unbind clears the fields
 * and listeners, and may run only once per instance.
 */
package ouc.run_exercise.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ouc.run_exercise.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The four clickable views are kept here so that unbind can remove their listeners after the
   * target's fields have been cleared.
   */
  private View mBackView;

  private View mRegisterView;

  private View mTvUserAgreementView;

  private View mTvPrivacyView;

  /**
   * Uses the window's decor view as the search root, so it finds views only after the activity has
   * called setContentView.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method if the id is absent from
    // the layout, so a layout missing any bound id stops binding at once.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    mBackView = view;
    // DebouncingOnClickListener ignores a tap that arrives right after another, which keeps a fast
    // double tap on register from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password fields are found and cast in one call because they need no click listener.
    target.mEtPw1 = Utils.findRequiredViewAsType(source, R.id.et_pw1, "field 'mEtPw1'", EditText.class);
    target.mEtPw2 = Utils.findRequiredViewAsType(source, R.id.et_pw2, "field 'mEtPw2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onViewClicked'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", ImageView.class);
    mRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'mTvUserAgreement' and method 'onViewClicked'");
    target.mTvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'mTvUserAgreement'", TextView.class);
    mTvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'mTvPrivacy' and method 'onViewClicked'");
    target.mTvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'mTvPrivacy'", TextView.class);
    mTvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are bound last; the order of the lookups does not matter, since
    // each id is found independently.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLayAgreement = Utils.findRequiredViewAsType(source, R.id.lay_agreement, "field 'mLayAgreement'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a failure partway through still counts as
    // unbound.
    this.target = null;

    target.mBack = null;
    target.mEtPw1 = null;
    target.mEtPw2 = null;
    target.mRegister = null;
    target.mTvUserAgreement = null;
    target.mTvPrivacy = null;
    target.mTitle = null;
    target.mLayAgreement = null;

    // Each stored clickable view loses its listener, so a later tap cannot reach an activity whose
    // fields are already null.
    mBackView.setOnClickListener(null);
    mBackView = null;
    mRegisterView.setOnClickListener(null);
    mRegisterView = null;
    mTvUserAgreementView.setOnClickListener(null);
    mTvUserAgreementView = null;
    mTvPrivacyView.setOnClickListener(null);
    mTvPrivacyView = null;
  }
}
