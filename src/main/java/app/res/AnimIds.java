package app.res;

import com.cyvator.R;

/**
 * The animation resources, under the names the screens use.
 */
public final class AnimIds {
    public static final int badge_reveal = R.anim.badge_reveal;

    private AnimIds() {
    }
}
