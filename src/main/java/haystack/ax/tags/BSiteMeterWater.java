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
 * A site-level water meter.
 */
public final class  BSiteMeterWater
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

//region Type
////////////////////////////////////////////////////////////////
// Type 
////////////////////////////////////////////////////////////////

  @Override
  public final Type getType() { return TYPE; }

  /** The Baja Type which represents this class. */
  public static final Type TYPE = Sys.loadType(BSiteMeterWater.class);
//endregion Type

//region Action Impls

  public final void started() {
    // Only records siteRef here; the dict is built in changed. The parent is a BSite per
    // isParentLegal.
    BComponent parent = (BComponent) getParent();
    // Water sub meters beneath copy this value as their own siteRef.
    setSiteRef(parent.getHandleOrd().encodeToString());
  }

  @Override
  public final void changed(Property p, Context cx)
  {
    // setHaystack below re-enters changed on the haystack slot; this return breaks the loop.
    if( p == haystack) return;
    HDictBuilder b = new HDictBuilder();
    // Tags mark it as a water site meter referring to its site.
    b.add("equip").add("waterMeter").add("siteMeter")
            .add("siteRef", HRef.make(getSiteRef()))
            .add("dis", HStr.make(getName()));
    setHaystack(BDict.make(b.toDict()));

  }

  /**
   * Only allow a BSiteMeterWater to be placed under a BSite.
   */
  public  final  boolean  isParentLegal(  BComponent c  ) {
    // Exact type match; only a BSite instance is accepted.
    return c.getType() == BSite.TYPE;
  }

//endregion Action Impls
}
