/*
 * Connects a PublishActivity to its layout. The constructor looks up the recycler and the text
 * field by id and stores them in the activity's fields, then wires the cancel and publish views to
 * the activity's cancel() and publish() methods. The two clickable views are kept in fields so
 * that unbind can detach their listeners later. unbind may run only once per binding.
 */
package ouc.run_exercise.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ouc.run_exercise.R;

public class PublishActivity_ViewBinding implements Unbinder {

    private PublishActivity target;

    private View view7f09003a;

    private View view7f0900f5;

    @UiThread
    public PublishActivity_ViewBinding(PublishActivity target) {
        // With no explicit root, the search covers the whole window's decor view, so the
        // activity's content view must already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishActivity_ViewBinding(final PublishActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
        view7f09003a = view;
        // The debouncing listener drops a click that arrives too soon after another, so a quick
        // double tap on publish calls publish() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.publish, "method 'publish'");
        view7f0900f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.publish();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishActivity target = this.target;
        // Clearing target first makes a second unbind call fail here rather than work on fields
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.content = null;

        view7f09003a.setOnClickListener(null);
        view7f09003a = null;
        view7f0900f5.setOnClickListener(null);
        view7f0900f5 = null;
    }
}
