// Stand-in for Niagara AX's javax.baja.ui.BTextField (the host API, not the real one): a line of
// text the user types; Enter fires actionPerformed.
package javax.baja.ui;

import javax.baja.sys.Topic;

public class BTextField
  extends BWidget
{
  public static final Topic actionPerformed = newTopic(0, null);

  public String getText() { return text; }

  public void setText(String text) { this.text = text; }

  private String text = "";
}
