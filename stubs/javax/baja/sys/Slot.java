// Stand-in for Niagara AX's javax.baja.sys.Slot (the host API, not the real one): a named member
// of a Baja type. A frozen slot is named by Sys.loadType after its static field.
package javax.baja.sys;

public abstract class Slot
{
  public String getName() { return name; }

  String name;
}
