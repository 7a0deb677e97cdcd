package de.pellerio.mst.libs.framework.mstapp.util.reflection;

import java.util.List;

/**
 * The columns of a table of entries: their names, and each column's values.
 */
public interface ISpaltenInfo<E> {
  List<Object> getSpalte(String id, String spaltenName, Iterable<E> entryIterator);

  List<String> getSpaltenNamen();

  /** Whether there are no columns to show. */
  boolean isTrivial();
}
