/*
 * Static helpers for lists, sets, maps, arrays, strings and byte arrays, most taking RxJava Func
 * or Action callbacks as predicates, mappers or consumers. The class holds no mutable state.
 * Results come in three kinds: new copies, views backed by the input (the subList-based take
 * methods and mapView), and in-place changes to the argument (insertionSort, the remove, add and
 * prepend methods, insertSorted). Several helpers build on others: countMatching on filter,
 * matchesAll on any and isNullOrEmpty, distinctBy on forEach, withIndex on pairOf, emptyIfNull on
 * isBlank.
 */
package app.util2;

import android.graphics.Point;
import android.text.TextUtils;




import androidx.annotation.NonNull;

import androidx.core.util.Pair;


import app.util2.tuple.Quad;

import java.nio.charset.Charset;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * The unchecked suppression covers raw constructions such as new HashMap() in associate and new
 * Quad(...) in quadOf.
 */
@SuppressWarnings("unchecked")
public class CollectionUtils {
  public static final Charset UTF8 = Charset.forName("UTF-8");

  /**
   * Copies the keys in the map's iteration order, so later changes to the map do not show in the
   * returned list.
   */
  public static <T, F> List<T> keysOf(Map<T, F> m) {
    List<T> l = new ArrayList<>();
    for (T t : m.keySet()) {
      l.add(t);
    }
    return l;
  }

  /**
   * Stops at the first false and returns true for an empty collection; the predicate's Boolean is
   * unboxed, so it must not return null.
   */
  public static <T> boolean all(Collection<T> list, Func1<T, Boolean> pred) {
    for (T t : list) {
      if (!pred.call(t)) {
        return false;
      }
    }
    return true;
  }

  public static CharSequence decapitalize(CharSequence s) {
    if (TextUtils.isEmpty(s)) return s;
    // Only the first character changes, and the result is a String, e.g. "Hello" becomes "hello".
    return new StringBuilder("").append(Character.toLowerCase(s.charAt(0)))
        .append(s.subSequence(1, s.length())).toString();
  }

  /**
   * The number of chunks built so far doubles as the cursor. With 5 elements and 2 per chunk the
   * slices are [0,2), [2,4) and [4,5), giving sizes 2, 2, 1. Each chunk is a copy, and
   * elementsPerChunk must be positive for the loop to end on a non-empty list.
   */
  public static <T> ArrayList<List<T>> chunk(List<T> list, int elementsPerChunk) {
    ArrayList<List<T>> ret = new ArrayList<>();
    while (ret.size() * elementsPerChunk < list.size()) {
      List<T> chunk = new ArrayList<>(
          list.subList(ret.size() * elementsPerChunk,
              Math.min((ret.size() + 1) * elementsPerChunk, list.size())));
      ret.add(chunk);
    }
    return ret;
  }

  /**
   * A null collection gives null, an empty one gives "", and a null delimiter counts as "".
   */
  public static <E> String joinToString(Collection<E> col, Func1<E, String> mapeo,
      String delim) {
    if (col == null) return null;
    if (col.isEmpty()) return "";
    if (delim == null) delim = "";

    StringBuilder sb = new StringBuilder();
    for (E e : col) {
      sb.append(mapeo.call(e));
      sb.append(delim);
    }

    // A delimiter is appended after every element and the last one is cut here: ["a","b"] with ",
    // " builds "a, b, " and returns "a, b".
    return sb.substring(0, sb.length() - delim.length());
  }

  public static <T> List<T> firstAsList(List<T> l) {
    // A non-empty input gives a mutable one-element ArrayList; otherwise the shared immutable
    // empty list.
    return l == null || l.size() < 1 ? Collections.emptyList() : singletonList(l.get(0));
  }

  public static <T> void consumeValue(T value, Action1<T> consumeValue) {
    consumeValue.call(value);
  }

  public static <T> T firstOrNull(List<T> l) {
    return l == null || l.isEmpty() ? null : l.get(0);
  }

  /**
   * Indices start at 0 and follow the collection's iteration order; each Pair holds the element
   * first and its index second.
   */
  public static <T> List<Pair<T, Integer>> withIndex(Collection<T> list) {
    ArrayList<Pair<T, Integer>> l = new ArrayList<>(list.size());
    int i = 0;
    for (T t : list) {
      l.add(pairOf(t, i++));
    }
    return l;
  }

