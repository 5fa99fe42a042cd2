// Stand-in for Niagara AX's javax.baja.web.BWebServlet (the host API, not the real one): a
// component that answers the requests whose first path segment is its servletName.
package javax.baja.web;

import java.io.IOException;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public abstract class BWebServlet
  extends BComponent
{
  /** Slot for the <code>servletName</code> property. */
  public static final Property servletName = newProperty(0, "", null);

  public String getServletName() { return getString(servletName); }

  public void setServletName(String v) { setString(servletName, v, null); }

  public abstract void doGet(WebOp op) throws IOException;

  public abstract void doPost(WebOp op) throws IOException;
}
