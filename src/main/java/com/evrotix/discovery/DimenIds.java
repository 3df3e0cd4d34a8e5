/*
 * Keeps two static int resource ids, both read from R.color when the class loads.
 */
package com.evrotix.discovery;

/**
 * 维度ID
 */
public final class DimenIds {
    public static int dimenSmall = R.color.discovery_menu_delete;

    public static int dimenLarge = R.color.discovery_menu_report;
}
