/*
 * Wires VerifyActivity's back button, three text inputs and verify button from an inflated view
 * tree into the activity's fields. Taps on the back and verify images both go to the activity's
 * single onViewClicked handler. The bindings last until unbind, which clears every field and
 * detaches both listeners.
 */
package ouc.run_exercise.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ouc.run_exercise.R;

public class VerifyActivity_ViewBinding implements Unbinder {
  private VerifyActivity target;

  /**
   * Holds the back view so that unbind can remove its click listener after the activity's field
   * has been cleared.
   */
  private View view2131296299;

  /**
   * Holds the verify view for the same reason, so that unbind can detach its listener.
   */
  private View view2131296654;

  public VerifyActivity_ViewBinding(VerifyActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
    this.target = target;

    View view;
    // Looks up the view by id and fails at once if it is absent; the message text names the field
    // and handler for that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The back and verify buttons share one handler, so onViewClicked has to tell them apart
        // by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtSchoolId = Utils.findRequiredViewAsType(source, R.id.et_school_id, "field 'mEtSchoolId'", EditText.class);
    target.mEtCd = Utils.findRequiredViewAsType(source, R.id.et_cd, "field 'mEtCd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verify, "field 'mVerify' and method 'onViewClicked'");
    target.mVerify = Utils.castView(view, R.id.verify, "field 'mVerify'", ImageView.class);
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyActivity target = this.target;
    // The target is nulled first, so a second unbind call lands here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mEtName = null;
    target.mEtSchoolId = null;
    target.mEtCd = null;
    target.mVerify = null;

    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
  }
}
