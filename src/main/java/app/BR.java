package app;

/**
 * Ids of the data-binding variables (the generated BR): 0 stands for all properties, the others
 * follow the variable names in alphabetical order.
 */
public class BR {
    public static final int _all = 0;
    public static final int bean = 1;
    public static final int bottomModel = 2;
    public static final int detailModel = 3;
    public static final int goodsInfo = 4;
    public static final int info = 5;
    public static final int item = 6;
    public static final int licence = 7;
    public static final int model = 8;
    public static final int position = 9;
    public static final int selected = 10;
    public static final int state = 11;
    public static final int viewModel = 12;
}
