/*
 * Wraps the fragment_discovery views: it maps seven views, hands six to the parent binding, and
 * routes action button clicks to the current listener. Nothing is data-bound, so there is never
 * pending work.
 */
package app.discovery.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belberio.evrotix.R;
import com.belberio.lib.common.view.StatusView;
import com.evrotix.discovery.DiscoverySwitchViewModel;

/**
 * Binds fragment_discovery: the action button publishes through the listener.
 */
public class FragmentDiscoveryBinding extends StatusActionBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Each number is the view's index in the bindings array. Index 0 is the root, so the
    // constructor's casts must use these same indices.
    sViewsWithIds.put(R.id.actionButton, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.statusView, 3);
    sViewsWithIds.put(R.id.titleView, 4);
    sViewsWithIds.put(R.id.subtitleView, 5);
    sViewsWithIds.put(R.id.footerView, 6);
  }

  public FragmentDiscoveryBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public FragmentDiscoveryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observed fields, which matches the empty onFieldChange.
    super(bindingComponent, root, 0, (Button) bindings[1], (FrameLayout) bindings[2], (StatusView) bindings[3],
        (TextView) bindings[4], (TextView) bindings[5], (View) bindings[6]);
    ((View) bindings[0]).setTag(null);
    // The listener is read on each click, so setListener works before or after construction. While
    // it is null, a click does nothing.
    actionButton.setOnClickListener(v -> {
      if (listener != null) listener.onPublishClick(v);
    });
    setRootTag(root);
  }

  @Override
  public void setListener(DiscoverySwitchViewModel listener) {
    this.listener = listener;
  }

  /**
   * No variable id is accepted, so callers must use setListener.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
