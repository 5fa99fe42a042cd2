// Replacement for the Haystack Java toolkit's haystack.HRef (not the real toolkit): a reference to
// a record by its id. The id is kept as given, holding slashes too; an empty id names no record and
// is refused.
package haystack;

public final class HRef
  extends HVal
{
  public static HRef make(String val)
  {
    if (val.isEmpty()) throw new IllegalArgumentException("A ref needs an id");
    return new HRef(val);
  }

  public String toZinc() { return "@" + val; }

  private HRef(String val) { this.val = val; }

  public final String val;
}
