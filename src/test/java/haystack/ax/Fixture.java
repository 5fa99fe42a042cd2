package haystack.ax;

import haystack.ax.example.ExampleStation;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BStation;
import javax.baja.sys.Property;
import javax.baja.ui.BButton;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableModel;
import javax.baja.web.BWebService;
import javax.baja.workbench.view.BWbComponentView;

/** The host's part in the tests: the example station, HTTP, and a Workbench user's clicks. */
public final class Fixture
{
  /** The example station, started, serving HTTP on a free port. */
  public static BStation station()
  {
    BStation station = ExampleStation.make(0);
    station.start();
    return station;
  }

  /** The component at a slot path under the station, such as Project/Site. */
  public static BComponent at(BStation station, String path)
  {
    return BOrd.make("station:|slot:/" + path).resolve(station).getComponent();
  }

  /** The haystack text of a history, or null. */
  public static String hisDict(BStation station, String id)
  {
    BComponent his = BOrd.make("history:" + id).resolve(station).getComponent();
    Property p = (Property)his.getSlot("haystack");
    return p == null ? null : his.getString(p);
  }

  /** The raw answer to a GET, or to a POST of the form body where one is given. */
  public static String http(BStation station, String path, String form) throws IOException
  {
    int port = ((BWebService)at(station, "Web")).getLocalPort();
    HttpURLConnection c = (HttpURLConnection)new URL("http://127.0.0.1:" + port + path).openConnection();
    if (form != null)
    {
      c.setDoOutput(true);
      try (OutputStream out = c.getOutputStream()) { out.write(form.getBytes(StandardCharsets.UTF_8)); }
    }
    if (c.getResponseCode() != 200) return "HTTP " + c.getResponseCode();
    try (InputStream in = c.getInputStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
  }

  /** The rows of a read's Zinc grid, each a map of column to cell. */
  public static List<Map<String, String>> read(BStation station, String query) throws IOException
  {
    String[] lines = http(station, "/haystack/read?" + query, null).split("\n");
    String[] cols = lines[1].split(",");
    List<Map<String, String>> rows = new ArrayList<>();
    for (int i = 2; i < lines.length; i++)
    {
      String[] cells = lines[i].split(",", -1);
      Map<String, String> row = new HashMap<>();
      for (int c = 0; c < cols.length; c++) if (cells[c].length() > 0) row.put(cols[c], cells[c]);
      rows.add(row);
    }
    return rows;
  }

  /** Presses the first button with that text inside the widget; false where there is none. */
  public static boolean press(BComponent widget, String text) throws Exception
  {
    if (widget instanceof BButton && ((BButton)widget).getText().equals(text))
    {
      ((BButton)widget).getCommand().invoke();
      return true;
    }
    for (BComponent kid : widget.getChildComponents()) if (press(kid, text)) return true;
    return false;
  }

  /** Selects the table's rows of these history ids. */
  public static void select(BTable table, String... ids)
  {
    TableModel model = table.getModel();
    int[] rows = new int[ids.length];
    for (int i = 0; i < ids.length; i++)
      for (int row = 0; row < model.getRowCount(); row++)
        if (model.getValueAt(row, 0).equals(ids[i])) rows[i] = row;
    table.getSelection().select(rows);
  }

  /** Answers the next prompts with this text; null is the end of input, a cancel. */
  public static void answer(String text)
  {
    System.setIn(new ByteArrayInputStream(text == null ? new byte[0] : (text + "\n").getBytes(StandardCharsets.UTF_8)));
  }

  /** Loads the view twice more, then closes it: its one refresh thread is left, then none. */
  public static void reloadAndCloseEndRefresh(BStation station, BWbComponentView view, BObject value) throws Exception
  {
    long threads = refreshThreads(view.getClass());
    view.loadValue(value);
    view.loadValue(value);
    org.junit.Assert.assertEquals(threads, refreshThreads(view.getClass()));
    // Workbench shows the view in a running frame and stops it when the view is closed.
    station.add("View", view);
    station.remove("View");
    org.junit.Assert.assertEquals(threads - 1, refreshThreads(view.getClass()));
  }

  /** The live refresh threads of views of this class, counted once a stopped one had time to end. */
  private static long refreshThreads(Class<?> view) throws InterruptedException
  {
    Thread.sleep(100);
    return Thread.getAllStackTraces().values().stream().filter(stack -> java.util.Arrays.stream(stack)
      .anyMatch(f -> f.getClassName().startsWith(view.getName() + "$") && f.getMethodName().equals("run"))).count();
  }

  /** Waits until a view's refresh thread has reloaded the table after a command. */
  public static void settle(java.util.function.BooleanSupplier dirty) throws InterruptedException
  {
    while (dirty.getAsBoolean()) Thread.sleep(20);
    Thread.sleep(200);
  }
}
