/*
 * Binds common_segment_picker, whose only bound view is the root LinearLayout; the segments
 * themselves are added at run time, not looked up. Both inflate overloads end in bind, which wraps
 * the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * View binding for common_segment_picker (CommonSegmentPicker): the row the segments go in.
 */
public final class CommonSegmentPickerBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout rootView;

  public CommonSegmentPickerBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CommonSegmentPickerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CommonSegmentPickerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent after inflating, so parent must be
    // non-null in that case.
    View root = inflater.inflate(com.belberio.evrotix.R.layout.common_segment_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CommonSegmentPickerBinding bind(@androidx.annotation.NonNull View rootView) {
    // No child is looked up, so bind never throws for a missing id; a root that is not a
    // LinearLayout throws ClassCastException instead.
    return new CommonSegmentPickerBinding((android.widget.LinearLayout) rootView);
  }
}
