/*
 * Keeps string resource ids as public static ints: twenty-seven literal numbers under hex-style
 * names, then six read from R under the names callers use.
 */
package com.belberio.evrotix.work_order;

/**
 * 字符串资源的定义
 */
public final class StringResources {
  /**
   * Literal values stay as written when resources are rebuilt. None of the fields is final, so any
   * class can reassign them.
   */
  public static int string_7f120618 = 2131887640;

  public static int string_7f1203c2 = 2131887042;

  public static int string_7f1203c3 = 2131887043;

  public static int string_7f1205eb = 2131887595;

  public static int string_7f1205ec = 2131887596;

  public static int string_7f1205ef = 2131887599;

  public static int string_7f1205f1 = 2131887601;

  public static int string_7f1205f8 = 2131887608;

  public static int string_7f1205f9 = 2131887609;

  public static int string_7f1205fa = 2131887610;

  public static int string_7f1205fb = 2131887611;

  public static int string_7f1205fc = 2131887612;

  public static int string_7f120601 = 2131887617;

  public static int string_7f120602 = 2131887618;

  public static int string_7f120603 = 2131887619;

  public static int string_7f120604 = 2131887620;

  public static int string_7f120606 = 2131887622;

  public static int string_7f120607 = 2131887623;

  public static int string_7f120608 = 2131887624;

  public static int string_7f12060e = 2131887630;

  public static int string_7f12060f = 2131887631;

  public static int string_7f120612 = 2131887634;

  public static int string_7f120613 = 2131887635;

  public static int string_7f120614 = 2131887636;

  public static int string_7f120615 = 2131887637;

  public static int string_7f120616 = 2131887638;

  public static int string_7f120617 = 2131887639;

  // Under the names the callers read; each value is the resource's R id.
  public static int bookTimeHint = R.string.book_time_hint;
  /**
   * Each R-based name is the camelCase form of its R.string name. If a string resource is renamed,
   * this class no longer compiles until its matching line is changed.
   */
  public static int bookTimeTitle = R.string.book_time_title;
  public static int dateInvalidMessage = R.string.date_invalid_message;
  public static int houseCodeEmptyMessage = R.string.house_code_empty_message;
  public static int labelComment = R.string.label_comment;
  public static int labelPaying = R.string.label_paying;
}
