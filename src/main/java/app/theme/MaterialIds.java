package app.theme;

/**
 * The ids of the large and small item labels inside a Material bottom navigation view, which the
 * app restyles.
 */
public final class MaterialIds {

    private MaterialIds() {
    }

    public static final int largeLabel = com.google.android.material.R.id.largeLabel;
    public static final int smallLabel = com.google.android.material.R.id.smallLabel;
}
