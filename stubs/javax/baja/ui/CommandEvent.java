// Stand-in for Niagara AX's javax.baja.ui.CommandEvent (the host API, not the real one): the user
// event that invoked a command.
package javax.baja.ui;

public class CommandEvent
{
}
