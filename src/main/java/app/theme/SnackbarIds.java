package app.theme;

/**
 * The ids of the text and action views inside a Material snackbar, which the screens restyle.
 */
public final class SnackbarIds {

    private SnackbarIds() {
    }

    public static final int snackbarText = com.google.android.material.R.id.snackbar_text;
    public static final int snackbarAction = com.google.android.material.R.id.snackbar_action;
}
