package app;

/**
 * Ids of the data-binding variables (the generated BR): 0 stands for all properties, the others
 * follow the variable names in alphabetical order.
 */
public class BR {
    public static final int _all = 0;
    public static final int bean = 1;
    public static final int info = 2;
    public static final int item = 3;
    public static final int model = 4;
    public static final int selected = 5;
    public static final int state = 6;
    public static final int viewModel = 7;
}