  /**
   * Returns -1 for a null list or no match; access is by get(i), so each step costs whatever get
   * costs on that list type.
   */
  public static <T> int indexOfFirst(List<T> l, Func1<T, Boolean> pred) {
    if (l == null) return -1;
    for (int i = 0; i < l.size(); i++) {
      if (pred.call(l.get(i))) {
        return i;
      }
    }
    return -1;
  }

  // Falls back to index 0 when the element is not present.
  public static int indexOfElement(Object[] a, Object elem) {
    // Uses a[i].equals, so a null slot throws; a match at index 0 and a missing element both
    // return 0.
    for (int i = 0; i < a.length; i++) {
      if (a[i].equals(elem)) {
        return i;
      }
    }
    return 0;
  }

  /**
   * Sorts in place and is stable, since elements shift only while the key is strictly smaller.
   * Tracing [3,1,2]: key 1 shifts 3 to give [1,3,2]; key 2 shifts 3, stops at 1, giving [1,2,3].
   * The list must support set.
   */
  public static <T> void insertionSort(List<T> l, Comparator<? super T> comp) {
    for (int i = 1; i < l.size(); i++) {
      T key = l.get(i);
      int j;
      for (j = i - 1; j >= 0; j--) {
        if (comp.compare(key, l.get(j)) < 0) {
          l.set(j + 1, l.get(j));
        } else {
          break;
        }
      }
      l.set(j + 1, key);
    }
  }

  /**
   * Order follows l1, and duplicates multiply: each e1 is added once per equal element of l2, so
   * [a,a] with [a,a] yields four entries.
   */
  public static <T> List<T> intersect(List<T> l1, List<T> l2) {
    ArrayList<T> ret = new ArrayList<>();
    for (T e1 : l1) {
      for (T e2 : l2) {
        if (e1.equals(e2)) {
          ret.add(e1);
        }
      }
    }
    return ret;
  }

  public static boolean isEmpty(Collection<?> col) {
    return col == null || col.isEmpty();
  }

  /**
   * Same test as isEmpty, for a raw Collection.
   */
  public static boolean isNullOrEmpty(Collection col) {
    return col == null || col.isEmpty();
  }

  public static <T> boolean isNullOrEmptyArray(T[] array) {
    return array == null || array.length == 0;
  }

  public static boolean isBlank(String s) {
    // Blank means null or only characters that String.trim removes (code points up to U+0020).
    return s == null || s.trim().isEmpty();
  }

  /**
   * Unlike Collections.singletonList, the result is a mutable ArrayList.
   */
  public static <T> ArrayList<T> singletonList(T t) {
    ArrayList<T> l = new ArrayList<>(1);
    l.add(t);
    return l;
  }

  public static <T> T last(List<T> l) {
    // An empty list throws from get(-1).
    return l.get(l.size() - 1);
  }

  public static <T> int indexOfLast(List<T> l, Func1<T, Boolean> pred) {
    if (l == null) return -1;
    for (int i = l.size() - 1; i >= 0; i--) {
      if (pred.call(l.get(i))) {
        return i;
      }
    }
    return -1;
  }

  /**
   * A null list throws; only the empty case maps to null.
   */
  public static <T> T lastOrNull(List<T> l) {
    return l.isEmpty() ? null : l.get(l.size() - 1);
  }

  /**
   * Orders by length first and only then character by character, so "zz" sorts before "abc" (2 - 3
   * = -1) and "ab" before "ac" ('b' - 'c' = -1).
   */
  public static final int compareStrings(
      String first,
      String second) {
    int diff = first.length() - second.length();
    if (diff != 0) {
      return diff;
    }
    if (first.length() > 0) {
      for (int i = 0; i < first.length(); i++) {
        int d = first.charAt(i) - second.charAt(i);
        if (d != 0) {
          return d;
        }
      }
    }
    return 0;
  }

  /**
   * Returns a new list; the input is left unchanged.
   */
  public static <T> List<T> plus(List<T> l, T t) {
    ArrayList<T> list = new ArrayList<>(l);
    list.add(t);
    return list;
  }

