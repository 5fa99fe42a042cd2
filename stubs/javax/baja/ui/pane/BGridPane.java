// Stand-in for Niagara AX's javax.baja.ui.pane.BGridPane (the host API, not the real one): holds
// the widgets added to it in columns. Alignment is layout, which this stand-in leaves out.
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;

public class BGridPane
  extends BWidget
{
  public BGridPane(int columns) {}

  public void setHalign(BHalign align) {}

  public void setColumnAlign(BHalign align) {}
}
