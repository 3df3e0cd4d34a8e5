/*
 * A data binding class for the recommend tab's layout that exposes its page view and holds a view
 * model field. The short constructor asks the data binding runtime to map the root's tagged views
 * into an array. The long constructor takes the page view from slot 1 and clears the tag on the
 * view in slot 0. Inflation goes through the runtime's inflateInternal with the default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.evrotix.R;
import com.belberio.lib.page.mixc.StateDataPageView;
import com.evrotix.discovery.LayoutIds;
import com.evrotix.discovery.tab.RecommendViewModel;

/**
 * Binds fragment_recommend: the recommended feed's state page, with its view model.
 */
public class RecommendBinding extends ViewDataBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Maps the page view's id to slot 1 of the bindings array; the count of 2 passed to
    // mapBindings covers slot 0 and this slot.
    sViewsWithIds.put(R.id.pageLayout, 1);
  }

  public final StateDataPageView pageLayout;
  public RecommendViewModel viewModel;

  public RecommendBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public RecommendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    pageLayout = (StateDataPageView) bindings[1];
    ((View) bindings[0]).setTag(null);
    // setRootTag records this binding on the root so the runtime can find it again from the view.
    setRootTag(root);
  }

  public void setViewModel(RecommendViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static RecommendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return (RecommendBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentRecommendLayout, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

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
