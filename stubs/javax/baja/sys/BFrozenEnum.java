// Stand-in for Niagara AX's javax.baja.sys.BFrozenEnum (the host API, not the real one): an enum
// whose values are static fields of its class; Sys.loadType gives each value its field's name as
// its tag.
package javax.baja.sys;

public abstract class BFrozenEnum
  extends BSimple
{
  public String getTag() { return tag; }

  String tag;
}
