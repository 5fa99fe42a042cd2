package haystack.ax.tags;

import haystack.HDict;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A Haystack dict as a Baja simple value. Its string form is the dict's write text.
 */
public final class BDict
  extends BSimple
{
  /** Make a BDict holding the dict. */
  public static BDict make(HDict dict) { return new BDict(dict); }

  /** The default value holds the empty dict. */
  public static final BDict DEFAULT = make(HDict.EMPTY);

  /** Get the dict. */
  public final HDict getDict() { return dict; }

  public final String toString() { return dict.write(); }

//region Type
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public final Type getType() { return TYPE; }

  /** The Baja Type which represents this class. */
  public static final Type TYPE = Sys.loadType(BDict.class);
//endregion Type

  private BDict(HDict dict) { this.dict = dict; }

  private final HDict dict;
}
