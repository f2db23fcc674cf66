/*
 * Keeps one lazily created ItemRegistry, reachable through getInstance, and exposes its item set
 * read-only.
 */
package app.registry;

import j$.util.DesugarCollections;

import java.util.HashSet;
import java.util.Set;

public class ItemRegistry {
    private static volatile ItemRegistry instance;

    public static ItemRegistry getInstance() {
        ItemRegistry result = instance;
        // Reading the volatile field into a local avoids locking once the instance is set. The
        // second check inside the lock stops two threads that both saw null from each creating a
        // registry.
        if (result == null) {
            synchronized (ItemRegistry.class) {
                result = instance;
                if (result == null) {
                    instance = result = new ItemRegistry();
                }
            }
        }

        return result;
    }

    private final Set<Item> items = new HashSet<>();



    ItemRegistry() {

    }

    Set<Item> getItems() {
        synchronized (items) {
            return DesugarCollections.unmodifiableSet(items);
        }
    }
}
