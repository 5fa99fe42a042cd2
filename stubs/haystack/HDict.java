// Replacement for the Haystack Java toolkit's haystack.HDict (not the real toolkit): an immutable
// map of tag names to values. Its text form, from write and for read, is Zinc's dict form, such as
// {site dis:"Main" area:5000 siteRef:@h:2}.
package haystack;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class HDict
{
  public static final HDict EMPTY = new HDictBuilder().toDict();

  HDict(Map<String, HVal> map) { this.map = Collections.unmodifiableMap(map); }

  public boolean has(String name) { return map.containsKey(name); }

  /** The value of a tag, or null. */
  public HVal get(String name) { return map.get(name); }

  /** The tags as Map.Entry of name and HVal, in the order they were added. */
  public Iterator iterator() { return map.entrySet().iterator(); }

  public String write()
  {
    StringBuilder s = new StringBuilder("{");
    for (Map.Entry<String, HVal> e : map.entrySet())
    {
      if (s.length() > 1) s.append(' ');
      s.append(e.getKey());
      if (e.getValue() != HMarker.VAL) s.append(':').append(e.getValue().toZinc());
    }
    return s.append('}').toString();
  }

  public String toString() { return write(); }

  /** Reads the text that write gives. */
  public static HDict read(String s)
  {
    HDictBuilder b = new HDictBuilder();
    int end = s.lastIndexOf('}');
    int i = s.indexOf('{') + 1;
    while (i < end)
    {
      if (s.charAt(i) == ' ') { i++; continue; }
      int n = i;
      while (n < end && s.charAt(n) != ' ' && s.charAt(n) != ':') n++;
      String name = s.substring(i, n);
      if (n == end || s.charAt(n) == ' ')
      {
        b.add(name);
        i = n;
      }
      else if (s.charAt(n + 1) == '"')
      {
        StringBuilder val = new StringBuilder();
        for (i = n + 2; s.charAt(i) != '"'; i++)
        {
          char c = s.charAt(i);
          if (c == '\\')
          {
            c = s.charAt(++i);
            c = c == 'n' ? '\n' : c == 'r' ? '\r' : c == 't' ? '\t' : c;
          }
          val.append(c);
        }
        b.add(name, HStr.make(val.toString()));
        i++;
      }
      else
      {
        for (i = n + 1; i < end && s.charAt(i) != ' '; ) i++;
        String val = s.substring(n + 1, i);
        b.add(name, val.startsWith("@") ? HRef.make(val.substring(1)) : HNum.make(Double.parseDouble(val)));
      }
    }
    return b.toDict();
  }

  private final Map<String, HVal> map;
}
