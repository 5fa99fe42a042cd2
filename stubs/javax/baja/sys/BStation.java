// Stand-in for Niagara AX's javax.baja.sys.BStation (the host API, not the real one): the root of
// a station's components. It also holds the station's histories, which history ords resolve.
package javax.baja.sys;

import javax.baja.history.BHistory;

public class BStation
  extends BComponent
{
  /** Mounts every component, then starts them top-down; this becomes the running station. */
  public void start()
  {
    Sys.station = this;
    mount();
    startTree();
  }

  /** Creates a history with that id. */
  public BHistory addHistory(String id)
  {
    BHistory his = new BHistory();
    his.setId(id);
    histories.add(null, his);
    return his;
  }

  /** The component whose children are this station's histories. */
  public BComponent getHistories() { return histories; }

  private final BComponent histories = new BComponent();
}
