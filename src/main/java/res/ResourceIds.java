/*
 * Re-exposes six string resource ids from the generated R class as static fields of a holder
 * class, so callers can refer to them through ResourceIds.
 */
package res;

import com.cyvator.R;

/**
 * The strings of the booking confirmation dialog.
 */
public final class ResourceIds {
    public static final int confirmation_button_positive = R.string.confirmation_button_positive;
    public static final int confirmation_dialog_message = R.string.confirmation_dialog_message;
    public static final int confirmation_dialog_message3 = R.string.confirmation_dialog_message3;
    public static final int post_booking_details_text = R.string.post_booking_details_text;
    public static final int sense_position_default_label = R.string.sense_position_default_label;
    public static final int title_sense_position = R.string.title_sense_position;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private ResourceIds() {
    }
}
