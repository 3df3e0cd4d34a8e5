package parkingres;


/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class R {

    public static final class id {
        public static int otherButton = com.belberio.evrotix.R.id.otherButton;
        public static int plateManageButton = com.belberio.evrotix.R.id.plateManageButton;
        public static int popMenu = com.belberio.evrotix.R.id.popMenu;
        public static int tipsIcon = com.belberio.evrotix.R.id.tipsIcon;
    }

    public static final class string {
        public static int eight_status_tip = com.belberio.evrotix.R.string.parking_eight_status_tip;
        public static int parking_home_title = com.belberio.evrotix.R.string.parking_parking_home_title;
        public static int ten_status_tip = com.belberio.evrotix.R.string.parking_ten_status_tip;
    }
}
