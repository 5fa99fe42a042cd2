package haystack.ax.tags;

import haystack.HDictBuilder;
import haystack.HRef;
import haystack.HStr;
import haystack.ax.enums.BLoopType;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Cooling tower tag model, published under the coolingTower marker. Its dict is rebuilt on start
 * and on each change.
 */
public final class BCoolTower
  extends BDictModel
{

  /**
   * Defaults to openLoop. The chosen loop type adds its own marker tag through getTag.
   */
  public static final Property loop = newProperty(
    264, BLoopType.openLoop, null );

  public BLoopType getLoop()
  {
    return (BLoopType)get( loop );
  }

  public void setLoop( final BLoopType v )
  {
    set( loop, v, null );
  }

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

  public static final Type TYPE = Sys.loadType( BCoolTower.class );

  @Override
  public final Type getType()
  {
    return TYPE;
  }

  @Override
  public final void started()
  {
    final BComponent parent = (BComponent)getParent();
    // Set before the dict is built, since the dict reads them. With a BChillerPlant parent siteRef
    // is the plant's own siteRef and equipRef the plant's handle ord.
    setSiteRef( ((BChillerPlant)parent).getSiteRef() );
    setEquipRef( parent.getHandleOrd().encodeToString() );
    final HDictBuilder b = new HDictBuilder();
    b
      .add( "equip" )
      .add( "coolingTower" )
      .add( "equipRef", HRef.make( getEquipRef() ) )
      .add( "siteRef", HRef.make( getSiteRef() ) )
      .add( "dis", HStr.make( getName() ) )
      .add( getLoop().getTag() );

    this.setHaystack( BDict.make( b.toDict() ) );
  }

  @Override
  public final void changed( final Property p, final Context cx )
  {
    // The rebuild below sets haystack and re-enters changed, and this return breaks the loop.
    // Until started fills equipRef there is no id to refer to.
    if ( p == haystack || getEquipRef().isEmpty() )
    {
      return;
    }
    final HDictBuilder b = new HDictBuilder();
    b
      .add( "equip" )
      .add( "coolingTower" )
      .add( "equipRef", HRef.make( getEquipRef() ) )
      .add( "siteRef", HRef.make( getSiteRef() ) )
      .add( "dis", HStr.make( getName() ) )
      .add( getLoop().getTag() );

    this.setHaystack( BDict.make( b.toDict() ) );
  }

  @Override
  public final boolean isParentLegal( final BComponent parent )
  {
    boolean legal = false;
    final Type t = parent.getType();
    // Accepts only an exact BChillerPlant parent, the same rule as BChiller.
    if ( t == BChillerPlant.TYPE )
    {
      legal = true;
    }
    return legal;
  }
}
