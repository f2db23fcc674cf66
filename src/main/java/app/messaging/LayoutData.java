/*
 * Groups the optional FormInfo, PagerData and button identifier of a layout. Any of the three may
 * be null, and none of them changes after construction.
 */
package app.messaging;

import androidx.annotation.Nullable;

/**
 * Layout data.
 */
public class LayoutData {

    private final FormInfo formInfo;
    private final PagerData pagerData;
    private final String buttonIdentifier;
    /**
     * empty() returns this one shared all-null instance on every call instead of allocating a new
     * one.
     */
    private static LayoutData EMPTY = new LayoutData(null, null, null);



    public LayoutData(@Nullable FormInfo formInfo, @Nullable PagerData pagerData, @Nullable String buttonIdentifier) {
        this.formInfo = formInfo;
        this.pagerData = pagerData;
        this.buttonIdentifier = buttonIdentifier;
    }

    public static LayoutData empty() {
        return EMPTY;
    }

    @Nullable
    public String getButtonIdentifier() {
        return buttonIdentifier;
    }

    @Nullable
    public FormInfo getFormInfo() {
        return formInfo;
    }

    @Nullable
    public PagerData getPagerData() {
        return pagerData;
    }

    /**
     * No equals is defined, so two LayoutData objects with equal contents are still distinct; only
     * the results of empty() share identity.
     */
    @Override
    public String toString() {
        return "LayoutData{" +
                "formInfo=" + formInfo +
                ", pagerData=" + pagerData +
                ", buttonIdentifier='" + buttonIdentifier + '\'' +
                '}';
    }
}
