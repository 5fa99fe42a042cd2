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
 * Electric sub meter that may nest. siteRef is inherited down the chain, and submeterOf points at
 * the direct parent.
 */
public final class  BSubMeterElec
  extends  BDictModel
{
//region Property: Dis
////////////////////////////////////////////////////////////////
// Property: Dis
////////////////////////////////////////////////////////////////

  /** Slot for the <code>dis</code> property. */
  public static final Property dis = newProperty(264, "", null);

  /** Get the <code>dis</code> property. */
  public final String getDis() { return getString(dis); }

  /** Set the <code>dis</code> property. */
  public final void setDis(String v) { setString(dis, v, null); }
//endregion Property: Dis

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
  public static final Type TYPE = Sys.loadType(BSubMeterElec.class);
//endregion Type

//region Action Impls
  @Override
  public final void started() {
    // Stays empty if the parent is neither accepted type.
    String siteRefVal = "";
    BComponent parent = (BComponent) getParent();
    // A site meter's siteRef already holds the site's handle ord, so it is copied unchanged.
    if(parent.getType() == BSiteMeterElec.TYPE) {
      BSiteMeterElec pr = (BSiteMeterElec) parent;
      siteRefVal = pr.getSiteRef();
    }
    else if(parent.getType() == TYPE) {
      BSubMeterElec pr = (BSubMeterElec) parent;
      siteRefVal = pr.getSiteRef();
    }

    // dis is copied from the name only here; changed reads this property, not getName.
    setDis(getName());
    setSiteRef(siteRefVal);
    // The direct parent's handle ord, used for both submeterOf and equipRef.
    setSubmeterOf(parent.getHandleOrd().encodeToString());
  }

  /**
   * Rebuilds the dict from the stored dis, siteRef and submeterOf properties.
   */
  @Override
  public final void changed(Property p, Context cx)
  {
    // setHaystack below re-enters changed on the haystack slot; this return breaks the loop.
    // Until started fills submeterOf, last, there is no id to refer to.
    if( p == haystack || getSubmeterOf().isEmpty()) return;
    HDictBuilder b = new HDictBuilder();
    b.add("equip").add("elecMeter")
      .add("submeterOf", HRef.make(getSubmeterOf()))
      .add("equipRef", HRef.make(getSubmeterOf()))
      .add("siteRef", HRef.make(getSiteRef()))
      .add("dis", HStr.make(getDis()));
    setHaystack(BDict.make(b.toDict()));
  }

  /**
   * Only allow a BSubMeterElec to be placed under a BSiteMeterElec or another BSubMeterElec.
   */
  public  final  boolean  isParentLegal(  BComponent c  ) {
    // Permitting its own type lets sub meters nest to any depth under one site meter.
    return c.getType() == BSiteMeterElec.TYPE ||
            c.getType() == BSubMeterElec.TYPE;
  }

//endregion Action Impls
}
