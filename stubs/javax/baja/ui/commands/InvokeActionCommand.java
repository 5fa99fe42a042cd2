// Stand-in for Niagara AX's javax.baja.ui.commands.InvokeActionCommand (the host API, not the real
// one): a command that invokes an action on a component.
package javax.baja.ui.commands;

import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.CommandEvent;

public class InvokeActionCommand
  extends Command
{
  public InvokeActionCommand(BWidget owner, BComponent target, Action action)
  {
    super(owner, null);
    this.target = target;
    this.action = action;
  }

  public CommandArtifact doInvoke(CommandEvent event)
  {
    target.invoke(action, null, null);
    return null;
  }

  private final BComponent target;
  private final Action action;
}
