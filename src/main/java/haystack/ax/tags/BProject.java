package haystack.ax.tags;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A Haystack project wraps the full set of sites.
 */
public class BProject
  extends  BComponent
{
//region Type
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() {
    // BProject carries no haystack dict of its own; it only groups sites.
    return TYPE;
  }

  /**
   * The Baja Type representing this class.
   */
  public static final Type TYPE = Sys.loadType(BProject.class);
//endregion Type

//region Action Impls
////////////////////////////////////////////////////////////////
// Action Impls
////////////////////////////////////////////////////////////////

  // Trigger updates to potential haystack tags
  public void renamed(Property property, String oldName, Context context)
  {
    // Sites and other children rebuild their tags when the project is renamed. A null property
    // passes their haystack guard.
    BComponent[] comps = getChildComponents();
    for (int i = 0; i < comps.length; ++i) {
      comps[i].changed(null,null);
    }
  }
//endregion Action Impls
}
