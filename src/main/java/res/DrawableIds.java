package res;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class DrawableIds {
    public static int doorBgActive = R.drawable.door_bg_active;
    public static int doorBgNormal = R.drawable.door_bg_normal;
    public static int ended = R.drawable.ended;
    public static int ic_auth_type_one = R.drawable.ic_auth_type_one;
    public static int ic_auth_type_other = R.drawable.ic_auth_type_other;
    public static int ic_auth_type_three = R.drawable.ic_auth_type_three;
    public static int ic_auth_type_zero = R.drawable.ic_auth_type_zero;
    public static int ic_payment_status_four = R.drawable.ic_payment_status_four;
    public static int ic_payment_status_one = R.drawable.ic_payment_status_one;
    public static int ic_payment_status_other = R.drawable.ic_payment_status_other;
    public static int iconCamera = R.drawable.icon_camera;
    public static int iconPhone = R.drawable.icon_phone;
    public static int iconProfile = R.drawable.icon_profile;
    public static int iconPush = R.drawable.icon_push;
    public static int identityCardBack = R.drawable.identity_card_back;
    public static int identityCardFront = R.drawable.identity_card_front;
    public static int inner_drawable = R.drawable.inner_drawable;
    public static int licenceShareThumb = R.drawable.licence_share_thumb;
    public static int normal = R.drawable.normal;
    public static int shape_alarm_sbk_corner_d8fee4e1 = R.drawable.shape_alarm_sbk_corner_d8fee4e1;
    public static int shopBgDefault = R.drawable.shop_bg_default;
    public static int statusFound = R.drawable.status_found;
    public static int statusNotFound = R.drawable.status_not_found;
    public static int statusOffline = R.drawable.status_offline;
    public static int statusOnline = R.drawable.status_online;
}
