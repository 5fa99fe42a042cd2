package haystack.ax.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The kind of a chiller. The tag of each value is its Haystack marker.
 */
public final class BChillerType
  extends BFrozenEnum
{
//region Range
////////////////////////////////////////////////////////////////
// Range
////////////////////////////////////////////////////////////////

  public static final BChillerType waterCooled = new BChillerType();
  public static final BChillerType airCooled = new BChillerType();
//endregion Range

//region Type
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public final Type getType() { return TYPE; }

  /** The Baja Type which represents this class. */
  public static final Type TYPE = Sys.loadType(BChillerType.class);
//endregion Type

  private BChillerType() {}
}
