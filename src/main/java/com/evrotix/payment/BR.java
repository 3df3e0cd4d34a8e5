package com.evrotix.payment;

/**
 * Ids of the data-binding variables of the payment layouts (the generated BR): 0 stands for all
 * properties, the others follow the variable names in alphabetical order.
 */
public class BR {
    public static final int _all = 0;
    public static final int arrearsModel = 1;
    public static final int card = 2;
    public static final int deposit = 3;
    public static final int dialog = 4;
    public static final int handler = 5;
    public static final int hasPenalty = 6;
    public static final int item = 7;
    public static final int model = 8;
    public static final int penaltyAmount = 9;
    public static final int remark = 10;
    public static final int subtitle = 11;
    public static final int usageDetailItem = 12;
    public static final int viewModel = 13;
}
