package haystack.ax.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The water loop of a cooling tower. The tag of each value is its Haystack marker.
 */
public final class BLoopType
  extends BFrozenEnum
{
//region Range
////////////////////////////////////////////////////////////////
// Range
////////////////////////////////////////////////////////////////

  public static final BLoopType openLoop = new BLoopType();
  public static final BLoopType closedLoop = new BLoopType();
//endregion Range

//region Type
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public final Type getType() { return TYPE; }

  /** The Baja Type which represents this class. */
  public static final Type TYPE = Sys.loadType(BLoopType.class);
//endregion Type

  private BLoopType() {}
}
