// Replacement for the Haystack Java toolkit's haystack.web.HServlet (not the real toolkit): answers
// the op named by the path info from db(). The one op is read: read?filter=<tag> answers the records
// that have the tag, read?id=@<id> the record with that id. The answer is a grid in Zinc: a ver
// line, a line of column names (the union of the records' tags, or "empty"), and a line per record.
// Any other op answers 404. It is not an HttpServlet: a web servlet of the host hands requests to it.
package haystack.web;

import haystack.HDict;
import haystack.HRef;
import haystack.db.HDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class HServlet
{
  public abstract HDatabase db();

  public void doGet(HttpServletRequest req, HttpServletResponse rsp) throws ServletException, IOException
  {
    onOp(req, rsp);
  }

  public void doPost(HttpServletRequest req, HttpServletResponse rsp) throws ServletException, IOException
  {
    onOp(req, rsp);
  }

  private void onOp(HttpServletRequest req, HttpServletResponse rsp) throws IOException
  {
    if (!"/read".equals(req.getPathInfo()))
    {
      rsp.sendError(404);
      return;
    }
    List<HDict> recs = new ArrayList<>();
    String id = req.getParameter("id");
    if (id == null) recs = db().readAll(req.getParameter("filter"));
    else
    {
      HDict rec = db().readById(HRef.make(id.substring(1)));
      if (rec != null) recs.add(rec);
    }

    Set<String> cols = new LinkedHashSet<>();
    for (HDict rec : recs)
      for (Iterator it = rec.iterator(); it.hasNext(); ) cols.add((String)((Map.Entry)it.next()).getKey());
    StringBuilder zinc = new StringBuilder("ver:\"2.0\"\n");
    zinc.append(cols.isEmpty() ? "empty" : String.join(",", cols)).append('\n');
    for (HDict rec : recs)
    {
      List<String> cells = new ArrayList<>();
      for (String col : cols) cells.add(rec.has(col) ? rec.get(col).toZinc() : "");
      zinc.append(String.join(",", cells)).append('\n');
    }
    rsp.setContentType("text/zinc; charset=utf-8");
    rsp.getWriter().print(zinc);
  }
}
