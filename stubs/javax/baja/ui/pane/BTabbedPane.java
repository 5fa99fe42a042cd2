// Stand-in for Niagara AX's javax.baja.ui.pane.BTabbedPane (the host API, not the real one): holds
// a widget for each tab.
package javax.baja.ui.pane;

import javax.baja.ui.BWidget;

public class BTabbedPane
  extends BWidget
{
  public void addPane(String tabText, BWidget pane) { add(null, pane); }
}
