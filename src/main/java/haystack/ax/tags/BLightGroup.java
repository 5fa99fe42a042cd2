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
 * Equip record for a lighting group. Its siteRef is the handle ord of the enclosing BSite.
 */
public final class  BLightGroup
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
  public static final Type TYPE = Sys.loadType(BLightGroup.class);
//endregion Type

//region Action Impls

  @Override
  public final void started() {
    // The cast assumes the parent is a BComponent; isParentLegal only admits a BSite.
    BComponent parent = (BComponent) getParent();
    // siteRef is stored as the encoded handle ord of the parent, and HRef.make wraps it as the ref
    // value below.
    setSiteRef(parent.getHandleOrd().encodeToString());
    HDictBuilder b = new HDictBuilder();
    // Built at start so the dict exists before any property change arrives.
    b.add("equip").add("lightsGroup")
      .add("siteRef", HRef.make(getSiteRef()))
      .add("dis", HStr.make(getName()));
    setHaystack(BDict.make(b.toDict()));
  }

  /**
   * Rebuilds the whole dict from siteRef and the current name whenever any other slot changes.
   */
  @Override
  public final void changed(Property p, Context cx)
  {
    // setHaystack below changes the haystack slot and comes back here; returning stops that
    // recursion.
    if( p == haystack) return;
    HDictBuilder b = new HDictBuilder();
    b.add("equip").add("lightsGroup")
            .add("siteRef", HRef.make(getSiteRef()))
            .add("dis", HStr.make(getName()));
    setHaystack(BDict.make(b.toDict()));
  }

  /**
   * Only allow a BLightGroup to be placed under a BSite.
   */
  public  final  boolean  isParentLegal(  BComponent c  ) {
    // Exact type match, so only a BSite instance qualifies.
    return c.getType() == BSite.TYPE;
  }

//endregion Action Impls
}
