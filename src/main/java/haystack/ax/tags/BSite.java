package haystack.ax.tags;

import haystack.HDictBuilder;
import haystack.HNum;
import haystack.HStr;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Site record. Required tags are site, dis, area and tz. Address and coordinate tags are added
 * only when set.
 */
public final class  BSite
  extends  BDictModel
{
//region Property: GeoLat
////////////////////////////////////////////////////////////////
// Property: GeoLat
////////////////////////////////////////////////////////////////

  /** Slot for the <code>geoLat</code> property. */
  public static final Property geoLat = newProperty(264, 0.0f, null);

  /** Get the <code>geoLat</code> property. */
  public final float getGeoLat() { return getFloat(geoLat); }

  /** Set the <code>geoLat</code> property. */
  public final void setGeoLat(float v) { setFloat(geoLat, v, null); }
//endregion Property: GeoLat

//region Property: GeoLon
////////////////////////////////////////////////////////////////
// Property: GeoLon
////////////////////////////////////////////////////////////////

  /** Slot for the <code>geoLon</code> property. */
  public static final Property geoLon = newProperty(264, 0.0f, null);

  /** Get the <code>geoLon</code> property. */
  public final float getGeoLon() { return getFloat(geoLon); }

  /** Set the <code>geoLon</code> property. */
  public final void setGeoLon(float v) { setFloat(geoLon, v, null); }
//endregion Property: GeoLon

//region Property: GeoAddr
////////////////////////////////////////////////////////////////
// Property: GeoAddr
////////////////////////////////////////////////////////////////

  /** Slot for the <code>geoAddr</code> property. */
  public static final Property geoAddr = newProperty(264, "", null);

  /** Get the <code>geoAddr</code> property. */
  public final String getGeoAddr() { return getString(geoAddr); }

  /** Set the <code>geoAddr</code> property. */
  public final void setGeoAddr(String v) { setString(geoAddr, v, null); }
//endregion Property: GeoAddr

//region Property: GeoStreet
////////////////////////////////////////////////////////////////
// Property: GeoStreet
////////////////////////////////////////////////////////////////

  /** Slot for the <code>geoStreet</code> property. */
  public static final Property geoStreet = newProperty(264, "", null);

  /** Get the <code>geoStreet</code> property. */
  public final String getGeoStreet() { return getString(geoStreet); }

  /** Set the <code>geoStreet</code> property. */
  public final void setGeoStreet(String v) { setString(geoStreet, v, null); }
//endregion Property: GeoStreet

//region Property: GeoCity
////////////////////////////////////////////////////////////////
// Property: GeoCity
////////////////////////////////////////////////////////////////

  /** Slot for the <code>geoCity</code> property. */
  public static final Property geoCity = newProperty(264, "", null);

  /** Get the <code>geoCity</code> property. */
  public final String getGeoCity() { return getString(geoCity); }

  /** Set the <code>geoCity</code> property. */
  public final void setGeoCity(String v) { setString(geoCity, v, null); }
//endregion Property: GeoCity

//region Property: GeoState
////////////////////////////////////////////////////////////////
// Property: GeoState
////////////////////////////////////////////////////////////////

  /** Slot for the <code>geoState</code> property. */
  public static final Property geoState = newProperty(264, "", null);

  /** Get the <code>geoState</code> property. */
  public final String getGeoState() { return getString(geoState); }

  /** Set the <code>geoState</code> property. */
  public final void setGeoState(String v) { setString(geoState, v, null); }
//endregion Property: GeoState

//region Property: GeoCountry
////////////////////////////////////////////////////////////////
// Property: GeoCountry
////////////////////////////////////////////////////////////////

  /** Slot for the <code>geoCountry</code> property. */
  public static final Property geoCountry = newProperty(264, "", null);

  /** Get the <code>geoCountry</code> property. */
  public final String getGeoCountry() { return getString(geoCountry); }

  /** Set the <code>geoCountry</code> property. */
  public final void setGeoCountry(String v) { setString(geoCountry, v, null); }
//endregion Property: GeoCountry

//region Property: GeoPostalCode
////////////////////////////////////////////////////////////////
// Property: GeoPostalCode
////////////////////////////////////////////////////////////////

  /** Slot for the <code>geoPostalCode</code> property. */
  public static final Property geoPostalCode = newProperty(264, "", null);

  /** Get the <code>geoPostalCode</code> property. */
  public final String getGeoPostalCode() { return getString(geoPostalCode); }

  /** Set the <code>geoPostalCode</code> property. */
  public final void setGeoPostalCode(String v) { setString(geoPostalCode, v, null); }
//endregion Property: GeoPostalCode

//region Property: Area
////////////////////////////////////////////////////////////////
// Property: Area
////////////////////////////////////////////////////////////////

  /** Slot for the <code>area</code> property. */
  public static final Property area = newProperty(264, 0, null);

  /** Get the <code>area</code> property. */
  public final int getArea() { return getInt(area); }

  /** Set the <code>area</code> property. */
  public final void setArea(int v) { setInt(area, v, null); }
//endregion Property: Area

//region Property: Tz
////////////////////////////////////////////////////////////////
// Property: Tz
////////////////////////////////////////////////////////////////

  /** Slot for the <code>tz</code> property. */
  public static final Property tz = newProperty(264, "", null);

  /** Get the <code>tz</code> property. */
  public final String getTz() { return getString(tz); }

  /** Set the <code>tz</code> property. */
  public final void setTz(String v) { setString(tz, v, null); }
//endregion Property: Tz

//region Type
////////////////////////////////////////////////////////////////
// Type 
////////////////////////////////////////////////////////////////

  @Override
  public final Type getType() { return TYPE; }

  /** The Baja Type which represents this class. */
  public static final Type TYPE = Sys.loadType(BSite.class);
//endregion Type

//region Action Impls

  public final void started() {
    // Same tag set as changed, built at start so a loaded site has a dict before any edit.
    HDictBuilder b = new HDictBuilder();
    b.add("site")
      .add("dis", HStr.make(getName()))
      .add("area", HNum.make(getArea()))
      .add("tz", HStr.make(getTz()));
    if(getArea() == 0) b = b.add("area", HNum.make(getArea()));
    // Empty strings are the property defaults, so an unset address part emits no tag.
    if(getGeoAddr().length() > 0) b = b.add("geoAddr", HStr.make(getGeoAddr()));
    if(getGeoStreet().length() > 0) b = b.add("geoStreet", HStr.make(getGeoStreet()));
    if(getGeoCity().length() > 0) b = b.add("geoCity", HStr.make(getGeoCity()));
    if(getGeoState().length() > 0) b = b.add("geoState", HStr.make(getGeoState()));
    if(getGeoCountry().length() > 0) b = b.add("geoCountry", HStr.make(getGeoCountry()));
    if(getGeoPostalCode().length() > 0) b = b.add("geoPostalCode", HStr.make(getGeoPostalCode()));
    // Zero is the default and means unset, so a site at exactly latitude 0.0 gets no geoLat tag.
    // The float is widened to double by HNum.make, e.g. 51.5f becomes about 51.5000038.
    if(getGeoLat() != 0.0f) b = b.add("geoLat", HNum.make(getGeoLat()));
    // Same rule as geoLat: a longitude of exactly 0.0 is treated as unset and left out.
    if(getGeoLon() != 0.0f) b = b.add("geoLon", HNum.make(getGeoLon()));
    setHaystack(BDict.make(b.toDict()));
  }

  /**
   * Rebuilds the full site dict from every property whenever one of them changes.
   */
  @Override
  public final void changed(Property p, Context cx)
  {
    // setHaystack at the end re-enters this method with the haystack property; returning here
    // prevents endless rebuilding.
    if( p == haystack) return;
    HDictBuilder b = new HDictBuilder();
    b.add("site")
            .add("dis", HStr.make(getName()))
            .add("area", HNum.make(getArea()))
            .add("tz", HStr.make(getTz()));
    if(getArea() == 0) b = b.add("area", HNum.make(getArea()));
    // Optional tags follow the same empty-string and zero rules as in started.
    if(getGeoAddr().length() > 0) b = b.add("geoAddr", HStr.make(getGeoAddr()));
    if(getGeoStreet().length() > 0) b = b.add("geoStreet", HStr.make(getGeoStreet()));
    if(getGeoCity().length() > 0) b = b.add("geoCity", HStr.make(getGeoCity()));
    if(getGeoState().length() > 0) b = b.add("geoState", HStr.make(getGeoState()));
    if(getGeoCountry().length() > 0) b = b.add("geoCountry", HStr.make(getGeoCountry()));
    if(getGeoPostalCode().length() > 0) b = b.add("geoPostalCode", HStr.make(getGeoPostalCode()));
    if(getGeoLat() != 0.0f) b = b.add("geoLat", HNum.make(getGeoLat()));
    if(getGeoLon() != 0.0f) b = b.add("geoLon", HNum.make(getGeoLon()));
    setHaystack(BDict.make(b.toDict()));
  }

  /**
   * Only allow a BSite to be placed under a BProject.
   */
  public  final  boolean  isParentLegal(  BComponent c  ) {
    // Exact type match; a subclass of BProject would not be accepted as a parent.
    return c.getType() == BProject.TYPE;
  }

//endregion Action Impls
}
