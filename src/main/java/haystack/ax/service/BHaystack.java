package haystack.ax.service;

import haystack.HDict;
import haystack.HDictBuilder;
import haystack.HRef;
import haystack.ax.tags.BDict;
import haystack.ax.tags.BDictModel;
import haystack.db.HDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.TableCursor;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The Haystack service. Its database holds a record for each tag component under the project, with
 * its handle ord as id, and one for each history that has a haystack dict, with the history id as
 * id. Histories carry their dict in a haystack property.
 */
public final class BHaystack
  extends BComponent
{
//region Action: BuildDb
////////////////////////////////////////////////////////////////
// Action: BuildDb - Rebuild the database from the station
////////////////////////////////////////////////////////////////

  /** Slot for the <code>buildDb</code> action. */
  public static final Action buildDb = newAction(0, null);
//endregion Action: BuildDb

//region Action: AnnotateHistories
////////////////////////////////////////////////////////////////
// Action: AnnotateHistories - Tag every history as a his point
////////////////////////////////////////////////////////////////

  /** Slot for the <code>annotateHistories</code> action. */
  public static final Action annotateHistories = newAction(0, null);
//endregion Action: AnnotateHistories

//region Action: UpdateHistoryDict
////////////////////////////////////////////////////////////////
// Action: UpdateHistoryDict - Replace the dict of one history
////////////////////////////////////////////////////////////////

  /** Slot for the <code>updateHistoryDict</code> action. */
  public static final Action updateHistoryDict = newAction(0, new BUpdateData(), null);
//endregion Action: UpdateHistoryDict

//region Type
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public final Type getType() { return TYPE; }

  /** The Baja Type which represents this class. */
  public static final Type TYPE = Sys.loadType(BHaystack.class);
//endregion Type

//region Action Impls

  /** Builds the database at start; the project's components start before the service. */
  public final void started() { doBuildDb(); }

  /** The database as last built. */
  public final HDatabase getDb() { return db; }

  public final void doBuildDb()
  {
    List<HDict> recs = new ArrayList<>();
    addRecords(BOrd.make("station:|slot:/Project").resolve(this).getComponent(), recs);
    for (Map.Entry<String, HDict> his : histories().entrySet())
    {
      if (his.getValue() != null)
        recs.add(new HDictBuilder().add(his.getValue()).add("id", HRef.make(his.getKey())).toDict());
    }
    db = new AxHDatabase(recs);
  }

  /** Adds the point and his markers to the dict of every history, keeping its other tags. */
  public final void doAnnotateHistories()
  {
    for (Map.Entry<String, HDict> his : histories().entrySet())
    {
      HDictBuilder b = new HDictBuilder();
      if (his.getValue() != null) b.add(his.getValue());
      setHistoryDict(his.getKey(), BDict.make(b.add("point").add("his").toDict()));
    }
  }

  public final void doUpdateHistoryDict(BUpdateData data)
  {
    setHistoryDict(data.getId(), data.getDict());
  }

  private void addRecords(BComponent parent, List<HDict> recs)
  {
    for (BComponent c : parent.getChildComponents())
    {
      if (c instanceof BDictModel)
      {
        recs.add(new HDictBuilder()
          .add(((BDictModel)c).getHaystack().getDict())
          .add("id", HRef.make(c.getHandleOrd().encodeToString()))
          .toDict());
      }
      addRecords(c, recs);
    }
  }

  /** Each history id with its dict, or null where it has none. */
  private Map<String, HDict> histories()
  {
    BITable hisList = (BITable)BOrd.make("history:|bql:select id, haystack").resolve(this).get();
    Column id = hisList.getColumns().get("id");
    Column haystackCol = hisList.getColumns().get("haystack");
    Map<String, HDict> dicts = new LinkedHashMap<>();
    TableCursor c = hisList.cursor();
    for (int row = 0; c.next(); row++)
    {
      String dict = haystackCol == null ? null : hisList.getString(row, haystackCol);
      dicts.put(hisList.getString(row, id), dict == null ? null : HDict.read(dict));
    }
    return dicts;
  }

  private void setHistoryDict(String id, BDict dict)
  {
    BComponent his = BOrd.make("history:" + id).resolve(this).getComponent();
    Property p = (Property)his.getSlot("haystack");
    if (p == null) his.add("haystack", dict);
    else his.set(p, dict, null);
  }

//endregion Action Impls

  private volatile HDatabase db;
}
