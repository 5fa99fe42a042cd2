// Stand-in for Niagara AX's javax.baja.web.BWebService (the host API, not the real one): when
// started it listens on 127.0.0.1 at httpPort (0 takes a free port) through Jetty, and hands each
// request to the running BWebServlet of the station whose servletName is the path's first segment,
// with the whole path as path info. Other paths answer 404.
package javax.baja.web;

import java.io.IOException;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

public class BWebService
  extends BComponent
{
  /** Slot for the <code>httpPort</code> property. */
  public static final Property httpPort = newProperty(0, 80, null);

  public int getHttpPort() { return getInt(httpPort); }

  public void setHttpPort(int v) { setInt(httpPort, v, null); }

  /** The port it listens on once started. */
  public int getLocalPort() { return connector.getLocalPort(); }

  public void started() throws Exception
  {
    Server server = new Server();
    connector = new ServerConnector(server);
    connector.setHost("127.0.0.1");
    connector.setPort(getHttpPort());
    server.addConnector(connector);
    ServletContextHandler context = new ServletContextHandler();
    context.addServlet(new ServletHolder(new HttpServlet()
    {
      protected void service(HttpServletRequest req, HttpServletResponse rsp) throws IOException
      {
        BWebServlet servlet = find(BOrd.make("station:").resolve(BWebService.this).getComponent(),
          req.getPathInfo().substring(1).split("/")[0]);
        if (servlet == null) rsp.sendError(404);
        else if (req.getMethod().equals("POST")) servlet.doPost(new WebOp(req, rsp));
        else servlet.doGet(new WebOp(req, rsp));
      }
    }), "/*");
    server.setHandler(context);
    server.start();
  }

  private static BWebServlet find(BComponent c, String name)
  {
    if (c instanceof BWebServlet && c.isRunning() && ((BWebServlet)c).getServletName().equals(name))
      return (BWebServlet)c;
    for (BComponent kid : c.getChildComponents())
    {
      BWebServlet found = find(kid, name);
      if (found != null) return found;
    }
    return null;
  }

  private ServerConnector connector;
}
