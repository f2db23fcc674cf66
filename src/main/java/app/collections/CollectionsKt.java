/*
 * Static facade of collection helpers. Every method hands its arguments, in the same order, to
 * CollectionsBase or to one of MutableCollectionOperations, ListBuilders, ListOperations,
 * IterableOperations, ReversedViews or ListSorting, and returns their result unchanged. No method
 * here checks input, so nulls, negative counts and out-of-range indices behave as the target
 * helper decides. Extending CollectionsBase also exposes that class's statics through this one.
 */
package app.collections;

import functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ranges.IntRange;

import sequences.Sequence;

public final class CollectionsKt extends CollectionsBase {
   /**
    * Overloaded by the Iterable form further down. Java picks between them by the static type of
    * elements, Object[] or Iterable, and both end in MutableCollectionOperations.addAll.
    */
   public static boolean addAll(Collection collection, Object[] elements) {
      return MutableCollectionOperations.addAll(collection, elements);
   }

   public static List sorted(Iterable iterable) {
      return CollectionsBase.sorted(iterable);
   }

   public static List sortedWith(Iterable iterable, Comparator comparator) {
      return CollectionsBase.sortedWith(iterable, comparator);
   }

   public static Set subtract(Iterable iterable, Iterable other) {
      return CollectionsBase.subtract(iterable, other);
   }

   /**
    * Paired with the List overload below. When the argument's static type is List, Java chooses
    * that overload because List is more specific than Iterable, so both paths must stay
    * consistent.
    */
   public static boolean removeAll(Iterable iterable, Function1 predicate) {
      return MutableCollectionOperations.removeAll(iterable, predicate);
   }

   /**
    * count goes through unchanged; whatever a negative or oversized count does is up to
    * CollectionsBase.take.
    */
   public static List take(Iterable iterable, int count) {
      return CollectionsBase.take(iterable, count);
   }

   public static boolean[] toBooleanArray(Collection collection) {
      return CollectionsBase.toBooleanArray(collection);
   }

   public static boolean removeAll(List list, Function1 predicate) {
      return MutableCollectionOperations.removeAll(list, predicate);
   }

   /**
    * removeFirst and removeLast return the element as Object, so callers must cast it.
    */
   public static Object removeFirst(List list) {
      return MutableCollectionOperations.removeFirst(list);
   }

   public static float[] toFloatArray(Collection collection) {
      return CollectionsBase.toFloatArray(collection);
   }

   public static Object removeLast(List list) {
      return MutableCollectionOperations.removeLast(list);
   }

   /**
    * Declared to return HashSet, unlike toSet and toMutableSet, which return Set.
    */
   public static HashSet toHashSet(Iterable iterable) {
      return CollectionsBase.toHashSet(iterable);
   }

   public static boolean retainAll(Iterable iterable, Function1 predicate) {
      return MutableCollectionOperations.retainAll(iterable, predicate);
   }

   public static int[] toIntArray(Collection collection) {
      return CollectionsBase.toIntArray(collection);
   }

   public static List toList(Iterable iterable) {
      return CollectionsBase.toList(iterable);
   }

   public static long[] toLongArray(Collection collection) {
      return CollectionsBase.toLongArray(collection);
   }

   public static List toMutableList(Collection collection) {
      return CollectionsBase.toMutableList(collection);
   }

   /**
    * The only method that uses ReversedViews, whereas reversed below goes to CollectionsBase.
    */
   public static List asReversed(List list) {
      return ReversedViews.asReversed(list);
   }

   public static Set toMutableSet(Iterable iterable) {
      return CollectionsBase.toMutableSet(iterable);
   }

   public static Set toSet(Iterable iterable) {
      return CollectionsBase.toSet(iterable);
   }

   public static List zip(Iterable iterable, Iterable other) {
      return CollectionsBase.zip(iterable, other);
   }

   public static Sequence asSequence(Iterable iterable) {
      return CollectionsBase.asSequence(iterable);
   }

   /**
    * size goes through unchanged; zero or negative sizes are handled, or not, by
    * CollectionsBase.chunked.
    */
   public static List chunked(Iterable iterable, int size) {
      return CollectionsBase.chunked(iterable, size);
   }

   public static boolean contains(Iterable iterable, Object element) {
      return CollectionsBase.contains(iterable, element);
   }

   public static int count(Iterable iterable) {
      return CollectionsBase.count(iterable);
   }

   public static List distinct(Iterable iterable) {
      return CollectionsBase.distinct(iterable);
   }

   public static List drop(Iterable iterable, int count) {
      return CollectionsBase.drop(iterable, count);
   }

   public static List dropLast(List list, int count) {
      return CollectionsBase.dropLast(list, count);
   }

   /**
    * Counterpart of createListBuilder further down; both are served by ListBuilders.
    */
   public static List build(List builder) {
      return ListBuilders.build(builder);
   }

   public static Object elementAt(Iterable iterable, int index) {
      return CollectionsBase.elementAt(iterable, index);
   }

   public static List createListBuilder() {
      return ListBuilders.createListBuilder();
   }

   public static List filterNotNull(Iterable iterable) {
      return CollectionsBase.filterNotNull(iterable);
   }

   /**
    * The capacity overload passes the int through, so ListBuilders alone decides what a negative
    * capacity does.
    */
   public static List createListBuilder(int capacity) {
      return ListBuilders.createListBuilder(capacity);
   }

   public static List listOfElement(Object element) {
      return ListBuilders.listOfElement(element);
   }

