/*
 * Checks the Haystack dict that each tag component in the example station carries, comparing its
 * write text. The tests cover the site's required and optional geo tags, the siteRef, equipRef and
 * submeterOf refs that follow the component tree, enum values that show up as markers, the refusal
 * of children under the wrong parent, and a dis that follows renames.
 */
package haystack.ax.tags;

import static haystack.ax.Fixture.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import haystack.ax.Fixture;
import haystack.ax.enums.BChillerType;

import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.sys.Property;

import org.junit.Before;
import org.junit.Test;

public class TagsTest
{
  private BStation station;

  @Before
  public void start()
  {
    station = Fixture.station();
  }

  private String dict(String path)
  {
    return ((BDictModel)at(station, path)).getHaystack().getDict().write();
  }

  private String handle(String path)
  {
    return "@" + at(station, path).getHandleOrd().encodeToString();
  }

  @Test
  public void siteHasRequiredTagsAndOnlyTheGeoTagsThatAreSet()
  {
    // The area, tz, geoCity and geoLat values come from ExampleStation.make.
    assertEquals("{site dis:\"Site\" area:12000 tz:\"New_York\" geoCity:\"Richmond\" geoLat:37.5}", dict("Project/Site"));
    BSite site = (BSite)at(station, "Project/Site");
    site.setGeoStreet("1 Main St");
    site.setGeoCity("");
    // Clearing geoCity drops that tag, and geoStreet appears before geoLat, so the tag order is
    // fixed rather than the order in which values were set.
    assertEquals("{site dis:\"Site\" area:12000 tz:\"New_York\" geoStreet:\"1 Main St\" geoLat:37.5}", dict("Project/Site"));
  }

  @Test
  public void equipmentUnderTheSiteRefersToIt()
  {
    String site = handle("Project/Site");
    assertEquals("{equip ahu hvac siteRef:" + site + " dis:\"AHU1\"}", dict("Project/Site/AHU1"));
    assertEquals("{equip boilerPlant siteRef:" + site + " dis:\"BoilerPlant\"}", dict("Project/Site/BoilerPlant"));
    assertEquals("{equip chillerPlant siteRef:" + site + " dis:\"ChillerPlant\"}", dict("Project/Site/ChillerPlant"));
    assertEquals("{equip lightsGroup siteRef:" + site + " dis:\"Lights\"}", dict("Project/Site/Lights"));

    ((BAhu)at(station, "Project/Site/AHU1")).setRooftop(true);
    // Setting rooftop to true appends a bare rooftop marker at the end.
    assertEquals("{equip ahu hvac siteRef:" + site + " dis:\"AHU1\" rooftop}", dict("Project/Site/AHU1"));
    BLightGroup lights = (BLightGroup)at(station, "Project/Site/Lights");
    // Setting siteRef back to its own value leaves the dict unchanged.
    lights.setSiteRef(lights.getSiteRef());
    assertEquals("{equip lightsGroup siteRef:" + site + " dis:\"Lights\"}", dict("Project/Site/Lights"));
  }

  @Test
  public void plantEquipmentIsPartOfItsPlantOnTheSiteAndChillerTypeSwaps()
  {
    String site = handle("Project/Site");
    String boilerPlant = handle("Project/Site/BoilerPlant");
    String chillerPlant = handle("Project/Site/ChillerPlant");
    assertEquals("{equip boiler equipRef:" + boilerPlant + " siteRef:" + site + " dis:\"Boiler1\"}",
      dict("Project/Site/BoilerPlant/Boiler1"));
    // Without any setter, the chiller shows waterCooled and centrifugal, the first value of each
    // enum, along with the coolingCapacity of 400 set in make.
    assertEquals("{equip chiller equipRef:" + chillerPlant + " siteRef:" + site + " dis:\"Chiller1\" waterCooled centrifugal coolingCapacity:400}",
      dict("Project/Site/ChillerPlant/Chiller1"));
    // The cooling tower shows openLoop, the first BLoopType value, without any setter.
    assertEquals("{equip coolingTower equipRef:" + chillerPlant + " siteRef:" + site + " dis:\"CoolingTower1\" openLoop}",
      dict("Project/Site/ChillerPlant/CoolingTower1"));

    ((BChiller)at(station, "Project/Site/ChillerPlant/Chiller1")).setChillerType(BChillerType.airCooled);
    // Only the chiller-type marker changes, and it stays in the same place.
    assertEquals("{equip chiller equipRef:" + chillerPlant + " siteRef:" + site + " dis:\"Chiller1\" airCooled centrifugal coolingCapacity:400}",
      dict("Project/Site/ChillerPlant/Chiller1"));
  }

  @Test
  public void metersAndSubMetersTwoDeep()
  {
    String site = handle("Project/Site");
    assertEquals("{equip elecMeter siteMeter siteRef:" + site + " dis:\"ElecMeter\"}", dict("Project/Site/ElecMeter"));
    assertEquals("{equip gasMeter siteMeter siteRef:" + site + " dis:\"GasMeter\"}", dict("Project/Site/GasMeter"));
    assertEquals("{equip waterMeter siteMeter siteRef:" + site + " dis:\"WaterMeter\"}", dict("Project/Site/WaterMeter"));

    String meter = handle("Project/Site/ElecMeter");
    String sub = handle("Project/Site/ElecMeter/ElecSubMeter");
    // A submeter's submeterOf and equipRef both point to the meter it sits under, and its siteRef
    // still points to the site.
    assertEquals("{equip elecMeter submeterOf:" + meter + " equipRef:" + meter + " siteRef:" + site + " dis:\"ElecSubMeter\"}",
      dict("Project/Site/ElecMeter/ElecSubMeter"));
    // Two levels deep, PanelMeter refers to ElecSubMeter, not to the site meter above it.
    assertEquals("{equip elecMeter submeterOf:" + sub + " equipRef:" + sub + " siteRef:" + site + " dis:\"PanelMeter\"}",
      dict("Project/Site/ElecMeter/ElecSubMeter/PanelMeter"));
    String water = handle("Project/Site/WaterMeter");
    assertEquals("{equip waterMeter submeterOf:" + water + " equipRef:" + water + " siteRef:" + site + " dis:\"WaterSubMeter\"}",
      dict("Project/Site/WaterMeter/WaterSubMeter"));
  }

  @Test
  public void childrenUnderAWrongParentAreRefused()
  {
    // Three refusals: an AHU directly under the project, a boiler directly under the site without
    // a plant, and a water submeter under an electric meter.
    refused(at(station, "Project"), new BAhu());
    refused(at(station, "Project/Site"), new BBoiler());
    refused(at(station, "Project/Site/ElecMeter"), new BSubMeterWater());
  }

  private static void refused(BComponent parent, BComponent child)
  {
    try
    {
      parent.add("Wrong", child);
      fail("added under " + parent.getName());
    }
    catch (IllegalArgumentException e)
    {
      // A refused add leaves no slot behind and does not start the child.
      assertNull(parent.getSlot("Wrong"));
      assertFalse(child.isRunning());
    }
  }

  @Test
  public void renamingUpdatesDis()
  {
    BComponent project = at(station, "Project");
    project.rename((Property)project.getSlot("Site"), "Main");
    // After the rename, the site's path becomes Project/Main and its dis follows the new name.
    assertTrue(dict("Project/Main").contains("dis:\"Main\""));

    BComponent site = at(station, "Project/Main");
    site.rename((Property)site.getSlot("AHU1"), "AHU-North");
    assertTrue(dict("Project/Main/AHU-North").contains("dis:\"AHU-North\""));
  }
}
