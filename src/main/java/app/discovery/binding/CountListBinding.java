/*
 * Declares the typed binding for viewPostImageContainerLayout. It holds an image view, a
 * RecyclerView, a badge count and a MediaImageAdapter. Its static factories inflate that layout or
 * bind an existing view through ViewDataBinding, and fill in DataBindingUtil's default component
 * when none is given. A subclass implements the two setters that drive the views.
 */
package app.discovery.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrotix.discovery.LayoutIds;
import com.evrotix.discovery.widget.MediaImageAdapter;

public abstract class CountListBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final RecyclerView listView;
    /**
     * Both variables start null and are assigned by the subclass setters. In the subclass, a null
     * count is unboxed to zero.
     */
    public Integer badgeCount;
    public MediaImageAdapter adapter;

    /**
     * Only the two views are stored here; the root view stays with the library base class.
     */
    public CountListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconView, RecyclerView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.listView = listView;
    }

    public abstract void setAdapter(MediaImageAdapter Adapter);

    public abstract void setBadgeCount(Integer BadgeCount);

    public static CountListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CountListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CountListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast throws ClassCastException if the binding made for this layout id is of another
        // type.
        return (CountListBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.viewPostImageContainerLayout, parent, attachToParent, component);
    }

    @Deprecated
    public static CountListBinding inflate(LayoutInflater inflater, Object component) {
        return (CountListBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.viewPostImageContainerLayout, null, false, component);
    }

    public static CountListBinding bind(View view) {
        return bindInternal(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CountListBinding bindInternal(View view, Object component) {
        return (CountListBinding) ViewDataBinding.bind(component, view, LayoutIds.viewPostImageContainerLayout);
    }
}
