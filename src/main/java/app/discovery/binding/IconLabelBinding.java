/*
 * Abstract data-binding base for a layout of one icon ImageView and one label TextView. It carries
 * a String label and a Drawable icon as binding variables, which subclasses apply through setLabel
 * and setIcon. Its inflate and bind factories all go through ViewDataBinding with the
 * viewPostButtonLayout id, and the overloads without a component forward DataBindingUtil's default
 * component.
 */
package app.discovery.binding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evrotix.discovery.LayoutIds;

public abstract class IconLabelBinding extends ViewDataBinding {

    // views
    public final ImageView iconView;
    public final TextView labelView;
    // variables
    public String label;
    public Drawable icon;

    /**
     * Receives the two views already looked up by the subclass; the count of LiveData observer
     * slots also comes from the subclass.
     */
    public IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
        , TextView labelView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
    }
    /**
     * Abstract setters: the subclass decides how each variable reaches the views and when the
     * rebind is scheduled.
     */
    public abstract void setLabel(String label);
    public abstract void setIcon(Drawable icon);

    public static IconLabelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IconLabelBinding inflate(LayoutInflater inflater, Object component) {
        return (IconLabelBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.viewPostButtonLayout, null, false, component);
    }

    public static IconLabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IconLabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot is forwarded unchanged, so with true the inflated layout is added to root
        // as part of inflation.
        return (IconLabelBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.viewPostButtonLayout, root, attachToRoot, component);
    }


    public static IconLabelBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IconLabelBinding bind(View view, Object component) {
        return (IconLabelBinding)ViewDataBinding.bind(component, view, LayoutIds.viewPostButtonLayout);
    }
}
