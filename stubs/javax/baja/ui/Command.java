// Stand-in for Niagara AX's javax.baja.ui.Command (the host API, not the real one): what a button
// runs when it is pressed.
package javax.baja.ui;

public abstract class Command
{
  public Command(BWidget owner, String label) {}

  public abstract CommandArtifact doInvoke(CommandEvent event) throws Exception;

  /** Runs the command, as pressing its button does; a failure is thrown to the caller. */
  public CommandArtifact invoke() throws Exception { return doInvoke(new CommandEvent()); }
}
