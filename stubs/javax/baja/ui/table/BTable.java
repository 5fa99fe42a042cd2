// Stand-in for Niagara AX's javax.baja.ui.table.BTable (the host API, not the real one): a table
// showing a model, with a selection of rows.
package javax.baja.ui.table;

import javax.baja.ui.BWidget;

public class BTable
  extends BWidget
{
  public void setModel(TableModel model) { this.model = model; }

  public TableModel getModel() { return model; }

  public TableSelection getSelection() { return selection; }

  private TableModel model;
  private final TableSelection selection = new TableSelection();
}
