// Stand-in for Niagara AX's javax.baja.sys.Topic (the host API, not the real one): a slot that a
// component fires, and that links pass on to actions.
package javax.baja.sys;

public final class Topic
  extends Slot
{
}
