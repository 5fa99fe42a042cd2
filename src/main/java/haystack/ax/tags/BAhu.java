/*
 * Models an air handler whose haystack property holds a tag dict. The dict has the markers equip,
 * ahu and hvac, siteRef as a ref to the parent's handle ord, dis from the component name, and a
 * rooftop or dualDuct marker when that flag is true. started records the parent ord and builds the
 * dict, and changed rebuilds it after any other property change. Only a BSite is accepted as
 * parent.
 */
package haystack.ax.tags;

import haystack.HDictBuilder;
import haystack.HRef;
import haystack.HStr;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAhu
  extends BDictModel
{

  /**
   * The dict's dis tag comes from getName(), not from this property.
   */
  public static final Property dis = newProperty(
    264, "", null );

  public String getDis()
  {
    return getString( dis );
  }

  public void setDis( final String v )
  {
    setString( dis, v, null );
  }

  public static final Property rooftop = newProperty(
    264, false, null );

  public boolean getRooftop()
  {
    return getBoolean( rooftop );
  }

  public void setRooftop( final boolean v )
  {
    setBoolean( rooftop, v, null );
  }

  public static final Property dualDuct = newProperty(
    264, false, null );

  public boolean getDualDuct()
  {
    return getBoolean( dualDuct );
  }

  public void setDualDuct( final boolean v )
  {
    setBoolean( dualDuct, v, null );
  }

  public static final Property siteRef = newProperty(
    264, "", null );

  public String getSiteRef()
  {
    return getString( siteRef );
  }

  public void setSiteRef( final String v )
  {
    setString( siteRef, v, null );
  }

  public static final Type TYPE = Sys.loadType( BAhu.class );

  @Override
  public Type getType()
  {
    return TYPE;
  }

  @Override
  public void started()
  {
    final BComponent parent = (BComponent)getParent();
    // This is set before the build because the dict reads siteRef; the parent's handle ord becomes
    // the ref text.
    setSiteRef( parent.getHandleOrd().encodeToString() );
    final HDictBuilder b = new HDictBuilder();
    b
      .add( "equip" )
      .add( "ahu" )
      .add( "hvac" )
      .add( "siteRef", HRef.make( getSiteRef() ) )
      .add( "dis", HStr.make( getName() ) );

    if ( getRooftop() )
    {
      b.add( "rooftop" );
    }

    if ( getDualDuct() )
    {
      b.add( "dualDuct" );
    }

    this.setHaystack( BDict.make( b.toDict() ) );
  }

  @Override
  public void changed( final Property p, final Context cx )
  {
    // setHaystack below fires changed for haystack itself, and returning here keeps that from
    // recursing.
    if ( p == haystack )
    {
      return;
    }
    final HDictBuilder b = new HDictBuilder();
    b
      .add( "equip" )
      .add( "ahu" )
      .add( "hvac" )
      .add( "siteRef", HRef.make( getSiteRef() ) )
      .add( "dis", HStr.make( getName() ) );

    if ( getRooftop() )
    {
      b.add( "rooftop" );
    }

    if ( getDualDuct() )
    {
      b.add( "dualDuct" );
    }

    this.setHaystack( BDict.make( b.toDict() ) );
  }

  @Override
  public boolean isParentLegal( final BComponent parent )
  {
    boolean legal = false;
    final Type t = parent.getType();
    // The match is on the exact type, so a subclass of BSite is rejected.
    if ( t == BSite.TYPE )
    {
      legal = true;
    }
    return legal;
  }
}
