/*
 * Holds view ids for the message module as public static ints: thirteen numbered fields with fixed
 * literal values and five named fields taken from R.id.
 */
package com.evrotix.message;

import com.belberio.evrotix.R;

public final class MessageIdIds {
  /**
   * Several of these numbers also appear in PaymentResourceIds. messageId1, messageId4,
   * messageId6, messageId10 and messageId11 hold the same values as resIdUpperC, resIdUpperA0,
   * resIdUpperF0, resIdUpperJ1 and resIdUpperR1.
   */
  public static int messageId1 = 2131362297;

  public static int messageId2 = 2131362791;

  public static int messageId3 = 2131363263;

  public static int messageId4 = 2131363557;

  public static int messageId5 = 2131363704;

  public static int messageId6 = 2131363708;

  public static int messageId7 = 2131363851;

  public static int messageId8 = 2131363938;

  public static int messageId9 = 2131364002;

  public static int messageId10 = 2131364066;

  public static int messageId11 = 2131364152;

  public static int messageId12 = 2131364159;

  public static int messageId13 = 2131364175;

  public static int unreadDot = R.id.unreadDot;
  public static int summaryText = R.id.summaryText;
  public static int timeText = R.id.timeText;
  public static int typeIcon = R.id.typeIcon;
  public static int divider = R.id.divider;
}
