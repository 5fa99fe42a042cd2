// Stand-in for Niagara AX's javax.baja.workbench.view.BWbComponentView (the host API, not the real
// one): a Workbench view on a component. Loading it on a value calls doLoadValue.
package javax.baja.workbench.view;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.ui.BWidget;

public abstract class BWbComponentView
  extends BWidget
{
  /** Loads the view on a value, as Workbench does when the view is opened on it. */
  public void loadValue(BObject value) throws Exception { doLoadValue(value, null); }

  public void doLoadValue(BObject value, Context cx) throws Exception {}

  public void setContent(BWidget content) { add("content", content); }
}
