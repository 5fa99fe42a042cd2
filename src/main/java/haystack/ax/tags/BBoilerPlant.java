/*
 * Models a boiler plant tagged equip and boilerPlant, with dis from the component name and siteRef
 * pointing at the parent site's handle ord. BBoiler children copy this siteRef into their own
 * tags.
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

public final class BBoilerPlant
  extends BDictModel
{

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

  public static final Type TYPE = Sys.loadType( BBoilerPlant.class );

  @Override
  public final Type getType()
  {
    return TYPE;
  }

  @Override
  public final void started()
  {
    final BComponent parent = (BComponent)getParent();
    // This must come before the dict is built, because the build reads siteRef.
    setSiteRef( parent.getHandleOrd().encodeToString() );
    final HDictBuilder b = new HDictBuilder();
    b
      .add( "equip" )
      .add( "boilerPlant" )
      .add( "siteRef", HRef.make( getSiteRef() ) )
      .add( "dis", HStr.make( getName() ) );

    this.setHaystack( BDict.make( b.toDict() ) );
  }

  @Override
  public final void changed( final Property p, final Context cx )
  {
    // Skips the change made by setHaystack below, which would otherwise recurse.
    if ( p == haystack )
    {
      return;
    }
    final HDictBuilder b = new HDictBuilder();
    b
      .add( "equip" )
      .add( "boilerPlant" )
      .add( "siteRef", HRef.make( getSiteRef() ) )
      .add( "dis", HStr.make( getName() ) );

    // Unlike started, this does not re-read siteRef from the parent; it reuses the stored value.
    this.setHaystack( BDict.make( b.toDict() ) );
  }

  @Override
  public final boolean isParentLegal( final BComponent parent )
  {
    boolean legal = false;
    final Type t = parent.getType();
    // Only an exact BSite type is a legal parent.
    if ( t == BSite.TYPE )
    {
      legal = true;
    }
    return legal;
  }
}
