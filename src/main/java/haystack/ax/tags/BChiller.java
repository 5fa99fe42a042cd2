/*
 * Models a chiller under a chiller plant. started copies the plant's siteRef, stores the plant's
 * handle ord as equipRef, and builds a haystack dict. The dict holds equip and chiller markers,
 * both refs, dis from the name, one marker each for chiller type and compression, and
 * coolingCapacity as a number. changed rebuilds the same dict after later property edits. Only a
 * BChillerPlant is accepted as parent.
 */
package haystack.ax.tags;

import haystack.HDictBuilder;
import haystack.HNum;
import haystack.HRef;
import haystack.HStr;
import haystack.ax.enums.BChillerType;
import haystack.ax.enums.BCompressionType;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BChiller
  extends BDictModel
{

  /**
   * A whole number with default 0, written as a unitless HNum in the coolingCapacity tag.
   */
  public static final Property coolingCapacity = newProperty(
    264, 0, null );

  public int getCoolingCapacity()
  {
    return getInt( coolingCapacity );
  }

  public void setCoolingCapacity( final int v )
  {
    setInt( coolingCapacity, v, null );
  }

  /**
   * Defaults to waterCooled; its getTag() marker goes into the dict.
   */
  public static final Property chillerType = newProperty(
    264, BChillerType.waterCooled, null );

  public BChillerType getChillerType()
  {
    return (BChillerType)get( chillerType );
  }

  public void setChillerType( final BChillerType v )
  {
    set( chillerType, v, null );
  }

  /**
   * Defaults to centrifugal; its getTag() marker goes into the dict.
   */
  public static final Property compression = newProperty(
    264, BCompressionType.centrifugal, null );

  public BCompressionType getCompression()
  {
    return (BCompressionType)get( compression );
  }

  public void setCompression( final BCompressionType v )
  {
    set( compression, v, null );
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

  public static final Type TYPE = Sys.loadType( BChiller.class );

  @Override
  public final Type getType()
  {
    return TYPE;
  }

  @Override
  public final void started()
  {
    // isParentLegal admits only BChillerPlant, which matches the cast below.
    final BComponent parent = (BComponent)getParent();
    // Set first because the dict reads them. With a BChillerPlant parent siteRef is the plant's
    // own siteRef and equipRef the plant's handle ord.
    setSiteRef( ((BChillerPlant)parent).getSiteRef() );
    // siteRef is set before equipRef, so any changed call between the two still sees an empty
    // equipRef and returns early.
    setEquipRef( parent.getHandleOrd().encodeToString() );
    final HDictBuilder b = new HDictBuilder();
    // Chiller type and compression each contribute one marker named by getTag.
    b
      .add( "equip" )
      .add( "chiller" )
      .add( "equipRef", HRef.make( getEquipRef() ) )
      .add( "siteRef", HRef.make( getSiteRef() ) )
      .add( "dis", HStr.make( getName() ) )
      .add( getChillerType().getTag() )
      .add( getCompression().getTag() )
      .add( "coolingCapacity", HNum.make( getCoolingCapacity() ) );

    // Because of the enum markers, the tag set depends on chillerType and compression; changing
    // either one goes through changed, which swaps the marker.
    this.setHaystack( BDict.make( b.toDict() ) );
  }

  @Override
  public final void changed( final Property p, final Context cx )
  {
    // Rebuilding sets haystack, which re-enters changed, so returning here prevents endless
    // recursion. Until started fills equipRef there is no id to refer to.
    if ( p == haystack || getEquipRef().isEmpty() )
    {
      return;
    }
    final HDictBuilder b = new HDictBuilder();
    // Builds the same tags as started, but the refs come from stored values instead of the parent.
    b
      .add( "equip" )
      .add( "chiller" )
      .add( "equipRef", HRef.make( getEquipRef() ) )
      .add( "siteRef", HRef.make( getSiteRef() ) )
      .add( "dis", HStr.make( getName() ) )
      .add( getChillerType().getTag() )
      .add( getCompression().getTag() )
      .add( "coolingCapacity", HNum.make( getCoolingCapacity() ) );

    this.setHaystack( BDict.make( b.toDict() ) );
  }

  @Override
  public final boolean isParentLegal( final BComponent parent )
  {
    boolean legal = false;
    final Type t = parent.getType();
    // The comparison is on the exact type, so subclasses of BChillerPlant are not legal parents.
    if ( t == BChillerPlant.TYPE )
    {
      legal = true;
    }
    return legal;
  }
}
