// The example station: the station's part that a Niagara station would play, on the host
// stand-in. It builds a project with one site and its equipment and meters, a few histories, the
// Haystack service and servlet and the web service, starts the station and keeps running.
package haystack.ax.example;

import haystack.ax.service.BHaystack;
import haystack.ax.servlet.BAxHaystackServlet;
import haystack.ax.tags.BAhu;
import haystack.ax.tags.BBoiler;
import haystack.ax.tags.BBoilerPlant;
import haystack.ax.tags.BChiller;
import haystack.ax.tags.BChillerPlant;
import haystack.ax.tags.BCoolTower;
import haystack.ax.tags.BLightGroup;
import haystack.ax.tags.BProject;
import haystack.ax.tags.BSite;
import haystack.ax.tags.BSiteMeterElec;
import haystack.ax.tags.BSiteMeterGas;
import haystack.ax.tags.BSiteMeterWater;
import haystack.ax.tags.BSubMeterElec;
import haystack.ax.tags.BSubMeterWater;

import javax.baja.naming.BOrd;
import javax.baja.sys.BStation;
import javax.baja.web.BWebService;

public final class ExampleStation
{
  /** Builds the station, not yet started, to serve HTTP on the port (0 takes a free one). */
  public static BStation make(int httpPort)
  {
    BStation station = new BStation();
    BProject project = new BProject();
    station.add("Project", project);

    BSite site = new BSite();
    site.setArea(12000);
    site.setTz("New_York");
    site.setGeoCity("Richmond");
    site.setGeoLat(37.5f);
    project.add("Site", site);
    site.add("AHU1", new BAhu());
    BBoilerPlant boilerPlant = new BBoilerPlant();
    site.add("BoilerPlant", boilerPlant);
    boilerPlant.add("Boiler1", new BBoiler());
    BChillerPlant chillerPlant = new BChillerPlant();
    site.add("ChillerPlant", chillerPlant);
    BChiller chiller = new BChiller();
    chiller.setCoolingCapacity(400);
    chillerPlant.add("Chiller1", chiller);
    chillerPlant.add("CoolingTower1", new BCoolTower());
    site.add("Lights", new BLightGroup());

    BSiteMeterElec elecMeter = new BSiteMeterElec();
    site.add("ElecMeter", elecMeter);
    site.add("GasMeter", new BSiteMeterGas());
    BSiteMeterWater waterMeter = new BSiteMeterWater();
    site.add("WaterMeter", waterMeter);
    BSubMeterElec elecSubMeter = new BSubMeterElec();
    elecMeter.add("ElecSubMeter", elecSubMeter);
    elecSubMeter.add("PanelMeter", new BSubMeterElec());
    waterMeter.add("WaterSubMeter", new BSubMeterWater());

    station.addHistory("/demo/ZoneTemp");
    station.addHistory("/demo/DischargeTemp");
    station.addHistory("/demo/MainPower");

    // The service comes after the project, so the project's dicts are built when it starts.
    station.add("Haystack", new BHaystack());
    station.add("HaystackServlet", new BAxHaystackServlet());
    BWebService web = new BWebService();
    web.setHttpPort(httpPort);
    station.add("Web", web);
    return station;
  }

  /** Starts the station on the port of the httpPort system property, 8080 by default. */
  public static void main(String[] args) throws Exception
  {
    BStation station = make(Integer.getInteger("httpPort", 8080));
    station.start();
    BWebService web = (BWebService)BOrd.make("station:|slot:/Web").resolve(station).getComponent();
    System.out.println("Serving http://127.0.0.1:" + web.getLocalPort() + "/haystack/read?filter=site");
    Thread.currentThread().join();
  }
}
