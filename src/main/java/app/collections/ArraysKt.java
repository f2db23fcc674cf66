/*
 * Static facade of array helpers. Each method hands its arguments, in the same order, to
 * ArraysBase, ArrayOperations or ArrayComparisons and returns their result, with no checks of its
 * own. Null arrays, bad indices and empty input therefore behave exactly as the target helper
 * decides. Because the class extends ArraysBase, that class's inherited statics are reachable
 * through it too.
 */
package app.collections;

import functions.Function1;

import java.util.List;

public final class ArraysKt extends ArraysBase {
   /**
    * Returns a boxed Long[] for a primitive long[], as produced by ArrayOperations.toTypedArray.
    */
   public static Long[] toTypedArray(long[] array) {
      return ArrayOperations.toTypedArray(array);
   }

   public static Iterable asIterable(Object[] array) {
      return ArraysBase.asIterable(array);
   }

   /**
    * The contains overloads take the element in the array's own primitive type, so nothing is
    * boxed at this layer. Each one goes to the ArraysBase overload with the same signature.
    */
   public static boolean contains(byte[] array, byte element) {
      return ArraysBase.contains(array, element);
   }

   public static boolean contains(int[] array, int element) {
      return ArraysBase.contains(array, element);
   }

   public static boolean contains(long[] array, long element) {
      return ArraysBase.contains(array, element);
   }

   public static boolean contains(Object[] array, Object element) {
      return ArraysBase.contains(array, element);
   }

   public static boolean contains(short[] array, short element) {
      return ArraysBase.contains(array, element);
   }

   /**
    * The result is a raw List, so callers see Object elements and must cast.
    */
   public static List filterNotNull(Object[] array) {
      return ArraysBase.filterNotNull(array);
   }

   public static Object firstOrNull(Object[] array) {
      return ArraysBase.firstOrNull(array);
   }

   public static int getLastIndex(Object[] array) {
      return ArraysBase.getLastIndex(array);
   }

   /**
    * The index goes through unchanged; any range handling is left to ArraysBase.getOrNull.
    */
   public static Object getOrNull(Object[] array, int index) {
      return ArraysBase.getOrNull(array, index);
   }

   public static int indexOf(Object[] array, Object element) {
      return ArraysBase.indexOf(array, element);
   }

   /**
    * mask and marker are passed along untouched with the other eight arguments; this wrapper
    * neither reads them nor fills in any defaults.
    */
   public static String joinToStringWithDefaults(Object[] array, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit,
         CharSequence truncated, Function1 transform, int mask, Object marker) {
      return ArraysBase.joinToStringWithDefaults(array, separator, prefix, postfix, limit, truncated, transform, mask, marker);
   }

   /**
    * Returns a boxed Integer, so the result can be null, unlike sum below, which returns a
    * primitive int.
    */
   public static Integer maxOrNull(int[] array) {
      return ArraysBase.maxOrNull(array);
   }

   public static Integer minOrNull(int[] array) {
      return ArraysBase.minOrNull(array);
   }

   /**
    * Returns a primitive char, so this method itself cannot return null.
    */
   public static char single(char[] array) {
      return ArraysBase.single(array);
   }

   public static Object singleOrNull(Object[] array) {
      return ArraysBase.singleOrNull(array);
   }

   public static int sum(int[] array) {
      return ArraysBase.sum(array);
   }

   public static List toList(float[] array) {
      return ArraysBase.toList(array);
   }

   /**
    * The only method here that uses ArrayComparisons.
    */
   public static boolean contentDeepEquals(Object[] array, Object[] other) {
      return ArrayComparisons.contentDeepEquals(array, other);
   }

   public static List toList(int[] array) {
      return ArraysBase.toList(array);
   }

   /**
    * Goes to ArrayOperations, unlike the toList overloads, which use ArraysBase.
    */
   public static List asList(Object[] array) {
      return ArrayOperations.asList(array);
   }

   public static List toList(long[] array) {
      return ArraysBase.toList(array);
   }

   /**
    * The copyInto overloads pass destinationOffset, startIndex and endIndex in that order. All
    * three are ints, so swapping them still compiles but copies a different range.
    */
   public static byte[] copyInto(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex) {
      return ArrayOperations.copyInto(source, destination, destinationOffset, startIndex, endIndex);
   }

