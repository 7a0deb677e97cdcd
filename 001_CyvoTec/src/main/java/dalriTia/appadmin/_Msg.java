/*
 * Keeps a message's fields in insertion order; put rejects a null name through __Utils, returns
 * the message for chaining, and gives a repeated name its new value in its first place.
 */
package dalriTia.appadmin;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** An administration message: named text fields, in the order they were put. */
final class _Msg
{
  private final Map<String, String> fields = new LinkedHashMap<String, String>();

  _Msg put(String name, String value)
  {
    __Utils.checkForNull(name, "field name");
    fields.put(name, value);
    return this;
  }

  String get(String name)
  {
    return fields.get(name);
  }

  Map<String, String> getFields()
  {
    // Callers get a read-only view, so fields change only through put.
    return Collections.unmodifiableMap(fields);
  }

  @Override
  public String toString()
  {
    return fields.toString();
  }
}
