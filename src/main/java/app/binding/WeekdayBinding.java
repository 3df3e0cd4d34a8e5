/*
 * Wraps the weekday_sheet layout, whose LinearLayout root holds a title text, a save text and a
 * SimpleTextWheelView. inflate builds the layout and passes it to bind, which finds the three
 * children by id and hands them to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belberio.evrotix.R;
import com.belberio.lib.common.view.SimpleTextWheelView;

/**
 * View binding for weekday_sheet: a title, a save button and the weekday wheel.
 */
public final class WeekdayBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvTitle;

  public final TextView tvSave;

  public final SimpleTextWheelView weekdayWheel;

  private WeekdayBinding(LinearLayout rootView, TextView tvTitle, TextView tvSave,
      SimpleTextWheelView weekdayWheel) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSave = tvSave;
    this.weekdayWheel = weekdayWheel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WeekdayBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back detached and gets no layout
    // params from a parent.
    return bind(inflater.inflate(R.layout.weekday_sheet, null, false));
  }

  public static WeekdayBinding bind(View rootView) {
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    TextView tvSave = ViewBindings.findChildViewById(rootView, R.id.tv_save);
    SimpleTextWheelView weekdayWheel = ViewBindings.findChildViewById(rootView, R.id.weekday_wheel);
    // The root view itself is cast, so a root that is not a LinearLayout throws
    // ClassCastException.
    return new WeekdayBinding((LinearLayout) rootView, tvTitle, tvSave, weekdayWheel);
  }
}
