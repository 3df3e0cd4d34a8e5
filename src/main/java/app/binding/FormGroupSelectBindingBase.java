/*
 * Abstract data-binding base for the form_group_select layout that holds typed references to its
 * image and label views and the current bean. bind() and the inflate overloads without a component
 * fetch the default component from DataBindingUtil and pass it to the overloads that take one.
 * Those overloads ask ViewDataBinding to bind or inflate R.layout.form_group_select and cast the
 * result to this type. Subclasses implement setBean() to store the bean and refresh the views from
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belberio.lib.common.view.forms.bean.FormGroupSelectBean;
import com.belberio.evrotix.R;

public abstract class FormGroupSelectBindingBase extends ViewDataBinding {
   public final ImageView image;
   public final TextView label;
   /**
    * Written by the subclass's setBean() before it requests a rebind, and read again when
    * executeBindings() runs.
    */
   public FormGroupSelectBean bean;

   public FormGroupSelectBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView image, TextView label) {
      super(bindingComponent, root, localFieldCount);
      this.image = image;
      this.label = label;
   }

   public static FormGroupSelectBindingBase bind(View view) {
      return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
   }

   public static FormGroupSelectBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static FormGroupSelectBindingBase bindWithComponent(View view, Object component) {
      return (FormGroupSelectBindingBase) ViewDataBinding.bind(component, view, R.layout.form_group_select);
   }

   @Deprecated
   public static FormGroupSelectBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
      // When attachToParent is true the inflated root is added to parent. Otherwise parent only
      // supplies layout parameters and the caller must add the view.
      return (FormGroupSelectBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.form_group_select, parent, attachToParent, component);
   }

   public static FormGroupSelectBindingBase inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static FormGroupSelectBindingBase inflate(LayoutInflater inflater, Object component) {
      // A null parent with attachToParent false returns an unattached root that has no parent
      // layout parameters.
      return (FormGroupSelectBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.form_group_select, null, false, component);
   }

   /**
    * Implementations store the bean and schedule a rebind, so the views change on the next binding
    * pass and not during this call.
    */
   public abstract void setBean(FormGroupSelectBean bean);
}
