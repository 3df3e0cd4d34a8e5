package commonres;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class DrawableIds {
    public static int bgInputFocused = R.drawable.bg_input_focused;
    public static int bgInputNormal = R.drawable.bg_input_normal;
    public static int bg_avatar = R.drawable.bg_avatar;
    public static int ic_clear = R.drawable.ic_clear;
    public static int ic_share_default = R.drawable.ic_share_default;
    public static int inputBoxNormal = R.drawable.input_box_normal;
    public static int inputBoxSelected = R.drawable.input_box_selected;
}
