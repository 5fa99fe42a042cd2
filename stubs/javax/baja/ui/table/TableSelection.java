// Stand-in for Niagara AX's javax.baja.ui.table.TableSelection (the host API, not the real one):
// the rows of a table that the user selected.
package javax.baja.ui.table;

import java.util.Arrays;

public final class TableSelection
{
  public int getRowCount() { return rows.length; }

  /** The selected rows, in ascending order. */
  public int[] getRows() { return rows.clone(); }

  /** Selects these rows in place of the ones selected before, as a user's click does. */
  public void select(int... rows) { this.rows = Arrays.stream(rows).sorted().toArray(); }

  private int[] rows = new int[0];
}