  public static <T, E> ArrayList<E> mapList(Collection<T> l, Func1<T, E> mapeo) {
    // A null collection maps to null, unlike filter, which returns an empty list.
    if (l == null) return null;
    ArrayList<E> ret = new ArrayList<>();
    for (T t : l) {
      ret.add(mapeo.call(t));
    }
    return ret;
  }

  /**
   * The result is always a new HashSet, so any ordering of s is lost and duplicates collapse.
   */
  public static <T> Set<T> plusAll(Set<T> s, T... other) {
    HashSet<T> ret = new HashSet<>(s.size() + other.length);
    ret.addAll(s);
    ret.addAll(Arrays.asList(other));
    return ret;
  }

  public static <T, E> ArrayList<E> mapArray(T[] array, Func1<T, E> mapeo) {
    if (array == null) return null;
    ArrayList<E> ret = new ArrayList<>();
    for (T t : array) {
      ret.add(mapeo.call(t));
    }
    return ret;
  }

  /**
   * Each factory runs once per element; a later element with an equal key overwrites the earlier
   * value.
   */
  public static <K, V, E> HashMap<K, V> associate(Collection<E> collection,
      Func1<E, K> keyFactory, Func1<E, V> valueFactory) {
    HashMap<K, V> ret = new HashMap();
    for (E e : collection) {
      ret.put(keyFactory.call(e), valueFactory.call(e));
    }
    return ret;
  }

  /**
   * Groups are collected in a HashMap, so output order follows hash order, not source order. Null
   * results from the mapper are dropped.
   */
  public static <T, K, R> ArrayList<R> groupAndMap(List<? extends T> source,
      Func1<? super T, K> groupBy,
      Func2<K, List<T>, R> mapper) {
    int initialCapacity = source.size();
    HashMap<K, List<T>> temp = new HashMap<>(initialCapacity);
    for (T t : source) {
      K key = groupBy.call(t);
      List<T> list = temp.get(key);
      if (list == null) {
        list = new ArrayList<>(source.size());
        temp.put(key, list);
      }
      list.add(t);
    }
    ArrayList<R> ret = new ArrayList<>(temp.size());
    for (Map.Entry<K, List<T>> entry : temp.entrySet()) {
      R r = mapper.call(entry.getKey(), entry.getValue());
      if (r != null) {
        ret.add(r);
      }
    }

    return ret;
  }

  /**
   * Arguments alternate key, value: ("a","1","b") gives {a=1}, and a trailing unpaired key is
   * ignored; a repeated key keeps its last value.
   */
  public static HashMap<String, String> mapOfPairs(String... pairs) {
    HashMap<String, String> ret = new HashMap<>();
    for (int i = 0; i + 1 < pairs.length; i += 2) {
      ret.put(pairs[i], pairs[i + 1]);
    }
    return ret;
  }

  /**
   * A lazy read-only view: fn runs on every get with no caching, and size and contents track later
   * changes to source. Mutators inherited from AbstractList throw UnsupportedOperationException.
   */
  public static <T, E> List<E> mapView(List<T> source, Func1<T, E> fn) {
    return new AbstractList<E>() {
      @Override
      public E get(int index) {
        return fn.call(source.get(index));
      }

      @Override
      public int size() {
        return source.size();
      }
    };
  }

  // Most significant bit first within each byte.
  public static byte[] packBits(boolean... bits) {
    // Rounds up to whole bytes: 9 bits need (9 + 7) / 8 = 2 bytes, and unused trailing bits stay
    // 0.
    byte[] bytes = new byte[(bits.length + Byte.SIZE - 1) / Byte.SIZE];
    for (int i = 0; i < bits.length; i++) {
      // Bit i lands in byte i / 8 at shift 7 - i % 8; bits {true,false,true} give 0b10100000.
      bytes[i / Byte.SIZE] |= ((bits[i] ? 1 : 0) << (7 - (i % Byte.SIZE)));
    }
    return bytes;
  }

