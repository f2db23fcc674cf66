/*
 * Holds a pair of optional strings, channel and contact, read from an Urban Airship JsonMap.
 * fromJson delegates to fromJsonObject, which returns null only when both strings come back null.
 * Instances cannot change after construction and compare by value through equals and hashCode.
 */
package app.messaging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;

import app.timing.StringChecks;

/**
 * Attribute name.
 */
public class AttributeName {

    private final String channel;
    private final String contact;

    public AttributeName(@Nullable String channel, @Nullable String contact) {
        this.channel = channel;
        this.contact = contact;
    }

    @Nullable
    public static AttributeName fromJson(@NonNull com.urbanairship.json.JsonMap json) {
        return fromJsonObject(json.r("attribute_name").y());
    }

    @Nullable
    public static AttributeName fromJsonObject(@NonNull com.urbanairship.json.JsonMap json) {
        String channel = json.r("channel").j();
        String contact = json.r("contact").j();

        // Only the case where both are null yields null. If just one is null, the result holds the
        // other value beside a null; for example, channel "c" with no contact prints as
        // AttributeName{channel='c', contact='null'}.
        if (channel == null && contact == null) {
            return null;
        }

        return new AttributeName(channel, contact);
    }

    @Nullable
    public String getChannel() {
        return channel;
    }

    @Nullable
    public String getContact() {
        return contact;
    }

    /**
     * Tests the field through StringChecks.isEmpty, not through a plain null check.
     */
    public boolean hasChannel() {
        return !StringChecks.isEmpty(channel);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // Because this compares getClass, an instance of a subclass never equals a plain
        // AttributeName, even when both hold the same two values.
        if (o == null || getClass() != o.getClass()) return false;

        AttributeName that = (AttributeName) o;

        return ObjectsCompat.equals(channel, that.channel) && ObjectsCompat.equals(contact, that.contact);
    }

    public boolean hasContact() {
        return !StringChecks.isEmpty(contact);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(channel, contact);
    }

    @NonNull
    @Override
    public String toString() {
        return "AttributeName{" +
                "channel='" + channel + '\'' +
                ", contact='" + contact + '\'' +
                '}';
    }
}
