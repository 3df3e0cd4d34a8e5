package res;

/**
 * Styleables under the names the callers use; each value is the app's R.styleable entry.
 */
public final class FormStyleables {
    public static int[] FormTitle = com.belberio.evrotix.R.styleable.FormTitle;
    public static int FormTitle_title = com.belberio.evrotix.R.styleable.FormTitle_title;
    public static int FormTitle_subTitle = com.belberio.evrotix.R.styleable.FormTitle_subTitle;
    public static int FormTitle_tip = com.belberio.evrotix.R.styleable.FormTitle_tip;
    public static int[] FormInputPhone = com.belberio.evrotix.R.styleable.FormInputPhone;
    public static int FormInputPhone_showPrefix = com.belberio.evrotix.R.styleable.FormInputPhone_showPrefix;
    public static int FormInputPhone_prefix = com.belberio.evrotix.R.styleable.FormInputPhone_prefix;
    public static int FormInputPhone_prefixEnable = com.belberio.evrotix.R.styleable.FormInputPhone_prefixEnable;
    public static int FormInputPhone_phone = com.belberio.evrotix.R.styleable.FormInputPhone_phone;
    public static int[] FormInputText = com.belberio.evrotix.R.styleable.FormInputText;
    public static int FormInputText_text = com.belberio.evrotix.R.styleable.FormInputText_text;
    public static int FormInputText_hint = com.belberio.evrotix.R.styleable.FormInputText_hint;
    public static int FormInputText_enable = com.belberio.evrotix.R.styleable.FormInputText_enable;
    public static int[] FormLargeAreaEditInput = com.belberio.evrotix.R.styleable.FormLargeAreaEditInput;
    public static int FormLargeAreaEditInput_title = com.belberio.evrotix.R.styleable.FormLargeAreaEditInput_title;
    public static int FormLargeAreaEditInput_subTitle = com.belberio.evrotix.R.styleable.FormLargeAreaEditInput_subTitle;
    public static int FormLargeAreaEditInput_maxCount = com.belberio.evrotix.R.styleable.FormLargeAreaEditInput_maxCount;
    public static int FormLargeAreaEditInput_content = com.belberio.evrotix.R.styleable.FormLargeAreaEditInput_content;
    public static int FormLargeAreaEditInput_hint = com.belberio.evrotix.R.styleable.FormLargeAreaEditInput_hint;
}
