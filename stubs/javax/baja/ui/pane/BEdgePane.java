// Stand-in for Niagara AX's javax.baja.ui.pane.BEdgePane (the host API, not the real one): holds a
// widget on each edge and one in the center.
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;

public class BEdgePane
  extends BWidget
{
  public void setLeft(BWidget w) { add("left", w); }

  public void setRight(BWidget w) { add("right", w); }

  public void setTop(BWidget w) { add("top", w); }

  public void setCenter(BWidget w) { add("center", w); }
}
