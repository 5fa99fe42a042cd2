// Stand-in for Niagara AX's javax.baja.workbench.nav.tree.BNavTree (the host API, not the real
// one): a tree of components that the user selects nodes in.
package javax.baja.workbench.nav.tree;

import javax.baja.sys.BComponent;
import javax.baja.ui.BWidget;

public class BNavTree
  extends BWidget
{
  public void setModel(DefaultNavTreeModel model) { this.model = model; }

  public DefaultNavTreeModel getModel() { return model; }

  /**
   * Selects these nodes in place of the ones selected before, as a user's click does. Only the
   * model's root and the components under it are nodes of the tree.
   */
  public void select(BComponent... nodes)
  {
    for (BComponent node : nodes)
    {
      BComponent c = node;
      while (c != null && c != model.getRoot()) c = c.getParent();
      if (c == null) throw new IllegalArgumentException(node.getName() + " is not in the tree");
    }
    selected = nodes.clone();
  }

  public Object[] getSelectedObjects() { return selected.clone(); }

  /** The first selected node, or null. */
  public Object getSelectedObject() { return selected.length == 0 ? null : selected[0]; }

  private DefaultNavTreeModel model;
  private BComponent[] selected = new BComponent[0];
}
