/*
 * Holds string resource ids for the message module as mutable static ints: seven numbered fields
 * with literal values and five named fields read from R.string when the class loads.
 */
package com.evrotix.message;

import com.belberio.evrotix.R;

public final class MessageStringIds {
  public static int messageString1 = 2131886137;

  public static int messageString2 = 2131886395;

  public static int messageString3 = 2131886953;

  public static int messageString4 = 2131886956;

  public static int messageString5 = 2131886957;

  public static int messageString6 = 2131886960;

  public static int messageString7 = 2131887567;

  /**
   * The named fields take their values from R.string entries rather than from fixed numbers, so
   * they follow the resource table.
   */
  public static int emptyNotification = R.string.message_empty_notification;
  public static int emptyAnnouncement = R.string.message_empty_announcement;
  public static int upgradeTitle = R.string.message_upgrade_title;
  public static int upgradeMessage = R.string.message_upgrade_message;
  public static int upgradeConfirm = R.string.message_upgrade_confirm;
}
