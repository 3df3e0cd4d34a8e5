/*
 * Binds one row layout that holds a single text view for a widget's name. Both inflate overloads
 * go through bind, which checks for that one child and throws, naming it, if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding for widget_info: one row of the debug widget list.
 */
public final class WidgetInfoBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView widgetName;

  public WidgetInfoBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView widgetName) {
    this.rootView = rootView;
    this.widgetName = widgetName;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static WidgetInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static WidgetInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.widget_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static WidgetInfoBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // A labelled block with one lookup: a miss breaks to the shared error path with id already set
    // to widgetName.
    missingId: {
      id = com.belberio.evrotix.R.id.widgetName;
      android.widget.TextView widgetName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (widgetName == null) {
        break missingId;
      }

      // The row root must be a LinearLayout, or this cast throws.
      return new WidgetInfoBinding((android.widget.LinearLayout) rootView, widgetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
