// Stand-in for Niagara AX's javax.baja.web.WebOp (the host API, not the real one): one HTTP request
// and its response.
package javax.baja.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class WebOp
{
  public WebOp(HttpServletRequest request, HttpServletResponse response)
  {
    this.request = request;
    this.response = response;
  }

  public HttpServletRequest getRequest() { return request; }

  public HttpServletResponse getResponse() { return response; }

  private final HttpServletRequest request;
  private final HttpServletResponse response;
}
