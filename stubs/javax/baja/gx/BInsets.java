// Stand-in for Niagara AX's javax.baja.gx.BInsets (the host API, not the real one): margins, used
// only for layout, which this stand-in leaves out.
package javax.baja.gx;

import javax.baja.sys.BSimple;

public final class BInsets
  extends BSimple
{
  public static BInsets make(double all) { return new BInsets(); }
}
