// Stand-in for Niagara AX's javax.baja.ui.pane.BConstrainedPane (the host API, not the real one):
// holds one widget within size limits. Sizes are layout, which this stand-in leaves out.
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;

public class BConstrainedPane
  extends BWidget
{
  public BConstrainedPane(BWidget content) { add("content", content); }

  public void setMinWidth(double width) {}
}
