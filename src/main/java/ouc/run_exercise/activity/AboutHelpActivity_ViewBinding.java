/*
 * Connects AboutHelpActivity's view fields to the layout and sends clicks on five of those views
 * to onViewClicked. The constructor looks up each id under the source view, checks its type and
 * stores it in the activity. The five clickable views are also kept here so that unbind can detach
 * their listeners. unbind clears the activity's fields and then the listeners, and it may run only
 * once per binding.
 */
package ouc.run_exercise.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ouc.run_exercise.R;

public class AboutHelpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AboutHelpActivity target;

  /**
   * Holds the back button so unbind can remove its listener.
   */
  private View view2131296299;

  private View view2131296424;

  private View view2131296436;

  private View view2131296431;

  private View view2131296429;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  @UiThread
  public AboutHelpActivity_ViewBinding(AboutHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutHelpActivity_ViewBinding(final AboutHelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is missing from the layout, and
    // castView does the same when the view is not the expected class.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view2131296299 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing the view on.
    // onViewClicked then tells the sources apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_achievement, "field 'mLayAchievement' and method 'onViewClicked'");
    target.mLayAchievement = Utils.castView(view, R.id.lay_achievement, "field 'mLayAchievement'", RelativeLayout.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_privacy, "field 'mLayPrivacy' and method 'onViewClicked'");
    target.mLayPrivacy = Utils.castView(view, R.id.lay_privacy, "field 'mLayPrivacy'", RelativeLayout.class);
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_introduce, "field 'mLayIntroduce' and method 'onViewClicked'");
    target.mLayIntroduce = Utils.castView(view, R.id.lay_introduce, "field 'mLayIntroduce'", RelativeLayout.class);
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_contact_us, "field 'mLayContactUs' and method 'onViewClicked'");
    target.mLayContactUs = Utils.castView(view, R.id.lay_contact_us, "field 'mLayContactUs'", RelativeLayout.class);
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These six views are only looked up and cast. The radio group and the icon get their
    // listeners later, in the activity's onCreate.
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'mVersionName'", TextView.class);
    target.mCompileTime = Utils.findRequiredViewAsType(source, R.id.compile_time, "field 'mCompileTime'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", RadioButton.class);
    target.mBlueTooth = Utils.findRequiredViewAsType(source, R.id.blueTooth, "field 'mBlueTooth'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutHelpActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mLayAchievement = null;
    target.mLayPrivacy = null;
    target.mLayIntroduce = null;
    target.mLayContactUs = null;
    target.mVersionName = null;
    target.mCompileTime = null;
    target.mLocation = null;
    target.mBlueTooth = null;
    target.mRadioGroup = null;
    target.mIcon = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // listener classes once unbound.
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
  }
}
