// Stand-in for Niagara AX's histories (the host API, not the real one): a history is known by its
// id, such as /demo/ZoneTemp, and may carry further named values as dynamic properties.
package javax.baja.history;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public class BHistory
  extends BComponent
{
  /** Slot for the <code>id</code> property. */
  public static final Property id = newProperty(0, "", null);

  public String getId() { return getString(id); }

  public void setId(String v) { setString(id, v, null); }
}
