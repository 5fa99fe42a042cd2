// Stand-in for Niagara AX's javax.baja.ui.BDialog (the host API, not the real one): a prompt shows
// its title and text on standard output and reads the answer as a line from standard input; the
// end of input is a cancel.
package javax.baja.ui;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class BDialog
{
  /** The line answered, or null when cancelled. */
  public static String prompt(BWidget owner, String title, String text, int columns)
  {
    System.out.println(title + ": " + text);
    ByteArrayOutputStream line = new ByteArrayOutputStream();
    int b;
    try
    {
      while ((b = System.in.read()) >= 0 && b != '\n') line.write(b);
    }
    catch (IOException e)
    {
      return null;
    }
    if (b < 0 && line.size() == 0) return null;
    return line.toString(StandardCharsets.UTF_8).trim();
  }
}
