/*
 * Keeps the four views of the elevator panel and the DoorOpenViewModel it shows. A subclass passes
 * the views to the constructor and implements setModel, while getModel only reads the stored
 * field.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrotix.home.openDoor.DoorOpenViewModel;

/**
 * Holds the views of the include_elevator_access layout (the door page's elevator release panel). The
 * concrete subclass binds the view model.
 */
public abstract class IncludeElevatorAccessBinding extends ViewDataBinding {
  public final Button button;

  public final ImageView doorIcon;

  public final RecyclerView recyclerView;

  public final TextView textView;

  /**
   * Protected so the subclass's setModel can assign it; it is null until then, and getModel
   * returns it as is.
   */
  protected DoorOpenViewModel model;

  protected IncludeElevatorAccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView doorIcon, RecyclerView recyclerView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.doorIcon = doorIcon;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  public abstract void setModel(DoorOpenViewModel model);

  public DoorOpenViewModel getModel() {
    return model;
  }
}
