/*
 * ButterKnife binding for ChoosePictureDialog. It looks up the four clickable views in the
 * dialog's view tree, stores them both in the dialog's fields and in its own, and attaches click
 * listeners that forward to onViewClicked. unbind reverses this once, nulling the dialog's fields
 * and detaching the listeners.
 */
package ouc.run_exercise.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ouc.run_exercise.R;

public class ChoosePictureDialog_ViewBinding implements Unbinder {
  private ChoosePictureDialog target;

  private View cameraView;

  private View galleryView;

  private View cancelView;

  private View bgView;

  public ChoosePictureDialog_ViewBinding(ChoosePictureDialog target) {
    // With no source view given, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePictureDialog_ViewBinding(final ChoosePictureDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field if the id is absent from the
    // layout; castView does the same if the view is not the declared type.
    view = Utils.findRequiredView(source, R.id.camera, "field 'mCamera' and method 'onViewClicked'");
    target.mCamera = Utils.castView(view, R.id.camera, "field 'mCamera'", TextView.class);
    // Kept here so unbind can still detach the listener after the dialog's field is cleared.
    cameraView = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread
    // runs its re-enable post, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gallery, "field 'mGallery' and method 'onViewClicked'");
    target.mGallery = Utils.castView(view, R.id.gallery, "field 'mGallery'", TextView.class);
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg, "field 'mBg' and method 'onViewClicked'");
    target.mBg = Utils.castView(view, R.id.bg, "field 'mBg'", LinearLayout.class);
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoosePictureDialog target = this.target;
    // A second unbind fails here rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCamera = null;
    target.mGallery = null;
    target.mCancel = null;
    target.mBg = null;

    cameraView.setOnClickListener(null);
    cameraView = null;
    galleryView.setOnClickListener(null);
    galleryView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    bgView.setOnClickListener(null);
    bgView = null;
  }
}
