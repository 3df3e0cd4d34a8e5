/*
 * View binding for the time_wheel layout, with no data variables, that holds the root LinearLayout
 * and seven required child views. The inflate overloads always inflate without attaching, add the
 * view to the parent themselves when asked, and then pass the view to bind(). bind() looks up each
 * child by id and either builds the binding or throws with the name of the missing view. Callers
 * read the public view fields directly and get the root through getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.lib.common.view.TimeWheelView;

import com.belberio.evrotix.R;

public final class TimeWheelBinding implements ViewBinding {
   public final LinearLayout root;
   public final TextView dayText;
   public final TextView monthText;
   public final TimeWheelView timeWheel;
   public final TextView yearText;
   public final TextView tvTitle;
   public final TextView tvSave;
   public final TextView tvHint;

   /**
    * The constructor stores the references without checking them. bind() is the path that ensures
    * none of them is null.
    */
   public TimeWheelBinding(LinearLayout root, TextView yearText, TextView monthText, TextView dayText, TimeWheelView timeWheel, TextView tvTitle, TextView tvSave, TextView tvHint) {
      this.root = root;
      this.yearText = yearText;
      this.monthText = monthText;
      this.dayText = dayText;
      this.timeWheel = timeWheel;
      this.tvTitle = tvTitle;
      this.tvSave = tvSave;
      this.tvHint = tvHint;
   }

   /**
    * Looks up the required children in order. id always holds the id of the lookup that
    * failed, so the exception names the first missing view. The root must be a LinearLayout or the
    * cast throws.
    */
   public static TimeWheelBinding bind(View view) {
      int id = R.id.yearText;
      TextView yearText = (TextView) ViewBindings.findChildViewById(view, id);
      if (yearText != null) {
         id = R.id.monthText;
         TextView monthText = (TextView) ViewBindings.findChildViewById(view, id);
         if (monthText != null) {
            id = R.id.dayText;
            TextView dayText = (TextView) ViewBindings.findChildViewById(view, id);
            if (dayText != null) {
               id = R.id.timeWheel;
               TimeWheelView timeWheel = (TimeWheelView) ViewBindings.findChildViewById(view, id);
               if (timeWheel != null) {
                  id = R.id.tvTitle;
                  TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                  if (tvTitle != null) {
                     id = R.id.tvSave;
                     TextView tvSave = (TextView) ViewBindings.findChildViewById(view, id);
                     if (tvSave != null) {
                        id = R.id.tvHint;
                        TextView tvHint = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvHint != null) {
                           // Every lookup succeeded at this point. Casting the bound view to
                           // LinearLayout throws ClassCastException if the layout root is some
                           // other type.
                           return new TimeWheelBinding((LinearLayout) view, yearText, monthText, dayText, timeWheel, tvTitle, tvSave, tvHint);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only after a lookup returned null. getResourceName gives the full
      // package:type/entry name for the message; for example, a missing monthText produces a
      // message ending with that id's full name.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static TimeWheelBinding inflate(LayoutInflater inflater) {
      // Inflates with no parent, so the root gets no parent layout parameters and is not attached
      // to anything.
      return inflate(inflater, null, false);
   }

   public static TimeWheelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToParent false makes the inflater return the layout's own root rather
      // than the parent, which is the view bind() expects. Attaching happens separately through
      // addView, which requires a non-null parent whenever attachToParent is true.
      View view = inflater.inflate(R.layout.time_wheel, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public LinearLayout getRoot() {
      // Returns the LinearLayout that bind() received, which is the same view that inflate()
      // produced.
      return this.root;
   }
}
