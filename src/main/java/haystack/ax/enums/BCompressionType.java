package haystack.ax.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The compression of a chiller. The tag of each value is its Haystack marker.
 */
public final class BCompressionType
  extends BFrozenEnum
{
//region Range
////////////////////////////////////////////////////////////////
// Range
////////////////////////////////////////////////////////////////

  public static final BCompressionType centrifugal = new BCompressionType();
  public static final BCompressionType absorption = new BCompressionType();
  public static final BCompressionType reciprocal = new BCompressionType();
  public static final BCompressionType rotaryScrew = new BCompressionType();
  public static final BCompressionType scroll = new BCompressionType();
//endregion Range

//region Type
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public final Type getType() { return TYPE; }

  /** The Baja Type which represents this class. */
  public static final Type TYPE = Sys.loadType(BCompressionType.class);
//endregion Type

  private BCompressionType() {}
}
