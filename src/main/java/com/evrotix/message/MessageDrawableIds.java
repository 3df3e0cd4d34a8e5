package com.evrotix.message;

/**
 * Static but not final, so any code can reassign these values. The eleven values ascend in
 * declaration order.
 */
public final class MessageDrawableIds {
  public static int messageDrawable1 = 2131231150;

  public static int messageDrawable2 = 2131231166;

  public static int messageDrawable3 = 2131231262;

  public static int messageDrawable4 = 2131231265;

  public static int messageDrawable5 = 2131231306;

  public static int messageDrawable6 = 2131231338;

  public static int messageDrawable7 = 2131231339;

  public static int messageDrawable8 = 2131231340;

  public static int messageDrawable9 = 2131231399;

  public static int messageDrawable10 = 2131231400;

  public static int messageDrawable11 = 2131231402;
}
