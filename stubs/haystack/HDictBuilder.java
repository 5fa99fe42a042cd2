// Replacement for the Haystack Java toolkit's haystack.HDictBuilder (not the real toolkit): builds
// a dict; adding a name again replaces its value.
package haystack;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HDictBuilder
{
  /** Adds a marker tag. */
  public HDictBuilder add(String name) { return add(name, HMarker.VAL); }

  public HDictBuilder add(String name, HVal val)
  {
    map.put(name, val);
    return this;
  }

  /** Adds every tag of the dict. */
  public HDictBuilder add(HDict dict)
  {
    for (Iterator it = dict.iterator(); it.hasNext(); )
    {
      Map.Entry e = (Map.Entry)it.next();
      add((String)e.getKey(), (HVal)e.getValue());
    }
    return this;
  }

  public HDict toDict() { return new HDict(new LinkedHashMap<>(map)); }

  private final Map<String, HVal> map = new LinkedHashMap<>();
}
