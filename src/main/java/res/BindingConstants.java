package res;

/**
 * Ids of the data-binding variables under the names the parking bindings use (app.BR's values).
 */
public final class BindingConstants {
    public static final int all = app.BR._all;
    public static final int model = app.BR.model;
    public static final int viewModel = app.BR.viewModel;
    public static final int text = app.BR.info;
}
