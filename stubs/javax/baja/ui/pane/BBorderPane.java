// Stand-in for Niagara AX's javax.baja.ui.pane.BBorderPane (the host API, not the real one): holds
// one widget inside a border. Padding is layout, which this stand-in leaves out.
package javax.baja.ui.pane;

import javax.baja.gx.BInsets;
import javax.baja.ui.BWidget;

public class BBorderPane
  extends BWidget
{
  public void setPadding(BInsets padding) {}

  public void setContent(BWidget content) { add("content", content); }
}
