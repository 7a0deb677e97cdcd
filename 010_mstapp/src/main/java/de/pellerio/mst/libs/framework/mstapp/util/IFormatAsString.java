package de.pellerio.mst.libs.framework.mstapp.util;

/**
 * Formats a value as text.
 */
public interface IFormatAsString<T> {
  String format(T value);
}
