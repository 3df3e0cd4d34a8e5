package parkingres;

import com.belberio.evrotix.R;

/**
 * Resource ids under the names the callers use; each value is the app's R id.
 */
public final class StringRes {
    public static int addCardExpireDayFormat = R.string.parking_addCardExpireDayFormat;
    public static int billList = R.string.parking_billList;
    public static int cardNotFound = R.string.parking_cardNotFound;
    public static int expireDayFormat = R.string.parking_expireDayFormat;
    public static int payLabel = R.string.parking_payLabel;
    public static int payNow = R.string.parking_payNow;
    public static int pricePlaceholder = R.string.parking_pricePlaceholder;
    public static int titleAddCard = R.string.parking_titleAddCard;
    public static int titleCardDetail = R.string.parking_titleCardDetail;
    public static int titleRenewCard = R.string.parking_titleRenewCard;
}
