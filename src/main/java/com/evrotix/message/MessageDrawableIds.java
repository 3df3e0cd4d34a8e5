/*
 * Holds drawable resource ids for the message screens as public static ints: eleven numbered
 * fields set to fixed literal values, and named type icon fields that are read from R.drawable
 * when the class is initialised.
 */
package com.evrotix.message;

import com.belberio.evrotix.R;

public final class MessageDrawableIds {
  /**
   * None of these fields is final, so none is a compile-time constant. They cannot be used as
   * switch case labels, and assigning one at run time changes the value that every later reader
   * sees.
   */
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

  public static int typeIcon100 = R.drawable.message_type_100;
  public static int typeIcon200 = R.drawable.message_type_200;
  public static int typeIcon300 = R.drawable.message_type_300;
  public static int typeIcon400 = R.drawable.message_type_400;
  public static int typeIcon500 = R.drawable.message_type_500;
  public static int typeIcon600 = R.drawable.message_type_600;
  public static int typeIcon700 = R.drawable.message_type_700;
  public static int typeIcon800 = R.drawable.message_type_800;
  public static int typeIcon900 = R.drawable.message_type_900;
  public static int typeIcon2701 = R.drawable.message_type_2701;
  public static int defaultTypeIcon = R.drawable.message_type_default;
}
