/*
 * Builds m7.c_2 values that supply an Item. One takes a fixed key and value; the other takes a key
 * and computes the value with a ContextResolver applied to a Context.
 */
package app.registry;

import android.content.Context;

import m7.r_2;

public class ItemComponents {



    public static m7.c_2<?> createIdComponent(String key, String value) {
        return m7.c_2.l(
                Item.create(key, value),
                Item.class
        );
    }
    public static m7.c_2<?> createContextComponent(String key, ContextResolver<Context> resolver) {
        return m7.c_2.m(Item.class)
                .b(r_2.j(Context.class))
                .f(context -> createFromContext(key, resolver, context))
                .d();
    }

    /**
     * The key passes through unchanged; the value is the resolver's result for the Context
     * returned by context.a(Context.class).
     */
    private static Item createFromContext(String key, ContextResolver<Context> resolver, m7.e_2 context) {
        return Item.create(
                key,
                resolver.resolve(context.a(Context.class))
        );
    }

    public interface ContextResolver<T> {
        String resolve(T t);
    }
}
