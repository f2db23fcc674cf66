/*
 * Provides a LabelProvider whose label is the Item set given at construction, formatted once, with
 * the shared ItemRegistry's current items appended on each getLabel call.
 */
package app.registry;

import java.util.Iterator;
import java.util.Set;

import m7.r_2;

public class ItemSummary implements LabelProvider {

    private final String label;
    private final ItemRegistry registry;

    ItemSummary(Set<Item> itemSet, ItemRegistry registry) {
        this.label = describe(itemSet);
        this.registry = registry;
    }

    public static m7.c_2<LabelProvider> createRegistration() {
        return m7.c_2.c(LabelProvider.class)
                .b(r_2.m(Item.class))
                .f(context -> createItem(context))
                .d();
    }

    private static LabelProvider createItem(m7.e_2 context) {
        return new ItemSummary(
                context.g(Item.class),
                ItemRegistry.getInstance()
        );
    }

    // Joins the items as "key/value" pairs separated by spaces.
    private static String describe(Set<Item> items) {
        StringBuilder sb = new StringBuilder();
        for (Iterator<Item> iterator = items.iterator(); iterator.hasNext();) {
            Item item = iterator.next();
            sb.append(item.getKey());
            sb.append('/');
            sb.append(item.getValue());
            // The separator goes only between pairs, so items a/1 and b/2 give "a/1 b/2" with no
            // trailing space; the order follows the set's iteration order.
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }

        return sb.toString();
    }

    @Override
    public String getLabel() {
        if (registry.getItems().isEmpty()) {
            return label;
        }

        // For a label "a/1" and registry item c/3, the result is "a/1 c/3"; an empty starting set
        // gives " c/3" with a leading space.
        return label + " " + describe(registry.getItems());
    }
}
