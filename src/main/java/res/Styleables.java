package res;

/**
 * Styleables under the names the callers use; each value is the app's R.styleable entry.
 */
public final class Styleables {
    public static int[] formSelectDocument = com.belberio.evrotix.R.styleable.FormSelectDocumentView;
    public static int formSelectDocumentDisplayMode = com.belberio.evrotix.R.styleable.FormSelectDocumentView_displayMode;
    public static int formSelectDocumentFrontUrl = com.belberio.evrotix.R.styleable.FormSelectDocumentView_frontUrl;
    public static int formSelectDocumentBackUrl = com.belberio.evrotix.R.styleable.FormSelectDocumentView_backUrl;
}
