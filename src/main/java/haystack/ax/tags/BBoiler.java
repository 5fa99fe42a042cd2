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
 * Boiler tag model. Its haystack dict is rebuilt on start and on each property change.
 */
public final class BBoiler
  extends BDictModel
{

  public static final Property equipRef = newProperty(
    264, "", null );

  public String getEquipRef()
  {
    return getString( equipRef );
  }

  public void setEquipRef( final String v )
  {
    setString( equipRef, v, null );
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

  public static final Type TYPE = Sys.loadType( BBoiler.class );

  @Override
  public final Type getType()
  {
    return TYPE;
  }

  @Override
  public final void started()
  {
    final BComponent parent = (BComponent)getParent();
    // Filled before the dict is built. The only legal parent is a BBoilerPlant, so siteRef is the
    // plant's own siteRef and equipRef the plant's handle ord.
    setSiteRef( ((BBoilerPlant)parent).getSiteRef() );
    setEquipRef( parent.getHandleOrd().encodeToString() );
    final HDictBuilder b = new HDictBuilder();
    b
      .add( "equip" )
      .add( "boiler" )
      .add( "equipRef", HRef.make( getEquipRef() ) )
      .add( "siteRef", HRef.make( getSiteRef() ) )
      .add( "dis", HStr.make( getName() ) );

    this.setHaystack( BDict.make( b.toDict() ) );
  }

  @Override
  public final void changed( final Property p, final Context cx )
  {
    // Setting haystack below calls changed again, and this early return ends that loop. Until
    // started fills equipRef there is no id to refer to.
    if ( p == haystack || getEquipRef().isEmpty() )
    {
      return;
    }
    final HDictBuilder b = new HDictBuilder();
    b
      .add( "equip" )
      .add( "boiler" )
      .add( "equipRef", HRef.make( getEquipRef() ) )
      .add( "siteRef", HRef.make( getSiteRef() ) )
      .add( "dis", HStr.make( getName() ) );

    this.setHaystack( BDict.make( b.toDict() ) );
  }

  @Override
  public final boolean isParentLegal( final BComponent parent )
  {
    boolean legal = false;
    final Type t = parent.getType();
    // Only an exact BBoilerPlant parent is accepted.
    if ( t == BBoilerPlant.TYPE )
    {
      legal = true;
    }
    return legal;
  }
}