  /**
   * Null elements are skipped entirely, so [a, null, b] with "-" gives "a-b"; a null collection
   * gives null.
   */
  public static <T> String joinNonNull(Collection<T> col, String sep) {
    if (col == null) return null;
    StringBuilder builder = new StringBuilder();
    for (T part : col) {
      if (part != null) {
        builder.append(part.toString());
        builder.append(sep);
      }
    }
    // Removes the separator left after the last appended part.
    if (builder.length() > 0) {
      builder.setLength(builder.length() - sep.length());
    }
    return builder.toString();
  }

  @SafeVarargs
  public static <T> List<T> plusAllLists(List<T> original, List<T>... others) {
    // Copies original first, so neither the original nor the others are changed.
    List<T> result = new ArrayList<>(original);
    for (List<T> column : others) {
      result.addAll(column);
    }
    return result;
  }

  /**
   * Same as joinNonNull but with no null check; each element's toString is called directly.
   */
  public static String joinArray(Object[] array, String sep) {
    StringBuilder builder = new StringBuilder();
    for (Object part : array) {
      builder.append(part.toString());
      builder.append(sep);
    }
    if (builder.length() > 0) {
      builder.setLength(builder.length() - sep.length());
    }
    return builder.toString();
  }

  /**
   * Sums lengths in a first pass so the result is allocated once; no arguments gives an empty
   * array.
   */
  public static byte[] concatBytes(byte[]... arrays) {
    int totalLength = 0;
    for (int i = 0; i < arrays.length; i++) {
      totalLength += arrays[i].length;
    }
    byte[] ret = new byte[totalLength];
    int targetPos = 0;
    for (int i = 0; i < arrays.length; i++) {
      for (int j = 0; j < arrays[i].length; j++) {
        ret[targetPos++] = arrays[i][j];
      }
    }
    return ret;
  }

  public static String nullIfEmpty(String s) {
    // Only null and "" become null; whitespace-only strings are returned as they are.
    return TextUtils.isEmpty(s) ? null : s;
  }

  public static <T> int countMatching(List<T> l, Func1<T, Boolean> pred) {
    // Builds a filtered list only to count it; a null list counts 0 through filter.
    return filter(l, pred).size();
  }

  public static <T, V> V mapOrDefault(T pre, Func1<T, V> mapeo, V valorDefault) {
    // The mapper is skipped for a null input; a null result from the mapper is returned, not
    // replaced by the default.
    if (pre == null) return valorDefault;
    return mapeo.call(pre);
  }

  /**
   * Counts equal pairs, so duplicates multiply: [x,x] against [x] gives 2.
   */
  public static <T> int countCommon(List<T> a, List<T> b) {
    int ret = 0;
    for (T t1 : a) {
      for (T t2 : b) {
        if (t1.equals(t2)) {
          ret++;
        }
      }
    }
    return ret;
  }

  public static <T> List<T> listOfNullable(T t) {
    // Null gives an immutable empty list; anything else a mutable one-element list.
    if (t == null) return Collections.emptyList();
    return listOf(t);
  }

  /**
   * Later elements replace earlier values while the key keeps its first position, so [a1, b1, a2]
   * keyed by letter gives [a2, b1].
   */
  public static <E, T> List<E> distinctBy(List<E> l, Func1<E, T> selector) {
    LinkedHashMap<T, E> map = new LinkedHashMap<>();
    forEach(l, e -> map.put(selector.call(e), e));
    return new ArrayList<>(map.values());
  }

  public static <T extends Enum> T enumAt(int ordinal, T[] values) {
    // Out-of-range ordinals give null instead of throwing.
    if (ordinal < 0 || ordinal >= values.length) {
      return null;
    }
    return values[ordinal];
  }

  public static <T> void forEach(Collection<T> list, Action1<T> dispatcher) {
    for (T t : list) {
      dispatcher.call(t);
    }
  }

  public static String dropChars(String s, int count) {
    // A count past the end gives ""; a negative count throws.
    return s.substring(Math.min(count, s.length()), s.length());
  }

  public static <T, E> Pair<T, E> pairOf(T t, E e) {
    return new Pair<>(t, e);
  }

  public static String removePrefix(String s, String prefix) {
    // Removes the prefix once; "aab" with prefix "a" gives "ab".
    return s.startsWith(prefix) ? s.substring(prefix.length(), s.length()) : s;
  }

