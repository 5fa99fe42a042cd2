// Stand-in for Niagara AX's javax.baja.naming.BOrd (the host API, not the real one): a path of
// queries separated by "|". The schemes resolved are station: (the station of the base), slot:
// (a path of slot names), history: (the station's histories, or the one whose id is the body) and
// bql: (a select over the components it follows).
package javax.baja.naming;

import javax.baja.collection.BITable;
import javax.baja.history.BHistory;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BStation;
import javax.baja.sys.Property;

public final class BOrd
  extends BSimple
{
  public static BOrd make(String ord) { return new BOrd(ord); }

  public String encodeToString() { return ord; }

  public String toString() { return ord; }

  /** Resolves each query against what the one before it resolved to, the first against base. */
  public OrdTarget resolve(BObject base)
  {
    BObject obj = base;
    for (String query : ord.split("\\|"))
    {
      int colon = query.indexOf(':');
      obj = resolve(obj, query.substring(0, colon), query.substring(colon + 1));
    }
    return new OrdTarget(obj);
  }

  private static BObject resolve(BObject obj, String scheme, String body)
  {
    switch (scheme)
    {
      case "station":
        BComponent c = (BComponent)obj;
        while (c.getParent() != null) c = c.getParent();
        return c;
      case "slot":
        BComponent slot = (BComponent)obj;
        for (String name : body.split("/"))
          if (name.length() > 0) slot = (BComponent)slot.get((Property)slot.getSlot(name));
        return slot;
      case "history":
        BComponent histories = ((BStation)resolve(obj, "station", "")).getHistories();
        if (body.length() == 0) return histories;
        for (BComponent his : histories.getChildComponents())
          if (((BHistory)his).getId().equals(body)) return his;
        return null;
      case "bql":
        return new BITable((BComponent)obj, body.trim().replaceFirst("^select\\s+", "").split("\\s*,\\s*"));
      default:
        throw new IllegalArgumentException("Unknown ord scheme: " + scheme);
    }
  }

  private BOrd(String ord) { this.ord = ord; }

  private final String ord;
}
