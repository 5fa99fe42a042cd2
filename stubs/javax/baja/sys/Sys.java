// Stand-in for Niagara AX's javax.baja.sys.Sys (the host API, not the real one): loads types and
// finds the running station's services.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public final class Sys
{
  /**
   * Loads the type of a class once. Its public static slots, those of its superclasses too, take
   * the names of their fields, and so do its frozen enum values as their tags.
   */
  public static synchronized Type loadType(Class cls)
  {
    Type type = types.get(cls);
    if (type != null) return type;
    type = new Type();
    for (Class c = cls; c != null; c = c.getSuperclass())
    {
      for (Field f : c.getDeclaredFields())
      {
        if (!Modifier.isStatic(f.getModifiers()) || !Modifier.isPublic(f.getModifiers())) continue;
        Object v;
        try { v = f.get(null); }
        catch (IllegalAccessException e) { continue; }
        if (v instanceof Slot)
        {
          Slot s = (Slot)v;
          if (s.name == null) s.name = f.getName();
          type.slots.putIfAbsent(s.name, s);
        }
        else if (v instanceof BFrozenEnum && ((BFrozenEnum)v).tag == null)
        {
          ((BFrozenEnum)v).tag = f.getName();
        }
      }
    }
    types.put(cls, type);
    return type;
  }

  /** The running component of the given type in the running station, or null. */
  public static BComponent getService(Type type)
  {
    return station == null ? null : find(station, type);
  }

  private static BComponent find(BComponent c, Type type)
  {
    if (c.getType() == type && c.isRunning()) return c;
    for (BComponent kid : c.getChildComponents())
    {
      BComponent found = find(kid, type);
      if (found != null) return found;
    }
    return null;
  }

  private static final Map<Class, Type> types = new HashMap<>();

  static BStation station;
}
