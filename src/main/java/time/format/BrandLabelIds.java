package time.format;

import com.cyvator.R;

/**
 * The string resources that name each studio brand; each field is the com.cyvator.R.string id
 * brand_label_ and the field's name.
 */
public final class BrandLabelIds {

    private BrandLabelIds() {
    }

    public static final int AKT = R.string.brand_label_akt;
    public static final int BFT = R.string.brand_label_bft;
    public static final int CLUBPILATES = R.string.brand_label_clubpilates;
    public static final int CYCLEBAR = R.string.brand_label_cyclebar;
    public static final int PUREBARRE = R.string.brand_label_purebarre;
    public static final int ROWHOUSE = R.string.brand_label_rowhouse;
    public static final int RUMBLE = R.string.brand_label_rumble;
    public static final int STRETCHLAB = R.string.brand_label_stretchlab;
    public static final int STRIDE = R.string.brand_label_stride;
    public static final int XPO = R.string.brand_label_xpo;
    public static final int YOGASIX = R.string.brand_label_yogasix;
}
