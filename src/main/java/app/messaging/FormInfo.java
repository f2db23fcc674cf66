/*
 * Holds one form's identifier, type, optional response type and submitted flag, exposed only
 * through getters and toString. It defines no equals or hashCode, so two FormInfo objects with the
 * same values still compare unequal.
 */
package app.messaging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FormInfo {
    private final String identifier;
    private final String formResponseType;
    private final String formType;
    private final Boolean formSubmitted;

    /**
     * The argument order is identifier, formType, formResponseType, formSubmitted, which differs
     * from the field order, so the two type strings are easy to swap. formSubmitted is a boxed
     * Boolean and may be null.
     */
    public FormInfo(String identifier, String formType, @Nullable String formResponseType, Boolean formSubmitted) {
        this.identifier = identifier;
        this.formResponseType = formResponseType;
        this.formType = formType;
        this.formSubmitted = formSubmitted;
    }

    @Nullable
    public String getFormResponseType() {
        return formResponseType;
    }

    @Nullable
    public Boolean getFormSubmitted() {
        return formSubmitted;
    }

    @NonNull
    public String getFormType() {
        return formType;
    }

    @NonNull
    public String getIdentifier() {
        return identifier;
    }


    @Override
    public String toString() {
        return "FormInfo{" +
                "identifier='" + identifier + '\'' +
                ", formResponseType='" + formResponseType + '\'' +
                ", formType='" + formType + '\'' +
                ", isFormSubmitted=" + formSubmitted +
                '}';
    }
}
