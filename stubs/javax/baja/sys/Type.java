// Stand-in for Niagara AX's javax.baja.sys.Type (the host API, not the real one): the Baja type of
// a class, with its frozen slots by name, inherited ones included.
package javax.baja.sys;

import java.util.HashMap;
import java.util.Map;

public final class Type
{
  Slot getSlot(String name) { return slots.get(name); }

  final Map<String, Slot> slots = new HashMap<>();
}