   /**
    * Handled by ListBuilders rather than CollectionsBase, unlike the other Iterable transforms
    * here.
    */
   public static List shuffled(Iterable iterable) {
      return ListBuilders.shuffled(iterable);
   }

   public static Object first(List list) {
      return CollectionsBase.first(list);
   }

   /**
    * collectionSize comes first, then the array, matching the ListBuilders signature.
    */
   public static Object[] terminateCollectionToArray(int collectionSize, Object[] array) {
      return ListBuilders.terminateCollectionToArray(collectionSize, array);
   }

   public static Object firstOrNull(Iterable iterable) {
      return CollectionsBase.firstOrNull(iterable);
   }

   /**
    * Varargs: a call with no arguments passes an empty Object[], and a single Object[] argument is
    * passed as the array itself rather than wrapped. The same applies to listOf, listOfNotNull and
    * mutableListOf.
    */
   public static ArrayList arrayListOf(Object... elements) {
      return ListOperations.arrayListOf(elements);
   }

   /**
    * For an argument whose static type is List, Java picks this overload over the Iterable one
    * above. The same choice applies to last and lastOrNull.
    */
   public static Object firstOrNull(List list) {
      return CollectionsBase.firstOrNull(list);
   }

   public static Object getOrNull(List list, int index) {
      return CollectionsBase.getOrNull(list, index);
   }

   /**
    * element must be Comparable. fromIndex, toIndex, mask and marker are forwarded unchanged to
    * ListOperations.
    */
   public static int binarySearchWithDefaults(List list, Comparable element, int fromIndex, int toIndex, int mask, Object marker) {
      return ListOperations.binarySearchWithDefaults(list, element, fromIndex, toIndex, mask, marker);
   }

   public static Set intersect(Iterable iterable, Iterable other) {
      return CollectionsBase.intersect(iterable, other);
   }

   public static List emptyList() {
      return ListOperations.emptyList();
   }

   /**
    * Returns an IntRange computed by ListOperations from the collection.
    */
   public static IntRange getIndices(Collection collection) {
      return ListOperations.getIndices(collection);
   }

   /**
    * Writes into the given buffer and returns it as an Appendable. joinToStringWithDefaults below
    * takes the same arguments minus the buffer and returns a String.
    */
   public static Appendable joinToWithDefaults(Iterable iterable, Appendable buffer, CharSequence separator, CharSequence prefix,
         CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
      return CollectionsBase.joinToWithDefaults(iterable, buffer, separator, prefix, postfix, limit, truncated, transform, mask, marker);
   }

   public static int getLastIndex(List list) {
      return ListOperations.getLastIndex(list);
   }

   public static List listOf(Object... elements) {
      return ListOperations.listOf(elements);
   }

   public static String joinToStringWithDefaults(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
         int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
      return CollectionsBase.joinToStringWithDefaults(iterable, separator, prefix, postfix, limit, truncated, transform, mask, marker);
   }

   public static List listOfNotNull(Object... elements) {
      return ListOperations.listOfNotNull(elements);
   }

   public static Object last(Iterable iterable) {
      return CollectionsBase.last(iterable);
   }

   public static List mutableListOf(Object... elements) {
      return ListOperations.mutableListOf(elements);
   }

   public static Object last(List list) {
      return CollectionsBase.last(list);
   }

   public static Object lastOrNull(Iterable iterable) {
      return CollectionsBase.lastOrNull(iterable);
   }

   public static Object lastOrNull(List list) {
      return CollectionsBase.lastOrNull(list);
   }

   /**
    * throwCountOverflow and throwIndexOverflow are declared void and only delegate to
    * ListOperations.
    */
   public static void throwCountOverflow() {
      ListOperations.throwCountOverflow();
   }

   public static Comparable maxOrNull(Iterable iterable) {
      return CollectionsBase.maxOrNull(iterable);
   }

   public static void throwIndexOverflow() {
      ListOperations.throwIndexOverflow();
   }

   public static Comparable minOrNull(Iterable iterable) {
      return CollectionsBase.minOrNull(iterable);
   }

   /**
    * defaultSize goes to IterableOperations along with the iterable.
    */
   public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
      return IterableOperations.collectionSizeOrDefault(iterable, defaultSize);
   }

   public static List minus(Iterable iterable, Iterable elements) {
      return CollectionsBase.minus(iterable, elements);
   }

   /**
    * Served by IterableOperations, not CollectionsBase.
    */
   public static List flatten(Iterable iterable) {
      return IterableOperations.flatten(iterable);
   }

   public static List plus(Collection collection, Iterable elements) {
      return CollectionsBase.plus(collection, elements);
   }

   /**
    * sort and sortWith return nothing and go to ListSorting, whereas sorted and sortedWith above
    * return a List from CollectionsBase.
    */
   public static void sort(List list) {
      ListSorting.sort(list);
   }

   public static List plusElement(Collection collection, Object element) {
      return CollectionsBase.plusElement(collection, element);
   }

   public static void sortWith(List list, Comparator comparator) {
      ListSorting.sortWith(list, comparator);
   }

   public static List reversed(Iterable iterable) {
      return CollectionsBase.reversed(iterable);
   }

   public static boolean addAll(Collection collection, Iterable elements) {
      return MutableCollectionOperations.addAll(collection, elements);
   }

   public static Object single(Iterable iterable) {
      return CollectionsBase.single(iterable);
   }
}
