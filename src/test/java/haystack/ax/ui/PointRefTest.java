/*
 * Tests the point-ref view against the Haystack service of a fixture station. Each test starts
 * from a fresh station and a view loaded with that service, drives the view's equip tree,
 * histories table, filter field and buttons, and then checks the history dicts and read answers
 * that result.
 */
package haystack.ax.ui;

import static haystack.ax.Fixture.at;
import static haystack.ax.Fixture.hisDict;
import static haystack.ax.Fixture.press;
import static haystack.ax.Fixture.read;
import static haystack.ax.Fixture.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import haystack.HDictBuilder;
import haystack.ax.Fixture;
import haystack.ax.service.BHaystack;
import haystack.ax.service.BUpdateData;
import haystack.ax.tags.BDict;

import java.util.Map;

import javax.baja.sys.BStation;
import javax.baja.ui.BTextField;

import org.junit.Before;
import org.junit.Test;

public class PointRefTest
{
  private BStation station;
  private BHaystack hay;
  private BPointRef view;

  @Before
  public void load() throws Exception
  {
    station = Fixture.station();
    hay = (BHaystack)at(station, "Haystack");
    view = new BPointRef();
    view.loadValue(hay);
  }

  private String ahu()
  {
    return "@" + at(station, "Project/Site/AHU1").getHandleOrd().encodeToString();
  }

  @Test
  public void loadsProjectTreeAndFilteredHistories()
  {
    assertSame(at(station, "Project"), view.getEquipTree().getModel().getRoot());
    // All three histories are listed before any filter text is applied.
    assertEquals(3, view.getTable().getModel().getRowCount());
    view.getFilter().setText("Power");
    view.getFilter().fire(BTextField.actionPerformed, null, null);
    assertEquals(1, view.getTable().getModel().getRowCount());
    assertEquals("/demo/MainPower", view.getTable().getModel().getValueAt(0, 0));
  }

  @Test
  public void connectWritesAndReplacesEquipRef() throws Exception
  {
    // Gives ZoneTemp a temp marker first, so that the checks below show Connect adds equipRef
    // while keeping the tags already there.
    BUpdateData data = new BUpdateData();
    data.setId("/demo/ZoneTemp");
    data.setDict(BDict.make(new HDictBuilder().add("temp").toDict()));
    hay.invoke(BHaystack.updateHistoryDict, data, null);
    view.doFilter();

    view.getEquipTree().select(at(station, "Project/Site/AHU1"));
    select(view.getTable(), "/demo/ZoneTemp", "/demo/DischargeTemp");
    press(view, "<< Connect");
    Fixture.settle(view::isDirty);
    // Dicts write tags in the order they were added, so the existing temp marker comes before
    // equipRef.
    assertEquals("{temp equipRef:" + ahu() + "}", hisDict(station, "/demo/ZoneTemp"));
    assertEquals("{equipRef:" + ahu() + "}", hisDict(station, "/demo/DischargeTemp"));

    // Connecting ZoneTemp again must replace its equipRef, not add a second one.
    view.getEquipTree().select(at(station, "Project/Site/BoilerPlant"));
    select(view.getTable(), "/demo/ZoneTemp");
    press(view, "<< Connect");
    String boilerPlant = "@" + at(station, "Project/Site/BoilerPlant").getHandleOrd().encodeToString();
    assertEquals("{temp equipRef:" + boilerPlant + "}", hisDict(station, "/demo/ZoneTemp"));

    press(view, "Update Database");
    int histories = 0;
    for (Map<String, String> rec : read(station, "filter=equipRef"))
    {
      // Only the two demo histories count here; other records that carry equipRef are skipped.
      if (!rec.get("id").startsWith("@/demo/")) continue;
      histories++;
      // Each history's equipRef must resolve to exactly one record once the database is updated.
      assertEquals(1, read(station, "id=" + rec.get("equipRef")).size());
    }
    assertEquals(2, histories);
  }

  @Test
  public void twoSelectedEquipsAreRefused() throws Exception
  {
    view.getEquipTree().select(at(station, "Project/Site/AHU1"), at(station, "Project/Site/BoilerPlant"));
    select(view.getTable(), "/demo/ZoneTemp");
    try
    {
      press(view, "<< Connect");
      fail("connected to two equips");
    }
    catch (Exception e)
    {
      assertEquals("Too many equips selected", e.getMessage());
    }
    // A refused connect must write no dict at all.
    assertNull(hisDict(station, "/demo/ZoneTemp"));
  }

  @Test
  public void reloadingOrClosingTheViewEndsItsRefreshThread() throws Exception
  {
    Fixture.reloadAndCloseEndRefresh(station, view, hay);
  }
}
