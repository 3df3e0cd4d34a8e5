package com.evrotix.message;

/**
 * Not final, so readers see whatever value was last assigned.
 */
public final class MessageStringIds {
  public static int messageString1 = 2131886137;

  public static int messageString2 = 2131886395;

  public static int messageString3 = 2131886953;

  public static int messageString4 = 2131886956;

  public static int messageString5 = 2131886957;

  public static int messageString6 = 2131886960;

  public static int messageString7 = 2131887567;
}
