// Stand-in for Niagara AX's javax.baja.collection.BITable (the host API, not the real one): the
// result of a BQL select over a component's children. It has a row per child and a column for each
// selected name that some child has as a slot; a cell is that slot's string form, or null.
package javax.baja.collection;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Property;

public final class BITable
  extends BObject
{
  public BITable(BComponent over, String[] names)
  {
    BComponent[] rows = over.getChildComponents();
    cells = new String[rows.length][names.length];
    for (int col = 0; col < names.length; col++)
    {
      for (int row = 0; row < rows.length; row++)
      {
        Property p = (Property)rows[row].getSlot(names[col]);
        if (p == null) continue;
        cells[row][col] = rows[row].getString(p);
        columns.putIfAbsent(names[col], new Column(col));
      }
    }
  }

  /** The columns by name. */
  public Map<String, Column> getColumns() { return columns; }

  public TableCursor cursor() { return new TableCursor(cells.length); }

  public String getString(int row, Column col) { return cells[row][col.index]; }

  private final Map<String, Column> columns = new LinkedHashMap<>();
  private final String[][] cells;
}
