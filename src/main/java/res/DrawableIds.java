package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class DrawableIds {
    public static int identityCardBack = R.drawable.identity_card_back;
    public static int identityCardFront = R.drawable.identity_card_front;
    public static int ended = R.drawable.activity_status_ended;
    public static int normal = R.drawable.activity_status_normal;
    public static int iconPush = R.drawable.licence_icon_push;
    public static int iconCamera = R.drawable.licence_icon_camera;
    public static int iconProfile = R.drawable.licence_icon_profile;
    public static int iconPhone = R.drawable.licence_icon_phone;
    public static int shopBgDefault = R.drawable.shop_bg_default;
    public static int statusOnline = R.drawable.door_status_online;
    public static int statusOffline = R.drawable.door_status_offline;
    public static int statusFound = R.drawable.door_status_found;
    public static int statusNotFound = R.drawable.door_status_not_found;
    public static int doorBgNormal = R.drawable.door_bg_normal;
    public static int doorBgActive = R.drawable.door_bg_active;
}
