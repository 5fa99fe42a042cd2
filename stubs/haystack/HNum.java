// Replacement for the Haystack Java toolkit's haystack.HNum (not the real toolkit): a number
// value, with no unit.
package haystack;

public final class HNum
  extends HVal
{
  public static HNum make(double val) { return new HNum(val); }

  /** A whole number is written without a fraction. */
  public String toZinc()
  {
    if (val == Math.rint(val) && Math.abs(val) < 1e15) return Long.toString((long)val);
    return Double.toString(val);
  }

  private HNum(double val) { this.val = val; }

  public final double val;
}
