package res;

import com.cyvator.R;

/**
 * The graph destinations that the xpass e-mail screen opens: the e-mail screen again (its verify
 * step), the xpass alert, and the accounts screen (its claim stage).
 */
public final class DestinationIds {
    public static final int emailVerify = R.id.xpass_email;
    public static final int alertDialog = R.id.alert_dialog;
    public static final int accountsClaim = R.id.xpass_accounts;

    private DestinationIds() {
    }
}
