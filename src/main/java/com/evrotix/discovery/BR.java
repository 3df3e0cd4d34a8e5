package com.evrotix.discovery;

/**
 * Ids of the discovery bindings' data-binding variables (the generated BR): the names app.BR has keep its
 * values, the others follow on; all stands for _all, every property.
 */
public class BR {
    public static final int _all = app.BR._all;
    public static final int all = _all;
    public static final int model = app.BR.model;
    public static final int viewModel = app.BR.viewModel;
    public static final int adapter = 8;
    public static final int badgeCount = 9;
    public static final int checked = 10;
    public static final int count = 11;
    public static final int icon = 12;
    public static final int imageUrl = 13;
    public static final int label = 14;
    public static final int status = 15;
    public static final int text = 16;
    public static final int title = 17;
    public static final int visible = 18;
}
