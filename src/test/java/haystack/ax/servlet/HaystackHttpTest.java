/*
 * Checks the Haystack read operation that a freshly started example station serves over HTTP:
 * filtering by tag, reading by id through a GET query and a POST form, the empty-grid and 404
 * answers, and the fact that component changes reach the served records only after the service
 * rebuilds its database. Each test gets its own station from start.
 */
package haystack.ax.servlet;

import static haystack.ax.Fixture.at;
import static haystack.ax.Fixture.http;
import static haystack.ax.Fixture.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import haystack.ax.Fixture;
import haystack.ax.service.BHaystack;
import haystack.ax.tags.BAhu;
import haystack.ax.tags.BSite;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.baja.sys.BStation;

import org.junit.Before;
import org.junit.Test;

public class HaystackHttpTest
{
  private BStation station;

  @Before
  public void start()
  {
    station = Fixture.station();
  }

  @Test
  public void readsBySiteFilterAndById() throws Exception
  {
    List<Map<String, String>> sites = read(station, "filter=site");
    assertEquals(1, sites.size());
    String id = sites.get(0).get("id");
    // A component record's id is "@" followed by the component's handle ord, as the Haystack
    // service builds it.
    assertEquals("@" + at(station, "Project/Site").getHandleOrd().encodeToString(), id);
    assertEquals("\"Site\"", sites.get(0).get("dis"));

    String byId = http(station, "/haystack/read?id=" + id, null);
    // The site is the only record that matches, so reading it by id returns the same bytes as the
    // site filter.
    assertEquals(http(station, "/haystack/read?filter=site", null), byId);
    assertEquals(byId, http(station, "/haystack/read", "id=" + id));
  }

  @Test
  public void everyEquipSiteRefIsAServedRecord() throws Exception
  {
    Set<String> ids = new HashSet<>();
    for (Map<String, String> rec : read(station, "filter=id")) ids.add(rec.get("id"));
    List<Map<String, String>> equips = read(station, "filter=equip");
    // Thirteen records match: the AHU, both plants and their three members, the light group, the
    // three site meters and the three submeters.
    assertEquals(13, equips.size());
    for (Map<String, String> equip : equips) assertTrue(equip.toString(), ids.contains(equip.get("siteRef")));
  }

  @Test
  public void noMatchIsAnEmptyGridAndUnknownOpIs404() throws Exception
  {
    // A grid with no columns is written in Zinc as the version line followed by "empty".
    assertEquals("ver:\"2.0\"\nempty\n", http(station, "/haystack/read?filter=nosuchtag", null));
    assertEquals("HTTP 404", http(station, "/haystack/bogus", null));
  }

  @Test
  public void changesAfterStartAreServedOnceTheDatabaseIsRebuilt() throws Exception
  {
    at(station, "Project/Site").add("AHU2", new BAhu());
    ((BSite)at(station, "Project/Site")).setTz("Chicago");
    // Still 1, because the served database was built when the station started.
    assertEquals(1, read(station, "filter=ahu").size());

    at(station, "Haystack").invoke(BHaystack.buildDb, null, null);
    assertEquals(2, read(station, "filter=ahu").size());
    assertEquals("\"Chicago\"", read(station, "filter=site").get(0).get("tz"));
  }
}
