// Stand-in for Niagara AX's javax.baja.sys.BObject (the host API, not the real one): the root of
// every Baja object.
package javax.baja.sys;

public abstract class BObject
{
  /** The Baja type of this object, loaded from its class on first use. */
  public Type getType() { return Sys.loadType(getClass()); }
}
