/*
 * Declares the typed binding for fragmentCategoryLayout. It holds a tab layout, a nested pager, an
 * indicator view, a footer view and a CategoryViewModel slot. Static factories inflate the layout
 * or bind an existing view, take the default component from DataBindingUtil, and funnel into the
 * deprecated overloads, which call ViewDataBinding and cast the result. What setViewModel does
 * with the model is left to a subclass.
 */
package app.discovery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.lib.page.pager2.NestedViewPager;
import com.google.android.material.tabs.TabLayout;
import com.evrotix.discovery.LayoutIds;
import com.evrotix.discovery.tab.CategoryViewModel;

public abstract class CategoryTabsBinding extends ViewDataBinding {

    public final View indicatorView;
    public final TabLayout tabLayout;
    public final View footerView;
    public final NestedViewPager pager;
    /**
     * Not final and not set by the constructor, so it stays null until assigned.
     */
    public CategoryViewModel viewModel;

    /**
     * The parameter order differs from the field order, so a subclass must pass the pager first,
     * then the indicator, the tabs and the footer.
     */
    public CategoryTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , NestedViewPager pager, View indicatorView, TabLayout tabLayout, View footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.indicatorView = indicatorView;
        this.tabLayout = tabLayout;
        this.footerView = footerView;
    }

    public abstract void setViewModel(CategoryViewModel ViewModel);

    public static CategoryTabsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CategoryTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoryTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // Throws ClassCastException if the binding made for fragmentCategoryLayout is of another
        // type.
        return (CategoryTabsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentCategoryLayout, parent, attachToParent, component);
    }

    @Deprecated
    public static CategoryTabsBinding inflate(LayoutInflater inflater, Object component) {
        return (CategoryTabsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentCategoryLayout, null, false, component);
    }

    /**
     * Binds a view that was inflated elsewhere, using the default component.
     */
    public static CategoryTabsBinding bind(View view) {
        return bindInternal(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoryTabsBinding bindInternal(View view, Object component) {
        return (CategoryTabsBinding) ViewDataBinding.bind(component, view, LayoutIds.fragmentCategoryLayout);
    }
}
