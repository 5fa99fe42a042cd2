// Stand-in for Niagara AX's javax.baja.util.Array (the host API, not the real one): a growable
// array.
package javax.baja.util;

import java.util.ArrayList;

public class Array
{
  public void add(Object o) { list.add(o); }

  public int size() { return list.size(); }

  public Object get(int i) { return list.get(i); }

  private final ArrayList<Object> list = new ArrayList<>();
}
