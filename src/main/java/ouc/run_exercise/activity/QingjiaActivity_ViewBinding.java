/*
 * Connects a QingjiaActivity to its layout. The recycler view is stored in the activity's
 * recyclerView field, and the publish and lay_back views are wired to publish() and back(). Each
 * clickable view is kept in a field so that unbind can remove its listener. unbind throws if the
 * binding has already been cleared.
 */
package ouc.run_exercise.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ouc.run_exercise.R;

public class QingjiaActivity_ViewBinding implements Unbinder {

    private QingjiaActivity target;

    private View view7f0900f5;

    private View view7f0900ab;

    @UiThread
    public QingjiaActivity_ViewBinding(QingjiaActivity target) {
        // Searches the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QingjiaActivity_ViewBinding(final QingjiaActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.publish, "method 'publish'");
        view7f0900f5 = view;
        // Debouncing ignores a click that follows another too closely, so a fast double tap starts
        // PublishActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.publish();
            }
        });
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
        QingjiaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // listener classes.
        view7f0900f5.setOnClickListener(null);
        view7f0900f5 = null;
        view7f0900ab.setOnClickListener(null);
        view7f0900ab = null;
    }
}
