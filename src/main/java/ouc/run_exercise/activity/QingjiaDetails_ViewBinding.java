/*
 * Connects a QingjiaDetails to its layout. The text and recycler views are stored in the
 * activity's fields, and lay_back is wired to back(). The back view is kept in view7f0900ab so
 * that unbind can remove its listener. unbind clears everything it set and throws on a second
 * call.
 */
package ouc.run_exercise.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ouc.run_exercise.R;

public class QingjiaDetails_ViewBinding implements Unbinder {

    private QingjiaDetails target;

    private View view7f0900ab;

    @UiThread
    public QingjiaDetails_ViewBinding(QingjiaDetails target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QingjiaDetails_ViewBinding(final QingjiaDetails target, View source) {
        this.target = target;

        View view;
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.lay_back, "method 'back'");
        view7f0900ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QingjiaDetails target = this.target;
        // Because target is nulled just below, a repeated unbind ends here instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.recyclerView = null;

        view7f0900ab.setOnClickListener(null);
        view7f0900ab = null;
    }
}
