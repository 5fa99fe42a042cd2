package haystack.ax.service;

import haystack.HDict;
import haystack.db.HDatabase;

import java.util.Iterator;
import java.util.List;

/**
 * The station's Haystack records, as the Haystack service last built them.
 */
public final class AxHDatabase
  extends HDatabase
{
  public AxHDatabase(List<HDict> recs)
  {
    this.recs = recs;
  }

  @Override
  public final Iterator<HDict> iterator()
  {
    return recs.iterator();
  }

  private final List<HDict> recs;
}
