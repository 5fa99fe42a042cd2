// Stand-in for Niagara AX's javax.baja.sys.Action (the host API, not the real one): a slot that
// BComponent.invoke runs through the component's doXxx method.
package javax.baja.sys;

public final class Action
  extends Slot
{
}
