// Replacement for the Haystack Java toolkit's haystack.HMarker (not the real toolkit): the value of
// a marker tag.
package haystack;

public final class HMarker
  extends HVal
{
  public static final HMarker VAL = new HMarker();

  public String toZinc() { return "M"; }
}
