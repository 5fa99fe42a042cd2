// Stand-in for Niagara AX's javax.baja.ui.BLabel (the host API, not the real one): a fixed text.
package javax.baja.ui;

public class BLabel
  extends BWidget
{
  public BLabel(String text) {}
}