  public static <T> void forEachArray(T[] l, Action1<T> dispatcher) {
    for (T v : l) {
      dispatcher.call(v);
    }
  }

  public static <A, B, C, D> Quad<A, B, C, D> quadOf(A a, B b, C c, D d) {
    return new Quad(a, b, c, d);
  }

  public static String dropLast(String s, int count) {
    // A count at or beyond the length gives "".
    return s.substring(0, Math.max(0, s.length() - count));
  }

  public static List<Integer> range(int to) {
    ArrayList<Integer> l = new ArrayList<>();
    // Yields 0 up to to - 1; zero or a negative bound gives an empty list.
    for (int i = 0; i < to; i++) {
      l.add(i);
    }
    return l;
  }

  public static String emptyIfNull(String s) {
    // Blank strings also become "", so "  " returns "", not the input.
    return isBlank(s) ? "" : s;
  }

  /**
   * Each Point stores the match start as x and the exclusive end as y. find() advances the
   * matcher's state, so scanning resumes from wherever it stands.
   */
  public static ArrayList<Point> matchPoints(Matcher m) {
    ArrayList<Point> ret = new ArrayList<>();
    while (m.find()) {
      ret.add(new Point(m.start(), m.end()));
    }
    return ret;
  }

  public static <T> boolean matchesAll(
      Collection<T> left,
      Collection<T> right,
      Func2<T, T, Boolean> areEquals) {
    // Null and empty count as equal to each other.
    if (CollectionUtils.isNullOrEmpty(left) && CollectionUtils.isNullOrEmpty(right)) return true;
    if (CollectionUtils.isNullOrEmpty(left) || CollectionUtils.isNullOrEmpty(right)) return false;
    if (right.size() != left.size()) return false;
    // Matching is not one-to-one: left [a, b, b] and right [a, a, b] pass, since every right
    // element finds some equal left element.
    for (T l : right) {
      if (!any(left, r -> areEquals.call(l, r))) {
        return false;
      }
    }
    return true;
  }

  public static <T> List<T> minus(List<T> list, T element) {
    ArrayList<T> ret = new ArrayList<>(list);
    // Removes only the first equal element. Because T erases to Object, remove(Object) is chosen
    // even for Integer elements, never remove(int).
    ret.remove(element);
    return ret;
  }

  public static <T> List<T> takeWhile(List<T> list, Func1<T, Boolean> predicate) {
    int i = 0;
    while (i < list.size() && predicate.call(list.get(i))) {
      i++;
    }
    // Returns a subList view backed by list; structural changes to list afterwards invalidate it.
    return list.subList(0, i);
  }

  public static <T> boolean any(Collection<T> l, Func1<T, Boolean> pred) {
    if (l == null) return false;
    for (T t : l) {
      if (pred.call(t)) {
        return true;
      }
    }
    return false;
  }

  public static <T> int removeAllMatching(List<T> l, Func1<T, Boolean> pred) {
    // Removes in place through the iterator, so the list must support Iterator.remove; returns how
    // many were removed.
    Iterator<T> iterator = l.iterator();
    int removedCount = 0;
    while (iterator.hasNext()) {
      T next = iterator.next();
      if (pred.call(next)) {
        iterator.remove();
        removedCount++;
      }
    }
    return removedCount;
  }

  public static <T> ArrayList<T> filter(Collection<T> l, Func1<T, Boolean> pred) {
    ArrayList<T> ret = new ArrayList<>();
    if (l == null) return ret;
    for (T t : l) {
      if (pred.call(t)) {
        ret.add(t);
      }
    }
    return ret;
  }

  public static <T> boolean removeFirstMatching(List<T> l, Func1<T, Boolean> pred) {
    Iterator<T> iterator = l.iterator();
    while (iterator.hasNext()) {
      T next = iterator.next();
      if (pred.call(next)) {
        iterator.remove();
        return true;
      }
    }
    return false;
  }

  /**
   * Mutates and returns the same list; contains is a linear scan on list types such as ArrayList.
   */
  public static <T> List<T> addIfAbsent(List<T> list, T t) {
    if (!list.contains(t)) {
      list.add(t);
    }
    return list;
  }

