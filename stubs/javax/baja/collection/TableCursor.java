// Stand-in for Niagara AX's javax.baja.collection.TableCursor (the host API, not the real one):
// steps through a table's rows.
package javax.baja.collection;

public final class TableCursor
{
  TableCursor(int rows) { this.rows = rows; }

  /** Moves to the next row; false once there is none. */
  public boolean next() { return ++row < rows; }

  private final int rows;
  private int row = -1;
}
