// Stand-in for Niagara AX's javax.baja.ui.table.TableModel (the host API, not the real one): the
// rows and columns a table shows.
package javax.baja.ui.table;

public abstract class TableModel
{
  public abstract int getColumnCount();

  public abstract String getColumnName(int col);

  public abstract int getRowCount();

  public abstract Object getValueAt(int row, int col);

  /** Tells the table that the rows changed; with nothing painted there is nothing to do. */
  public void updateTable() {}
}