   public static List toList(Object[] array) {
      return ArraysBase.toList(array);
   }

   public static int[] copyInto(int[] source, int[] destination, int destinationOffset, int startIndex, int endIndex) {
      return ArrayOperations.copyInto(source, destination, destinationOffset, startIndex, endIndex);
   }

   public static List toList(boolean[] array) {
      return ArraysBase.toList(array);
   }

   public static long[] copyInto(long[] source, long[] destination, int destinationOffset, int startIndex, int endIndex) {
      return ArrayOperations.copyInto(source, destination, destinationOffset, startIndex, endIndex);
   }

   public static Object[] copyInto(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
      return ArrayOperations.copyInto(source, destination, destinationOffset, startIndex, endIndex);
   }

   public static List toMutableList(int[] array) {
      return ArraysBase.toMutableList(array);
   }

   /**
    * Same argument order as copyInto, plus mask and marker, which are forwarded unchanged.
    */
   public static byte[] copyIntoWithDefaults(byte[] source, byte[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
      return ArrayOperations.copyIntoWithDefaults(source, destination, destinationOffset, startIndex, endIndex, mask, marker);
   }

   public static int[] copyIntoWithDefaults(int[] source, int[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
      return ArrayOperations.copyIntoWithDefaults(source, destination, destinationOffset, startIndex, endIndex, mask, marker);
   }

   public static List toMutableList(Object[] array) {
      return ArraysBase.toMutableList(array);
   }

   public static Object[] copyIntoWithDefaults(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex, int mask, Object marker) {
      return ArrayOperations.copyIntoWithDefaults(source, destination, destinationOffset, startIndex, endIndex, mask, marker);
   }

   /**
    * fromIndex comes before toIndex; both are passed through without checks.
    */
   public static byte[] copyOfRange(byte[] array, int fromIndex, int toIndex) {
      return ArrayOperations.copyOfRange(array, fromIndex, toIndex);
   }

   public static Object[] copyOfRange(Object[] array, int fromIndex, int toIndex) {
      return ArrayOperations.copyOfRange(array, fromIndex, toIndex);
   }

   public static Iterable withIndex(Object[] array) {
      return ArraysBase.withIndex(array);
   }

   /**
    * Returns nothing, so any effect of fill shows up only in the array passed in.
    */
   public static void fill(int[] array, int element, int fromIndex, int toIndex) {
      ArrayOperations.fill(array, element, fromIndex, toIndex);
   }

   public static void fill(Object[] array, Object element, int fromIndex, int toIndex) {
      ArrayOperations.fill(array, element, fromIndex, toIndex);
   }

   public static void fillWithDefaults(Object[] array, Object element, int fromIndex, int toIndex, int mask, Object marker) {
      ArrayOperations.fillWithDefaults(array, element, fromIndex, toIndex, mask, marker);
   }

   /**
    * The plus overloads cover float, int, long, boolean and Object arrays. Each passes array first
    * and elements second to ArrayOperations.
    */
   public static float[] plus(float[] array, float[] elements) {
      return ArrayOperations.plus(array, elements);
   }

   public static int[] plus(int[] array, int[] elements) {
      return ArrayOperations.plus(array, elements);
   }

   public static long[] plus(long[] array, long[] elements) {
      return ArrayOperations.plus(array, elements);
   }

   public static Object[] plus(Object[] array, Object[] elements) {
      return ArrayOperations.plus(array, elements);
   }

   public static boolean[] plus(boolean[] array, boolean[] elements) {
      return ArrayOperations.plus(array, elements);
   }

   /**
    * The toTypedArray overloads turn boolean, float and int primitive arrays into their boxed
    * array types.
    */
   public static Boolean[] toTypedArray(boolean[] array) {
      return ArrayOperations.toTypedArray(array);
   }

   public static Float[] toTypedArray(float[] array) {
      return ArrayOperations.toTypedArray(array);
   }

   public static Integer[] toTypedArray(int[] array) {
      return ArrayOperations.toTypedArray(array);
   }
}
