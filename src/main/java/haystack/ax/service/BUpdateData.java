package haystack.ax.service;

import haystack.ax.tags.BDict;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The argument of the Haystack service's updateHistoryDict action: a history id and the dict
 * that history is to carry.
 */
public final class BUpdateData
  extends BStruct
{
//region Property: Id
////////////////////////////////////////////////////////////////
// Property: Id
////////////////////////////////////////////////////////////////

  /** Slot for the <code>id</code> property. */
  public static final Property id = newProperty(0, "", null);

  /** Get the <code>id</code> property. */
  public final String getId() { return getString(id); }

  /** Set the <code>id</code> property. */
  public final void setId(String v) { setString(id, v, null); }
//endregion Property: Id

//region Property: Dict
////////////////////////////////////////////////////////////////
// Property: Dict
////////////////////////////////////////////////////////////////

  /** Slot for the <code>dict</code> property. */
  public static final Property dict = newProperty(0, BDict.DEFAULT, null);

  /** Get the <code>dict</code> property. */
  public final BDict getDict() { return (BDict)get(dict); }

  /** Set the <code>dict</code> property. */
  public final void setDict(BDict v) { set(dict, v, null); }
//endregion Property: Dict

//region Type
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public final Type getType() { return TYPE; }

  /** The Baja Type which represents this class. */
  public static final Type TYPE = Sys.loadType(BUpdateData.class);
//endregion Type
}
