// Stand-in for Niagara AX's javax.baja.ui.BWidget (the host API, not the real one): a component of
// a user interface. Its children are the widgets it holds; nothing is painted.
package javax.baja.ui;

import javax.baja.sys.BComponent;

public class BWidget
  extends BComponent
{
  /** Lays the widget out again; with nothing painted there is nothing to do. */
  public void relayout() {}
}
