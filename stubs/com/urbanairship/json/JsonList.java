package com.urbanairship.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Urban Airship's JSON list (com.urbanairship.json.JsonList): JsonValues in order.
 * Only the members the app calls.
 */
public class JsonList implements Iterable<JsonValue> {

    private final List<JsonValue> list;

    public JsonList(@Nullable List<JsonValue> list) {
        this.list = list == null ? Collections.<JsonValue>emptyList() : new ArrayList<>(list);
    }

    public int size() {
        return list.size();
    }

    /** The element at the index. */
    @NonNull
    public JsonValue h(int index) {
        return list.get(index);
    }

    @NonNull
    @Override
    public Iterator<JsonValue> iterator() {
        return list.iterator();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JsonList && list.equals(((JsonList) o).list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("[");
        for (JsonValue value : list) {
            if (text.length() > 1) {
                text.append(',');
            }
            text.append(value);
        }
        return text.append(']').toString();
    }
}
