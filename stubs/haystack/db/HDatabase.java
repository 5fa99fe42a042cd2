// Replacement for the Haystack Java toolkit's haystack.db.HDatabase (not the real toolkit): a set
// of records that a subclass supplies, read by id or by tag.
package haystack.db;

import haystack.HDict;
import haystack.HRef;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class HDatabase
{
  /** Every record. */
  public abstract Iterator<HDict> iterator();

  /** The record whose id is that ref, or null. */
  public HDict readById(HRef id)
  {
    for (Iterator<HDict> it = iterator(); it.hasNext(); )
    {
      HDict rec = it.next();
      if (id.toZinc().equals(String.valueOf(rec.get("id")))) return rec;
    }
    return null;
  }

  /** The records that have the tag. */
  public List<HDict> readAll(String tag)
  {
    List<HDict> recs = new ArrayList<>();
    for (Iterator<HDict> it = iterator(); it.hasNext(); )
    {
      HDict rec = it.next();
      if (rec.has(tag)) recs.add(rec);
    }
    return recs;
  }
}
