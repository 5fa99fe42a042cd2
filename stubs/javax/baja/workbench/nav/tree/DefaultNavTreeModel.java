// Stand-in for Niagara AX's javax.baja.workbench.nav.tree.DefaultNavTreeModel (the host API, not
// the real one): a tree of components under a root.
package javax.baja.workbench.nav.tree;

import javax.baja.sys.BComponent;

public class DefaultNavTreeModel
{
  public DefaultNavTreeModel(BComponent root) { this.root = root; }

  public BComponent getRoot() { return root; }

  private final BComponent root;
}
