/*
 * Connects a RankListActivity to its layout. Each of the twelve bound fields gets the view with
 * its id, and the back view both fills mBack and calls onViewClicked when tapped. Only the back
 * view has a listener, so it alone is kept in a field for unbind to detach. A lookup fails if the
 * layout lacks the id, and its message names the field. unbind nulls all twelve fields and the
 * listener, and may run only once.
 */
package ouc.run_exercise.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ouc.run_exercise.R;

public class RankListActivity_ViewBinding implements Unbinder {

    private RankListActivity target;

    private View view7f09002b;

    @UiThread
    public RankListActivity_ViewBinding(RankListActivity target) {
        // Searches the window's decor view, so setContentView must have run before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RankListActivity_ViewBinding(final RankListActivity target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the click handler. castView converts the found
        // view to ImageView before it is assigned to mBack.
        view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
        view7f09002b = view;
        // The debouncing listener drops a click that arrives too soon after another, so
        // onViewClicked runs once for a fast double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The remaining views have no listeners, so they are only assigned to their fields.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mImg2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'mImg2'", ImageView.class);
        target.mName2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'mName2'", TextView.class);
        target.mInfo2 = Utils.findRequiredViewAsType(source, R.id.info2, "field 'mInfo2'", TextView.class);
        target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'mImg1'", ImageView.class);
        target.mName1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'mName1'", TextView.class);
        target.mInfo1 = Utils.findRequiredViewAsType(source, R.id.info1, "field 'mInfo1'", TextView.class);
        target.mImg3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'mImg3'", ImageView.class);
        target.mName3 = Utils.findRequiredViewAsType(source, R.id.name3, "field 'mName3'", TextView.class);
        target.mInfo3 = Utils.findRequiredViewAsType(source, R.id.info3, "field 'mInfo3'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankListActivity target = this.target;
        // Nulling target right after this check makes any later unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mTitle = null;
        target.mImg2 = null;
        target.mName2 = null;
        target.mInfo2 = null;
        target.mImg1 = null;
        target.mName1 = null;
        target.mInfo1 = null;
        target.mImg3 = null;
        target.mName3 = null;
        target.mInfo3 = null;
        target.mRecycler = null;

        // Detaching the listener removes the back view's reference to the activity held by the
        // anonymous listener.
        view7f09002b.setOnClickListener(null);
        view7f09002b = null;
    }
}
