/*
 * Abstract data-binding class for the upload_images layout; a subclass implements setViewModel and
 * the binding itself. The three views are fixed at construction, and the UploadImagesViewModel
 * sits in a @Bindable field that getViewModel reads back. inflate and bind go through
 * DataBindingUtil's default component, so the concrete class is chosen by the data-binding mapper
 * from the layout id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belberio.lib.common.media.UploadImagesViewModel;
import com.belberio.evrotix.R;

/**
 * Data-binding base of the upload-images layout: a title, a subtitle and the image grid, bound to
 * an UploadImagesViewModel.
 */
public abstract class BaseUploadImagesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView subTitleText;
  @NonNull
  public final TextView titleText;
  @Bindable
  protected UploadImagesViewModel viewModel;

  protected BaseUploadImagesBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView recyclerView, TextView subTitleText, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  /**
   * Subclasses store the model in viewModel and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable UploadImagesViewModel viewModel);

  @Nullable
  public UploadImagesViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static BaseUploadImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal is a ViewDataBinding helper that inflates the layout and asks the mapper for
    // the binding class registered for R.layout.upload_images.
    return inflateInternal(inflater, R.layout.upload_images, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseUploadImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BaseUploadImagesBinding bind(@NonNull View view) {
    // The view must come from the upload_images layout, since the mapper picks the binding class
    // by that layout id before the cast.
    return (BaseUploadImagesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.upload_images);
  }
}