  public static <T> ArrayList<T> listOf(T... ts) {
    ArrayList<T> l = new ArrayList<>(ts.length);
    Collections.addAll(l, ts);
    return l;
  }

  /**
   * Each add is visible to later contains checks, so duplicates inside l2 are added only once.
   */
  public static <T> List<T> addAllAbsent(List<T> l, List<T> l2) {
    for (T t : l2) {
      if (!l.contains(t)) {
        l.add(t);
      }
    }
    return l;
  }

  // Inserts before the first element that compares lower than the new one.
  public static <T> void insertSorted(List<T> list, T element, Comparator<? super T> comparator) {
    // Defaults to appending at the end. With natural Integer order on [5,3,1], inserting 4:
    // compare(5,4) > 0, compare(3,4) < 0, so index 1 gives [5,4,3,1]; an equal element goes after
    // existing equals.
    int insertionIndex = list.size();
    for (int i = 0; i < list.size(); i++) {
      if (comparator.compare(list.get(i), element) < 0) {
        insertionIndex = i;
        break;
      }
    }
    list.add(insertionIndex, element);
  }

  public static <T> List<T> prependAbsent(List<T> list, List<T> other) {
    // Walks other backwards while inserting at 0, so its order is kept: list [x], other [a,b]
    // gives [a,b,x].
    for (int i = other.size() - 1; i >= 0; i--) {
      if (!list.contains(other.get(i))) {
        list.add(0, other.get(i));
      }
    }
    return list;
  }

  public static CharSequence[] toCharSequenceArray(List<String> l) {
    return l.toArray(new CharSequence[l.size()]);
  }

  public static String digitsOnly(String s) {
    // Compiles the pattern on each call and removes every character outside ASCII 0-9, e.g. "+1
    // (555)" gives "1555".
    return Pattern.compile("[^0-9]").matcher(s).replaceAll("").toString();
  }

  public static <T, V> ArrayList<V> flatMap(List<T> l, Func1<T, List<V>> fn) {
    ArrayList<V> ret = new ArrayList<>();
    for (T t : l) {
      ret.addAll(fn.call(t));
    }
    return ret;
  }

  /**
   * Removes every occurrence, keeps the order of all, and the cost of contains depends on
   * toRemove's type.
   */
  public static <E> List<E> subtract(Collection<E> all, Collection<E> toRemove) {
    ArrayList<E> ret = new ArrayList<>();
    for (E e : all) {
      if (!toRemove.contains(e)) {
        ret.add(e);
      }
    }
    return ret;
  }

  /**
   * A matching null element cannot be told apart from no match.
   */
  public static <T> T find(Collection<T> l, Func1<T, Boolean> pred) {
    if (l == null) return null;
    for (T t : l) {
      if (pred.call(t)) {
        return t;
      }
    }
    return null;
  }

  /**
   * Sums in int, so totals past Integer.MAX_VALUE wrap around; a null element throws on unboxing.
   */
  public static int sumInts(List<Integer> ints) {
    int ret = 0;
    for (Integer i : ints) {
      ret += i;
    }
    return ret;
  }

  public static <T> T findArray(T[] l, Func1<T, Boolean> pred) {
    if (l == null) return null;
    for (int i = 0; i < l.length; i++) {
      if (pred.call(l[i])) {
        return l[i];
      }
    }
    return null;
  }

  public static <T> long sumLongs(Iterable<T> list, Func1<T, Long> sumea) {
    long ret = 0;
    for (T t : list) {
      ret += sumea.call(t);
    }
    return ret;
  }

  public static int max(@NonNull final int[] a) {
    // Seeds from a[0], so an empty array throws ArrayIndexOutOfBoundsException.
    int max = a[0];
    for (int value : a) {
      if (value > max) max = value;
    }
    return max;
  }

  public static <T> long sumLongOfArray(T[] list, Func1<T, Long> sumea) {
    long ret = 0;
    for (T t : list) {
      ret += sumea.call(t);
    }
    return ret;
  }

  public static int min(@NonNull final int[] a) {
    // Seeds from a[0], so an empty array throws ArrayIndexOutOfBoundsException.
    int min = a[0];
    for (int value : a) {
      if (value < min) min = value;
    }
    return min;
  }

