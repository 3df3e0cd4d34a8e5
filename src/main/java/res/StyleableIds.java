package res;

/**
 * Styleables under the names the callers use; each value is the app's R.styleable entry.
 */
public final class StyleableIds {
    public static int[] FormSelectView = com.belberio.evrotix.R.styleable.FormSelectView;
    public static int FormSelectView_title = com.belberio.evrotix.R.styleable.FormSelectView_title;
    public static int FormSelectView_front = com.belberio.evrotix.R.styleable.FormSelectView_front;
    public static int FormSelectView_back = com.belberio.evrotix.R.styleable.FormSelectView_back;
    public static int[] FormNormalEditInputView = com.belberio.evrotix.R.styleable.FormNormalEditInputView;
    public static int FormNormalEditInputView_title = com.belberio.evrotix.R.styleable.FormNormalEditInputView_title;
    public static int FormNormalEditInputView_optional = com.belberio.evrotix.R.styleable.FormNormalEditInputView_optional;
    public static int FormNormalEditInputView_content = com.belberio.evrotix.R.styleable.FormNormalEditInputView_content;
    public static int FormNormalEditInputView_hint = com.belberio.evrotix.R.styleable.FormNormalEditInputView_hint;
    public static int[] FormPhoneInputView = com.belberio.evrotix.R.styleable.FormPhoneInputView;
    public static int FormPhoneInputView_title = com.belberio.evrotix.R.styleable.FormPhoneInputView_title;
    public static int FormPhoneInputView_subtitle = com.belberio.evrotix.R.styleable.FormPhoneInputView_subtitle;
    public static int FormPhoneInputView_content = com.belberio.evrotix.R.styleable.FormPhoneInputView_content;
    public static int FormPhoneInputView_prefixType = com.belberio.evrotix.R.styleable.FormPhoneInputView_prefixType;
    public static int[] CheckedCountTextView = com.belberio.evrotix.R.styleable.CheckedCountTextView;
    public static int text = com.belberio.evrotix.R.styleable.CheckedCountTextView_text;
    public static int count = com.belberio.evrotix.R.styleable.CheckedCountTextView_count;
    public static int checked = com.belberio.evrotix.R.styleable.CheckedCountTextView_checked;
}
