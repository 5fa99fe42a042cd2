/*
 * Drives the BHisTag Workbench view, loaded on the Haystack service, against a fresh example
 * station. The view's table lists each history id with its dict, and a text filter narrows those
 * rows. Its buttons toggle a fixed set of markers, add a marker whose name is read from standard
 * input, tag every history as a his point, and rebuild the served database. Tests that change a
 * dict and then read the table call settle first, which waits until the view is no longer dirty.
 */
package haystack.ax.ui;

import static haystack.ax.Fixture.answer;
import static haystack.ax.Fixture.hisDict;
import static haystack.ax.Fixture.press;
import static haystack.ax.Fixture.read;
import static haystack.ax.Fixture.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import haystack.HDictBuilder;
import haystack.ax.Fixture;
import haystack.ax.service.BHaystack;
import haystack.ax.service.BUpdateData;
import haystack.ax.tags.BDict;

import java.util.Set;
import java.util.TreeSet;

import javax.baja.sys.BStation;
import javax.baja.ui.BTextField;
import javax.baja.ui.table.TableModel;

import org.junit.Before;
import org.junit.Test;

public class HisTagTest
{
  private BStation station;
  private BHaystack hay;
  private BHisTag view;

  @Before
  public void load() throws Exception
  {
    station = Fixture.station();
    hay = (BHaystack)Fixture.at(station, "Haystack");
    view = new BHisTag();
    view.loadValue(hay);
  }

  private Set<String> rows()
  {
    TableModel model = view.getTable().getModel();
    Set<String> ids = new TreeSet<>();
    // Each row reads "id dict"; the TreeSet sorts the rows so they can be compared as a single
    // string.
    for (int row = 0; row < model.getRowCount(); row++) ids.add(model.getValueAt(row, 0) + " " + model.getValueAt(row, 1));
    return ids;
  }

  private void filter(String text)
  {
    view.getFilter().setText(text);
    view.getFilter().fire(BTextField.actionPerformed, null, null);
  }

  private void settle() throws InterruptedException
  {
    Fixture.settle(view::isDirty);
  }

  @Test
  public void listsAndFiltersHistories()
  {
    // A history that has no haystack property is listed with an empty dict.
    assertEquals("[/demo/DischargeTemp {}, /demo/MainPower {}, /demo/ZoneTemp {}]", rows().toString());
    filter("Temp");
    assertEquals("[/demo/DischargeTemp {}, /demo/ZoneTemp {}]", rows().toString());
    filter("temp");
    // The filter is case-sensitive, so "temp" matches none of the ids.
    assertEquals("[]", rows().toString());
    filter("");
    assertEquals(3, rows().size());
  }

  @Test
  public void tagButtonTogglesEachOfItsTags() throws Exception
  {
    select(view.getTable(), "/demo/ZoneTemp", "/demo/DischargeTemp");
    // The button's text is its marker list, and the press applies to every selected history.
    assertTrue(press(view, "discharge air temp sensor"));
    settle();
    assertEquals("{discharge air temp sensor}", hisDict(station, "/demo/ZoneTemp"));
    assertEquals("{discharge air temp sensor}", hisDict(station, "/demo/DischargeTemp"));
    // When pressed again, both selected histories already carry every marker, so each marker is
    // removed.
    press(view, "discharge air temp sensor");
    settle();
    assertEquals("{}", hisDict(station, "/demo/DischargeTemp"));

    BUpdateData data = new BUpdateData();
    data.setId("/demo/ZoneTemp");
    data.setDict(BDict.make(new HDictBuilder().add("zone").add("temp").toDict()));
    hay.invoke(BHaystack.updateHistoryDict, data, null);
    // filter() reloads the table so the view sees the dict that the action set outside the view.
    view.filter();
    press(view, "discharge air temp sensor");
    // Each marker is toggled on its own: temp, which was present, is removed; discharge, air and
    // sensor are added; zone is kept.
    assertEquals("{zone discharge air sensor}", hisDict(station, "/demo/ZoneTemp"));
  }

  @Test
  public void addMarkerTagAndCancel() throws Exception
  {
    select(view.getTable(), "/demo/ZoneTemp", "/demo/MainPower");
    // The answer is queued on standard input before the press, so the prompt reads "occupied".
    answer("occupied");
    press(view, "Add Marker Tag");
    settle();
    assertEquals("{occupied}", hisDict(station, "/demo/ZoneTemp"));
    assertEquals("{occupied}", hisDict(station, "/demo/MainPower"));
    // A history that was not selected still has no haystack property.
    assertNull(hisDict(station, "/demo/DischargeTemp"));

    // Null is the end of input, so the prompt is cancelled and the dict stays as it was.
    answer(null);
    press(view, "Add Marker Tag");
    assertEquals("{occupied}", hisDict(station, "/demo/ZoneTemp"));
  }

  @Test
  public void basicHisTagThenUpdateDatabaseServesHistories() throws Exception
  {
    select(view.getTable(), "/demo/ZoneTemp");
    answer("occupied");
    press(view, "Add Marker Tag");
    press(view, "Basic His Tag");
    assertEquals("{occupied point his}", hisDict(station, "/demo/ZoneTemp"));
    // Basic His Tag tags every history, not only the selected one.
    assertEquals("{point his}", hisDict(station, "/demo/MainPower"));

    // Zero, because the database was built at start, when no history had a dict.
    assertEquals(0, read(station, "filter=his").size());
    press(view, "Update Database");
    assertEquals(3, read(station, "filter=his").size());
    // A history record's id is "@" followed by the history id.
    assertEquals("@/demo/ZoneTemp", read(station, "filter=occupied").get(0).get("id"));
  }

  @Test
  public void reloadingOrClosingTheViewEndsItsRefreshThread() throws Exception
  {
    Fixture.reloadAndCloseEndRefresh(station, view, hay);
  }
}
