package haystack.ax.tags;

import haystack.HDictBuilder;
import haystack.HRef;
import haystack.HStr;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A Haystack water submeter.
 *
 */
public final class  BSubMeterWater
        extends  BDictModel
{
//region Property: SiteRef
////////////////////////////////////////////////////////////////
// Property: SiteRef
////////////////////////////////////////////////////////////////

  /** Slot for the <code>siteRef</code> property. */
  public static final Property siteRef = newProperty(264, "", null);

  /** Get the <code>siteRef</code> property. */
  public final String getSiteRef() { return getString(siteRef); }

  /** Set the <code>siteRef</code> property. */
  public final void setSiteRef(String v) { setString(siteRef, v, null); }
//endregion Property: SiteRef

//region Property: SubmeterOf
////////////////////////////////////////////////////////////////
// Property: SubmeterOf
////////////////////////////////////////////////////////////////

  /** Slot for the <code>submeterOf</code> property. */
  public static final Property submeterOf = newProperty(264, "", null);

  /** Get the <code>submeterOf</code> property. */
  public final String getSubmeterOf() { return getString(submeterOf); }

  /** Set the <code>submeterOf</code> property. */
  public final void setSubmeterOf(String v) { setString(submeterOf, v, null); }
//endregion Property: SubmeterOf

//region Type
////////////////////////////////////////////////////////////////
// Type 
////////////////////////////////////////////////////////////////

  @Override
  public final Type getType() { return TYPE; }

  /** The Baja Type which represents this class. */
  public static final Type TYPE = Sys.loadType(BSubMeterWater.class);
//endregion Type

//region Action Impls
  @Override
  public final void started() {
    // Stays empty if the parent is neither accepted type.
    String siteRefVal = "";
    BComponent parent = (BComponent) getParent();
    // A site meter's siteRef already holds the site's handle ord, so it is copied unchanged.
    if(parent.getType() == BSiteMeterWater.TYPE) {
      BSiteMeterWater pr = (BSiteMeterWater) parent;
      siteRefVal = pr.getSiteRef();
    }
    else if(parent.getType() == TYPE) {
      BSubMeterWater pr = (BSubMeterWater) parent;
      siteRefVal = pr.getSiteRef();
    }
    setSiteRef(siteRefVal);
    // The direct parent's handle ord, used for both submeterOf and equipRef.
    setSubmeterOf(parent.getHandleOrd().encodeToString());
  }

  /**
   * Rebuilds the dict from the stored refs and the current name, so renames are reflected.
   */
  @Override
  public final void changed(Property p, Context cx)
  {
    // setHaystack below re-enters changed on the haystack slot; this return breaks the loop.
    // Until started fills submeterOf, last, there is no id to refer to.
    if( p == haystack || getSubmeterOf().isEmpty()) return;
    HDictBuilder b = new HDictBuilder();
    b.add("equip").add("waterMeter")
            .add("submeterOf", HRef.make(getSubmeterOf()))
            .add("equipRef", HRef.make(getSubmeterOf()))
            .add("siteRef", HRef.make(getSiteRef()))
            .add("dis", HStr.make(getName()));
    setHaystack(BDict.make(b.toDict()));

  }

  /**
   * Only allow a BSubMeterWater to be placed under a BSiteMeterWater or another BSubMeterWater.
   */
  public  final  boolean  isParentLegal(  BComponent c  ) {
    // Permitting its own type lets water sub meters nest under one site meter.
    return c.getType() == BSiteMeterWater.TYPE ||
           c.getType() == BSubMeterWater.TYPE;
  }

//endregion Action Impls
}
