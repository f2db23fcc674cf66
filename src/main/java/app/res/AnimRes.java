package app.res;

/**
 * The screen transition animations that the dialogs load: the platform's fades.
 */
public final class AnimRes {

    private AnimRes() {
    }

    public static final int enter = android.R.anim.fade_in;
    public static final int exit = android.R.anim.fade_out;
    public static final int popEnter = android.R.anim.fade_in;
    public static final int popExit = android.R.anim.fade_out;
}
