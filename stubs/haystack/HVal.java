// Replacement for the Haystack Java toolkit's haystack.HVal (not the real toolkit): a tag value,
// written in Zinc.
package haystack;

public abstract class HVal
{
  /** The value in Zinc. */
  public abstract String toZinc();

  public String toString() { return toZinc(); }
}
