// Replacement for the Haystack Java toolkit's haystack.HRef (not the real toolkit): a reference to
// a record by its id. The id is kept as given, empty or holding slashes.
package haystack;

public final class HRef
  extends HVal
{
  public static HRef make(String val) { return new HRef(val); }

  public String toZinc() { return "@" + val; }

  private HRef(String val) { this.val = val; }

  public final String val;
}
