package haystack.ax.tags;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The Baja base class for each Haystack tag component.
 */
public class BDictModel extends BComponent
{
//region Property: Haystack
////////////////////////////////////////////////////////////////
// Property: Haystack - Dictionary of the Haystack tags for this component
////////////////////////////////////////////////////////////////

  public static final Property haystack = newProperty(265, BDict.DEFAULT, null);

  /**
   * Holds the dict built by a subclass's changed or started. Subclasses rebuild it wholesale
   * rather than editing single tags.
   */
  public BDict getHaystack() { return (BDict)get(haystack); }

  public void setHaystack(BDict v) { set(haystack, v, null); }
//endregion Property: Haystack

//region Type
////////////////////////////////////////////////////////////////
// Type 
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() {
    return TYPE;
  }

  /**
   * The Baja Type which represents this class.
   */
  public static final Type TYPE = Sys.loadType(BDictModel.class);
//endregion Type

//region Action Impls

  // Trigger potentially changed haystack tags
  public void renamed(Property property, String oldName, Context context)
  {
    // Renaming can change tags that children derive from names, so each child gets changed with a
    // null property. A null property passes the haystack guard in the shown subclasses, so each
    // one rebuilds its dict.
    BComponent[] comps = getChildComponents();
    for (int i = 0; i < comps.length; ++i) {
      comps[i].changed(null, null);
    }
    super.renamed(property, oldName, context);
  }
//endregion Action Impls
}
