package res;

/**
 * Styleables under the names the callers use; each value is the app's R.styleable entry.
 */
public final class Styleable {
    public static int[] FormTitleView = com.belberio.evrotix.R.styleable.FormTitleView;
    public static int FormTitleView_title = com.belberio.evrotix.R.styleable.FormTitleView_title;
    public static int FormTitleView_optional = com.belberio.evrotix.R.styleable.FormTitleView_optional;
    public static int[] FormSelectView = com.belberio.evrotix.R.styleable.FormSelectView;
    public static int FormSelectView_selectHint = com.belberio.evrotix.R.styleable.FormSelectView_selectHint;
    public static int FormSelectView_selectEnable = com.belberio.evrotix.R.styleable.FormSelectView_selectEnable;
    public static int FormSelectView_buttonText = com.belberio.evrotix.R.styleable.FormSelectView_buttonText;
    public static int FormSelectView_selectText = com.belberio.evrotix.R.styleable.FormSelectView_selectText;
    public static int[] FormSelectImageView = com.belberio.evrotix.R.styleable.FormSelectImageView;
    public static int FormSelectImageView_maxSelectNum = com.belberio.evrotix.R.styleable.FormSelectImageView_maxSelectNum;
    public static int[] FormUserImageAddView = com.belberio.evrotix.R.styleable.FormUserImageAddView;
    public static int FormUserImageAddView_footerText = com.belberio.evrotix.R.styleable.FormUserImageAddView_footerText;
    public static int FormUserImageAddView_titleText = com.belberio.evrotix.R.styleable.FormUserImageAddView_titleText;
    public static int FormUserImageAddView_maxImagesNum = com.belberio.evrotix.R.styleable.FormUserImageAddView_maxImagesNum;
}
