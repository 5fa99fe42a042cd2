// Stand-in for Niagara AX's javax.baja.ui.list.BList (the host API, not the real one): a list of
// items.
package javax.baja.ui.list;

import javax.baja.ui.BWidget;

public class BList
  extends BWidget
{
}
