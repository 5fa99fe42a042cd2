// Stand-in for Niagara AX's javax.baja.ui.enums.BHalign (the host API, not the real one): a
// horizontal alignment.
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;

public final class BHalign
  extends BFrozenEnum
{
  public static final BHalign fill = new BHalign();
}
