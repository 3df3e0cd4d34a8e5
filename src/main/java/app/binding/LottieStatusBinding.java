/*
 * Abstract data-binding base for the lottie_status layout that holds an animation view, two text
 * labels and three bound values: minValue, title and maxValue. The static factories bind() and the
 * short inflate overloads look up the default DataBindingUtil component and delegate to overloads
 * that take a component. Those overloads ask ViewDataBinding to bind or inflate
 * R.layout.lottie_status and cast the result. Setting values goes through the three abstract
 * setters, which subclasses implement.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.belberio.evrotix.R;

public abstract class LottieStatusBinding extends ViewDataBinding {
   public final LottieAnimationView animation;
   public final TextView primaryLabel;
   public final TextView secondaryLabel;
   /**
    * The three value fields are nullable boxed or reference types with no default, so they stay
    * null until a setter assigns them.
    */
   public Integer minValue;
   public String title;
   public Integer maxValue;

   public LottieStatusBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView animation, TextView primaryLabel, TextView secondaryLabel) {
      super(bindingComponent, root, localFieldCount);
      this.animation = animation;
      this.primaryLabel = primaryLabel;
      this.secondaryLabel = secondaryLabel;
   }

   public static LottieStatusBinding bind(View view) {
      return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
   }

   public static LottieStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static LottieStatusBinding bindWithComponent(View view, Object component) {
      return (LottieStatusBinding) ViewDataBinding.bind(component, view, R.layout.lottie_status);
   }

   @Deprecated
   public static LottieStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
      // With attachToParent false, parent only supplies layout parameters and the returned root is
      // not added to it.
      return (LottieStatusBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lottie_status, parent, attachToParent, component);
   }

   public static LottieStatusBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static LottieStatusBinding inflate(LayoutInflater inflater, Object component) {
      // Inflates with no parent and no attachment, so the caller must place the returned root in a
      // view hierarchy.
      return (LottieStatusBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lottie_status, null, false, component);
   }

   /**
    * The min and max values are boxed Integers, so callers may pass null.
    */
   public abstract void setMaxValue(Integer maxValue);

   public abstract void setMinValue(Integer minValue);

   public abstract void setTitle(String title);
}
