/*
 * Holds layout ids for the message module: four numbered fields with literal values, plus
 * messageItem, which is read from R.layout.
 */
package com.evrotix.message;

import com.belberio.evrotix.R;

public final class MessageLayoutIds {
  public static int messageLayout1 = 2131558484;

  public static int messageLayout2 = 2131558485;

  public static int messageLayout3 = 2131558774;

  public static int messageLayout4 = 2131558870;

  public static int messageItem = R.layout.message_item;
}
