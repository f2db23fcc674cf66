package com.urbanairship.iam.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Urban Airship's in-app display arguments loader (com.urbanairship.iam.adapter
 * .InAppDisplayArgsLoader): keeps the display arguments in memory and puts only a key into the
 * Intent, from which the display activity loads them once.
 */
public final class InAppDisplayArgsLoader implements Parcelable {

    private static final Map<String, Object> ARGS = new ConcurrentHashMap<>();

    /** The factory the app calls as {@code InAppDisplayArgsLoader.t.a(args)}. */
    public static final Factory t = new Factory();

    private final String key;

    private InAppDisplayArgsLoader(String key) {
        this.key = key;
    }

    /** The arguments, handed out once; null when already loaded. */
    @Nullable
    public Object load() {
        return ARGS.remove(key);
    }

    public static final class Factory {
        @NonNull
        public InAppDisplayArgsLoader a(@NonNull Object args) {
            String key = UUID.randomUUID().toString();
            ARGS.put(key, args);
            return new InAppDisplayArgsLoader(key);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(key);
    }

    public static final Creator<InAppDisplayArgsLoader> CREATOR = new Creator<InAppDisplayArgsLoader>() {
        @Override
        public InAppDisplayArgsLoader createFromParcel(Parcel source) {
            return new InAppDisplayArgsLoader(source.readString());
        }

        @Override
        public InAppDisplayArgsLoader[] newArray(int size) {
            return new InAppDisplayArgsLoader[size];
        }
    };
}
