/*
 * Fills a NoticeHolder's title, message and time text fields from its row view. unbind nulls all
 * three fields, and a second unbind call throws.
 */
package ouc.run_exercise.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ouc.run_exercise.R;

public class NoticeAdapter$NoticeHolder_ViewBinding implements Unbinder {
  private NoticeAdapter.NoticeHolder target;

  /**
   * Each lookup fails if its id is absent from the row or the view found is not a TextView.
   */
  public NoticeAdapter$NoticeHolder_ViewBinding(NoticeAdapter.NoticeHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeAdapter.NoticeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMessage = null;
    target.mTime = null;
  }
}
