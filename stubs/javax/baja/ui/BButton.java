// Stand-in for Niagara AX's javax.baja.ui.BButton (the host API, not the real one): a button with
// a text and a command.
package javax.baja.ui;

public class BButton
  extends BWidget
{
  public BButton(String text) { this.text = text; }

  public String getText() { return text; }

  public void setCommand(Command command, boolean useLabel, boolean useIcon) { this.command = command; }

  public Command getCommand() { return command; }

  private final String text;
  private Command command;
}
