// Stand-in for Niagara AX's javax.baja.ui.pane.BScrollPane (the host API, not the real one): holds
// one widget that may scroll.
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;

public class BScrollPane
  extends BWidget
{
  public BScrollPane(BWidget content) { add("content", content); }
}
