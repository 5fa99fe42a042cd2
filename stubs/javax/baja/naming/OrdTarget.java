// Stand-in for Niagara AX's javax.baja.naming.OrdTarget (the host API, not the real one): what an
// ord resolved to.
package javax.baja.naming;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;

public final class OrdTarget
{
  OrdTarget(BObject target) { this.target = target; }

  public BObject get() { return target; }

  public BComponent getComponent() { return (BComponent)target; }

  private final BObject target;
}
