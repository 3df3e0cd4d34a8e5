package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class Layouts {
    public static int edit_text = R.layout.edit_text;
    public static int progress_loading = R.layout.progress_loading;
    public static int scroll_content = R.layout.scroll_content;
    public static int search_bar = R.layout.search_bar;
    public static int tabs_layout = R.layout.tabs_layout;
    public static int tab_door_layout = R.layout.tab_door_layout;
    public static int tab_item_layout = R.layout.tab_item_layout;
    public static int imageItem = R.layout.image_item;
    public static int visitorList = R.layout.visitor_list;
    public static int simple_view = R.layout.simple_view;
    public static int inviteCard = R.layout.invite_card;
}
