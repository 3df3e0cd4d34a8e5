package parking;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class ViewIds {
    public static int cardFirstAction = R.id.tipsIcon;
    public static int cardSecondAction = R.id.plateManageButton;
    public static int cardThirdAction = R.id.otherButton;
    public static int cardFourthAction = R.id.popMenu;
    public static int cashItemContainer = R.id.cashItemContainer;
    public static int cashItemName = R.id.cashItemName;
    public static int cashItemPlaceholder = R.id.cashItemPlaceholder;
    public static int cashItemPrice = R.id.cashItemPrice;
    public static int licenceItemButton = R.id.tv_renew_parking_licence;
    public static int licencePlate = R.id.licencePlate;
    public static int licenceRemoveButton = R.id.tv_delete;
}
