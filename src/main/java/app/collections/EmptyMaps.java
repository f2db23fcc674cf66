/*
 * Static facade of map helpers. Each method forwards to MapBuilders, MapOperations or MapsBase and
 * returns the result unchanged, with no checks of its own; the class also inherits MapsBase's
 * statics.
 */
package app.collections;

import java.util.HashMap;
import java.util.Map;

import sequences.Sequence;

import tuples.Pair;

public final class EmptyMaps extends MapsBase {
   public static Map build(Map builder) {
      return MapBuilders.build(builder);
   }

   public static Map createMapBuilder() {
      return MapBuilders.createMapBuilder();
   }

   /**
    * The int goes straight to MapBuilders.mapCapacity, so the sizing rule lives there.
    */
   public static int mapCapacity(int expectedSize) {
      return MapBuilders.mapCapacity(expectedSize);
   }

   public static Map mapOfPair(Pair pair) {
      return MapBuilders.mapOfPair(pair);
   }

   public static Map emptyMap() {
      return MapOperations.emptyMap();
   }

   public static Object getValue(Map map, Object key) {
      return MapOperations.getValue(map, key);
   }

   /**
    * Varargs of Pair: hashMapOf, mapOf and mutableMapOf accept zero pairs as an empty array.
    * hashMapOf alone is declared to return HashMap.
    */
   public static HashMap hashMapOf(Pair... pairs) {
      return MapOperations.hashMapOf(pairs);
   }

   public static Map mapOf(Pair... pairs) {
      return MapOperations.mapOf(pairs);
   }

   public static Map mutableMapOf(Pair... pairs) {
      return MapOperations.mutableMapOf(pairs);
   }

   public static Map plus(Map map, Pair pair) {
      return MapOperations.plus(map, pair);
   }

   /**
    * Overloaded by the Map form below; Java picks by static type, Iterable of pairs or Map.
    */
   public static Map toMap(Iterable pairs) {
      return MapOperations.toMap(pairs);
   }

   public static Map toMap(Map map) {
      return MapOperations.toMap(map);
   }

   public static Map toMutableMap(Map map) {
      return MapOperations.toMutableMap(map);
   }

   public static Sequence asSequence(Map map) {
      return MapsBase.asSequence(map);
   }
}
