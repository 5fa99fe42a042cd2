// Stand-in for Niagara AX's javax.baja.sys.BSimple (the host API, not the real one): an immutable
// value.
package javax.baja.sys;

public abstract class BSimple
  extends BValue
{
}
