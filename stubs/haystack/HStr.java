// Replacement for the Haystack Java toolkit's haystack.HStr (not the real toolkit): a string value.
package haystack;

public final class HStr
  extends HVal
{
  public static HStr make(String val) { return new HStr(val); }

  /** A quoted string with backslash escapes. */
  public String toZinc()
  {
    StringBuilder s = new StringBuilder("\"");
    for (char c : val.toCharArray())
    {
      if (c == '\n') s.append("\\n");
      else if (c == '\r') s.append("\\r");
      else if (c == '\t') s.append("\\t");
      else if (c == '"' || c == '\\') s.append('\\').append(c);
      else s.append(c);
    }
    return s.append('"').toString();
  }

  private HStr(String val) { this.val = val; }

  public final String val;
}
