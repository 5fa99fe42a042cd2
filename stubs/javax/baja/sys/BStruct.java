// Stand-in for Niagara AX's javax.baja.sys.BStruct (the host API, not the real one): a value made
// of properties, such as an action's argument.
package javax.baja.sys;

public abstract class BStruct
  extends BComplex
{
}