  public static <T> List<T> flatten(List<List<T>> l) {
    ArrayList<T> ret = new ArrayList<>();
    for (List<T> chilrdden : l) {
      ret.addAll(chilrdden);
    }
    return ret;
  }

  public static String takeFirst(String s, int count) {
    // A count longer than the string returns the whole string.
    return s.substring(0, Math.min(s.length(), count));
  }

  public static <T> T findWithin(List<T> l, Func1<T, Boolean> pred, int maxIndex) {
    if (l == null) return null;
    for (int i = 0; i < l.size(); i++) {
      // maxIndex is inclusive: with maxIndex 2 at most three elements are tested, and a negative
      // value returns null at once.
      if (i > maxIndex) return null;
      T t = l.get(i);
      if (pred.call(t)) {
        return t;
      }
    }
    return null;
  }

  public static <T> List<T> takeUntil(List<T> l, Func1<T, Boolean> predicate) {
    int i = 0;
    while (i < l.size() && !predicate.call(l.get(i))) {
      i++;
    }
    // Stops before the first matching element, which is excluded; returns a view backed by l.
    return l.subList(0, i);
  }

  public static <T> List<T> takeUpTo(List<T> list, int maxIndex) {
    if (list == null) return null;
    // maxIndex acts as the exclusive end, so 2 returns the first two elements as a view.
    return list.subList(0, Math.min(maxIndex, list.size()));
  }

  public static <T> List<T> lastN(List<T> list, int count) {
    // A count at or beyond the size returns the whole list as a view.
    return list.subList(Math.max(0, list.size() - count), list.size());
  }

  public static String takeLast(String s, int count) {
    return s.substring(Math.max(0, s.length() - count), s.length());
  }

  public static <T> List<T> concat(List<T>... ls) {
    ArrayList<T> ret = new ArrayList<>();
    for (List<T> l : ls) {
      ret.addAll(l);
    }
    return ret;
  }

  /**
   * Group lists keep source order and stay mutable; group keys come out in HashMap order.
   */
  public static <T> HashMap<String, ArrayList<T>> groupBy(List<T> list, Func1<T, String> groupingFunction) {
    HashMap<String, ArrayList<T>> ret = new HashMap<>();
    for (T t : list) {
      String group = groupingFunction.call(t);
      ArrayList<T> status = ret.get(group);
      if (status == null) {
        status = new ArrayList<>();
        ret.put(group, status);
      }
      status.add(t);
    }
    return ret;
  }

  public static <T> T head(List<T> l) {
    if (isNullOrEmpty(l)) {
      return null;
    }
    return l.get(0);
  }

  /**
   * Sizes 0 to 3 return unmodifiable sets, and sizes 2 and 3 keep list order; larger lists give a
   * mutable, unordered HashSet, so callers must not rely on mutability. Duplicates collapse, so
   * [x,x] gives a one-element set.
   */
  public static <T> Set<T> toSmallSet(List<T> l) {
    if (l.size() == 0) return Collections.emptySet();
    if (l.size() == 1) return Collections.singleton(l.get(0));
    if (l.size() == 2) return Collections.unmodifiableSet(new LinkedHashSet<>(l));
    if (l.size() == 3) return Collections.unmodifiableSet(new LinkedHashSet<>(l));

    return new HashSet<>(l);
  }

  public static <A, T> T getOrPut(HashMap<A, T> m, A key, Func0<T> valueFactory) {
    // A stored null counts as absent, so the factory runs again and its result overwrites the
    // entry.
    T t = m.get(key);
    if (t != null) {
      return t;
    }
    T ret = valueFactory.call();
    m.put(key, ret);
    return ret;
  }

  public static <T> ArrayList<T> toList(Set<T> s) {
    ArrayList<T> ret = new ArrayList<>(s.size());
    for (T x : s) {
      ret.add(x);
    }
    return ret;
  }

  public static <E> Set<E> toLinkedSet(List<E> l) {
    // Keeps the first occurrence of each element in list order.
    Set<E> s = new LinkedHashSet<>();
    s.addAll(l);
    return s;
  }
}
