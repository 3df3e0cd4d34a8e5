package resources;

/**
 * Ids of the data-binding variables under the names the parking bindings use (app.BR's values).
 */
public final class BindingConstants {
    public static final int all = app.BR._all;
    public static final int viewModel = app.BR.viewModel;
}
