// Stand-in for Niagara AX's javax.baja.sys.BComplex (the host API, not the real one): a value made
// of properties. A property holds its default until it is set.
package javax.baja.sys;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BComplex
  extends BValue
{
  public static Property newProperty(int flags, float def, Object facets) { return new Property(def); }

  public static Property newProperty(int flags, String def, Object facets) { return new Property(def); }

  public static Property newProperty(int flags, int def, Object facets) { return new Property(def); }

  public static Property newProperty(int flags, boolean def, Object facets) { return new Property(def); }

  public static Property newProperty(int flags, BValue def, Object facets) { return new Property(def); }

  public BValue get(Property p) { return (BValue)value(p); }

  public void set(Property p, BValue v, Context cx) { put(p, v, cx); }

  public float getFloat(Property p) { return (Float)value(p); }

  public void setFloat(Property p, float v, Context cx) { put(p, v, cx); }

  /** The property's string form: a string property's text, or the value's toString. */
  public String getString(Property p) { return value(p).toString(); }

  public void setString(Property p, String v, Context cx) { put(p, v, cx); }

  public int getInt(Property p) { return (Integer)value(p); }

  public void setInt(Property p, int v, Context cx) { put(p, v, cx); }

  public boolean getBoolean(Property p) { return (Boolean)value(p); }

  public void setBoolean(Property p, boolean v, Context cx) { put(p, v, cx); }

  /** The slot of that name, or null. */
  public Slot getSlot(String name) { return getType().getSlot(name); }

  /** Flags steer only the host's user interface and security, which this stand-in leaves out. */
  public void setFlags(Slot slot, int flags) {}

  Object value(Property p)
  {
    Object v = values.get(p);
    return v == null ? p.defaultValue : v;
  }

  void put(Property p, Object v, Context cx) { values.put(p, v); }

  private final Map<Property, Object> values = new ConcurrentHashMap<>();
}
