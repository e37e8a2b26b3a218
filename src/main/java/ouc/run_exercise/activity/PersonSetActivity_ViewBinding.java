/*
 * Connects PersonSetActivity to its layout. It finds the two clickable LinearLayouts and the nine
 * display views by ID, and sends clicks on both layouts to the activity's single
 * onViewClicked(View) handler. The two clickable views are also kept in this object's own fields
 * so that unbind() can remove their listeners. unbind() clears every field it set and may be
 * called only once.
 */
package ouc.run_exercise.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ouc.run_exercise.R;

public class PersonSetActivity_ViewBinding implements Unbinder {
  private PersonSetActivity target;

  private View view7f0901ab;

  private View view7f0901aa;

  @UiThread
  public PersonSetActivity_ViewBinding(PersonSetActivity target) {
    // With only the activity given, views are looked up under the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonSetActivity_ViewBinding(final PersonSetActivity target, View source) {
    this.target = target;

    View view;
    // The view is first found as a plain View, because it serves both as a field and as a click
    // target, and then cast to LinearLayout. A missing ID or a wrong type throws an exception
    // naming the field and method.
    view = Utils.findRequiredView(source, R.id.lay_back, "field 'mLayBack' and method 'onViewClicked'");
    target.mLayBack = Utils.castView(view, R.id.lay_back, "field 'mLayBack'", LinearLayout.class);
    view7f0901ab = view;
    // The handler gets the clicked view, so onViewClicked can tell lay_back from lay_alter_icon by
    // ID. The debouncing listener stops rapid repeated taps from opening several dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_alter_icon, "field 'mLayAlterIcon' and method 'onViewClicked'");
    target.mLayAlterIcon = Utils.castView(view, R.id.lay_alter_icon, "field 'mLayAlterIcon'", LinearLayout.class);
    view7f0901aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The display views are looked up and cast in one call. Each is required, so a layout without
    // one of these IDs fails at bind time rather than later.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvStuNum = Utils.findRequiredViewAsType(source, R.id.tv_stu_num, "field 'mTvStuNum'", TextView.class);
    target.mTvCollege = Utils.findRequiredViewAsType(source, R.id.tv_college, "field 'mTvCollege'", TextView.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
    target.mTvClub = Utils.findRequiredViewAsType(source, R.id.tv_club, "field 'mTvClub'", TextView.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIdCard'", TextView.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonSetActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayBack = null;
    target.mLayAlterIcon = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvSex = null;
    target.mTvStuNum = null;
    target.mTvCollege = null;
    target.mTvYear = null;
    target.mTvClub = null;
    target.mTvIdCard = null;
    target.mUserIcon = null;

    // Both click listeners are removed, so neither layout keeps a reference to the activity after
    // unbinding.
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f0901aa.setOnClickListener(null);
    view7f0901aa = null;
  }
}
