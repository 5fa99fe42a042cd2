/*
 * Bridges station web operations to a Haystack servlet. Each GET or POST request is wrapped so
 * that its path info loses the leading "/haystack", then it is handed to the one AxHServlet made
 * at construction. The wrapper returns the request URI and query string read from the original
 * request and passes every other call through. A ServletException or IOException from the delegate
 * is printed and answered with status 500.
 */
package haystack.ax.servlet;

import java.io.IOException;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BWebServlet;
import javax.baja.web.WebOp;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

public final class BAxHaystackServlet
  extends BWebServlet
{

  @Override
  public final Type getType()
  {
    return TYPE;
  }

  @Override
  public final void doGet( final WebOp op )
    throws IOException
  {
    // Cuts the first nine characters, the length of "/haystack", so "/haystack/read" becomes
    // "/read". Path info shorter than nine characters makes substring throw.
    final String pathInfo = op.getRequest().getPathInfo().substring( SLASH_HAYSTACK );
    final String reqUri = op.getRequest().getRequestURI();
    final String qryStr = op.getRequest().getQueryString();
    final HttpServletRequest req = new HttpServletRequestWrapper(
      op.getRequest() )
    {
      @Override
      public final String getPathInfo()
      {
        return pathInfo;
      }

      @Override
      public final String getRequestURI()
      {
        return reqUri;
      }

      @Override
      public final String getQueryString()
      {
        return qryStr;
      }
    };
    final HttpServletResponse rsp = op.getResponse();

    // A delegate failure is printed and answered with an error status.
    try
    {
      servlet.doGet( req, rsp );
    }
    catch ( final ServletException e )
    {
      e.printStackTrace();
      rsp.sendError( HttpServletResponse.SC_INTERNAL_SERVER_ERROR );
    }
    catch ( final IOException e )
    {
      e.printStackTrace();
      rsp.sendError( HttpServletResponse.SC_INTERNAL_SERVER_ERROR );
    }
  }

  /**
   * Wraps the request the same way as doGet, but sends it to the delegate's doPost.
   */
  @Override
  public final void doPost( final WebOp op )
    throws IOException
  {
    final String pathInfo = op.getRequest().getPathInfo().substring( SLASH_HAYSTACK );
    final String reqUri = op.getRequest().getRequestURI();
    final String qryStr = op.getRequest().getQueryString();
    final HttpServletRequest req = new HttpServletRequestWrapper(
      op.getRequest() )
    {

      @Override
      public final String getPathInfo()
      {
        return pathInfo;
      }

      @Override
      public final String getRequestURI()
      {
        return reqUri;
      }

      @Override
      public final String getQueryString()
      {
        return qryStr;
      }
    };
    final HttpServletResponse rsp = op.getResponse();

    try
    {
      servlet.doPost( req, rsp );
    }
    catch ( final ServletException e )
    {
      e.printStackTrace();
      rsp.sendError( HttpServletResponse.SC_INTERNAL_SERVER_ERROR );
    }
    catch ( final IOException e )
    {
      e.printStackTrace();
      rsp.sendError( HttpServletResponse.SC_INTERNAL_SERVER_ERROR );
    }
  }

  public static final Type TYPE = Sys.loadType( BAxHaystackServlet.class );

  /**
   * Nine. It is the substring offset in doGet and doPost and is also passed to setFlags in the
   * constructor.
   */
  private static final int SLASH_HAYSTACK = "/haystack".length();

  private AxHServlet servlet;

  private final void init()
  {
    // One delegate is made per servlet instance and is shared by every request that instance
    // serves.
    servlet = new AxHServlet();
  }

  public BAxHaystackServlet()
  {
    init();
    // The servlet name matches the word in the prefix that doGet and doPost strip.
    super.setServletName( "haystack" );
    super.setFlags( getSlot( "servletName" ), SLASH_HAYSTACK );
  }
}
