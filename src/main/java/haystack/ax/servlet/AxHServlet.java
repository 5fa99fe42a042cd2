/*
 * Gives the Haystack web servlet its database by fetching the BHaystack service on the first db()
 * call, caching it, and returning its getDb().
 */
package haystack.ax.servlet;

import haystack.ax.service.BHaystack;
import haystack.db.HDatabase;
import haystack.web.HServlet;

import javax.baja.sys.Sys;

public final class AxHServlet
  extends HServlet
{

  @Override
  public final HDatabase db()
  {
    if ( serv == null )
    {
      serv = (BHaystack)Sys.getService(BHaystack.TYPE);
    }
    return serv.getDb();
  }

  private BHaystack serv;

  private final void init()
  {
    serv = null;
  }

  public AxHServlet()
  {
    init();
  }
}
