/*
 * Data-binding implementation for the form_group_select layout that writes the bound bean's name
 * into the label and leaves the image view untouched. setBean() and invalidateAll() set bits in
 * dirtyFlags and ask for a rebind. executeBindings() later takes and clears those bits under the
 * object lock, and updates the label only when a mask of 3 finds one of them set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belberio.lib.common.view.forms.bean.FormGroupSelectBean;

import app.BR;
import com.belberio.evrotix.R;

public class FormGroupSelectBinding extends FormGroupSelectBindingBase {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps the image view's id to slot 2 of the bindings array. mapBindings fills three slots, and
    * the constructor reads slot 0 as the container, slot 1 as the label and slot 2 as the image.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Every bit starts set, so hasPendingBindings() reports work until the constructor's
    * invalidateAll() narrows the flags to 2.
    */
   public long dirtyFlags = -1L;
   public final LinearLayoutCompat container;

   static {
      sViewsWithIds.put(R.id.image, 2);
   }

   public FormGroupSelectBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   public FormGroupSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // There is no LiveData or observable field, so localFieldCount is 0 and onFieldChange has nothing to
      // route.
      super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[1]);
      // Clears the binding tags that mapBindings used to locate the label and the container, so
      // they are not found again as binding targets.
      this.label.setTag(null);
      this.container = (LinearLayoutCompat) bindings[0];
      this.container.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // 2 replaces any earlier bits and falls inside the mask of 3 used in executeBindings().
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (BR.bean == variableId) {
         this.setBean((FormGroupSelectBean) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }

   @Override
   public void setBean(FormGroupSelectBean bean) {
      // The bean is stored before flag 1 is raised, so the pass that the flag triggers reads the
      // new bean.
      this.bean = bean;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(BR.bean);
      super.requestRebind();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      FormGroupSelectBean bean = this.bean;
      String name = null;
      // Either bit counts: invalidateAll() gives 2 & 3 = 2 and setBean() gives 1 & 3 = 1, so both
      // cause a label update.
      long beanFlags = dirtyFlags & 3L;
      if (beanFlags != 0L && bean != null) {
         name = bean.getName();
      }

      // A null bean with a dirty bit still reaches this write, with name null, so the label's text
      // is cleared rather than kept.
      if (beanFlags != 0L) {
         TextViewBindingAdapter.setText(this.label, name);
      }
   }
}
