/*
 * Wraps an already inflated LinearLayout and looks up the step list once, so callers use fields
 * instead of findViewById.
 */
package app.workorder.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belberio.evrotix.work_order.R;

/**
 * Binds work_order_second_section: the steps of the order on the details page.
 */
public final class SecondSectionBinding implements ViewBinding {
    @NonNull public final LinearLayout taskContainer;
    @NonNull public final RecyclerView taskList;

    private SecondSectionBinding(@NonNull LinearLayout rootView) {
        // The root itself serves as the task container, so taskContainer and getRoot return the
        // same view.
        taskContainer = rootView;
        taskList = rootView.findViewById(R.id.task_list);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return taskContainer;
    }

    @NonNull
    public static SecondSectionBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException unless the view is a LinearLayout.
        return new SecondSectionBinding((LinearLayout) rootView);
    }
}
