package resources;

/**
 * Styleables under the names the callers use; each value is the app's R.styleable entry.
 */
public final class FormStyleable {
    public static int[] choiceViewAttrs = com.belberio.evrotix.R.styleable.FormChoiceView;
    public static int selectModeAttr = com.belberio.evrotix.R.styleable.FormChoiceView_selectMode;
    public static int horizontalAttr = com.belberio.evrotix.R.styleable.FormChoiceView_horizontal;
    public static int spanCountAttr = com.belberio.evrotix.R.styleable.FormChoiceView_spanCount;
    public static int[] countNumAttrs = com.belberio.evrotix.R.styleable.FormCountNumView;
    public static int countNumAttr = com.belberio.evrotix.R.styleable.FormCountNumView_countNum;
    public static int numMaxAttr = com.belberio.evrotix.R.styleable.FormCountNumView_numMax;
    public static int numMinAttr = com.belberio.evrotix.R.styleable.FormCountNumView_numMin;
}
