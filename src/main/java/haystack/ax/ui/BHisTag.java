package haystack.ax.ui;

import haystack.HDict;
import haystack.HDictBuilder;
import haystack.HVal;
import haystack.ax.service.BHaystack;
import haystack.ax.service.BUpdateData;
import haystack.ax.tags.BDict;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.TableCursor;
import javax.baja.gx.BInsets;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.CommandEvent;
import javax.baja.ui.commands.InvokeActionCommand;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.list.BList;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BTabbedPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableModel;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;
import javax.baja.workbench.view.BWbComponentView;

/**
 * Open up a window with a table of history names and their dicts on the left.
 * The right has tabs of tag buttons, grouped by equipment kind.
 * To search, type in a substring
 * To add a tag, select one or more histories. Then press a tag button
 */
public final class BHisTag extends BWbComponentView
{


  /**
   * Binds the view to the service, installs the table model and starts the refresh thread. The
   * thread of an earlier load is interrupted, and so is this one when the view is stopped.
   */
  public void doLoadValue(BObject o, Context cx)
  {
    hay   = (BHaystack)o;

    dbData.setModel(new TblModel(hay, this));
    updateButton = new BButton("Update Database");
    updateButton.setCommand(new InvokeActionCommand(this, hay, BHaystack.buildDb), false, false);
    grid.add("updateDb", updateButton);

    // kick off a thread to update the table on a regular basis
    if(refresh != null) refresh.interrupt();
    refresh = new Thread(new Runnable(){
      public void run(){
        boolean run = true;
        while(run){
          try {
            Thread.sleep(500);
          } catch (InterruptedException e) {
            run = false;
          }
          // Polls twice a second, but reloads only after a command has set the dirty flag.
          if(!isDirty()) continue;        // not dirty, look again
          // The flag is cleared before the reload, so an edit that sets it during the reload
          // causes one more pass.
          setDirty(false);                // say we are updating

          TblModel mod = (TblModel)dbData.getModel();
          mod.updateData();
          mod.updateTable();
        }
      }
    });
    refresh.start();

    // connect command
    basicHisTag.setCommand(
      new InvokeActionCommand(basicHisTag, hay, BHaystack.annotateHistories),
      false, false
    );
  }


  /**
   * Ends the refresh thread when the view is closed.
   */
  public void stopped() {
    if(refresh != null) refresh.interrupt();
  }


  /**
   * Reload the table with the current filter text
   */
  public void doFilter() {
    TblModel mod = (TblModel)getTable().getModel();
    mod.updateData();
    mod.updateTable();
  }

  // table model
  class TblModel extends TableModel {

    private BHaystack target;
    private BHisTag view;
    private HashMap map = new HashMap();

    /*
        table layout
        1 line per history:
        his name   dict
     */

    private String colNames[] = new String []{
        "His", "Rec"
    };

// Table model information
  ///////////////////////////////////////////////////////////////////////////

    /**
     * Number of columns.
     */
    public int getColumnCount()
    {
      return 2;
    }

    /**
     * Get the zero based header text for the specified column.
     */
    public String getColumnName(int i) {
      return colNames[i];
    }

    /**
     * Number of rows.
     */
    public synchronized int getRowCount() {
      return map.size();
    }

    public synchronized Object getValueAt(int row, int col) {
      // Row numbers follow the HashMap's iteration order, which holds only while the map is
      // unchanged. A row index taken before updateData may name a different history after it.
      Object arr[] = map.entrySet().toArray();
      Map.Entry e = (Map.Entry)arr[row];

      if(col == 0) return e.getKey();
      if(col == 1) return e.getValue();
      return null;
    }

    public synchronized void updateData()
    {
      // Rows are keyed by history id, so duplicate ids collapse into one row.
      map.clear();
      String filter = view.getFilter().getText();

      BITable hisList = (BITable)BOrd.make("history:|bql:select id, haystack").resolve(target).get();
      Column id = hisList.getColumns().get("id");
      // Without a haystack column every row gets the text of an empty dict.
      Column haystackCol = hisList.getColumns().get("haystack");
      TableCursor c = (TableCursor)hisList.cursor();
      // Values are read by row index, so this counter must advance once per cursor step.
      int row = 0;
      while(c.next()){
        String hisId = hisList.getString(row, id);
        String dict = HDict.EMPTY.write();
        if(haystackCol != null)
          dict = hisList.getString(row, haystackCol);

        // An empty filter keeps every history. Otherwise indexOf does a case-sensitive substring
        // match, so "Temp" matches "/s/ZoneTemp" but not "/s/zonetemp".
        if (filter.length() > 0){
          if(hisId.indexOf(filter) >= 0){
            map.put(hisId, dict);
          }
        } else {
          map.put(hisId, dict);
        }
        row = row + 1;
      }
    }

    public TblModel(BObject target, BWidget view){
      this.target = (BHaystack)target;
      this.view = (BHisTag)view;
      updateData();
    }
  } // table model

  /**
   * The lexicon value of key is the button count, and button N reads its text from key.N, starting
   * at 1. For example, "ahu" = "3" gives ahu.1, ahu.2 and ahu.3. A non-numeric count throws
   * NumberFormatException.
   */
  private BWidget buildTab(String key){
    BBorderPane bp = new BBorderPane();
    bp.setPadding(BInsets.make(10));

    // number of tag buttons in this group, from the lexicon
    int numRecs = Integer.parseInt(lex.get(key));

    BGridPane grid = new BGridPane(2);
    grid.setHalign(BHalign.fill);
    grid.setColumnAlign(BHalign.fill);
    for(int i=0; i<numRecs; i++){
      BButton btn = new BButton(lex.getText(key + "." + (i+1)));
      btn.setCommand(new TagCmd(this, btn, key + "." + (i+1)), false, false);
      grid.add(null, btn);
    }

    bp.setContent(grid);

    return bp;
  }


  // Commands

  public static class TagCmd extends Command
  {
    private BHisTag view;
    private String label;
    private String tags[];

    /**
     * Empty fields are kept: "a  b" gives {"a", "", "b"}, "a " gives {"a", ""}, and "" gives {""}.
     */
    public static String[] split(String txt, char delim){
      StringBuffer buf = new StringBuffer();
      Array result = new Array();

      for(int i=0; i<txt.length(); i++){
        char c = txt.charAt(i);
        if (c == delim){
          result.add(buf.toString());
          buf = buf.delete(0, buf.length());
        } else {
          buf = buf.append(c);
        }
      }

      result.add(buf.toString());
      String results[] = new String[result.size()];
      for(int i=0; i<result.size(); i++){
        results[i] = (String)result.get(i);
      }

      return results;
    }


    /**
     * Each of the button's tags is toggled on every selected history: a tag that is present is
     * removed, and an absent one is added as a marker.
     */
    public CommandArtifact doInvoke(CommandEvent ev)
    {
      int selected = view.getTable().getSelection().getRowCount();
      int rowNums[] = view.getTable().getSelection().getRows();
      TblModel mod = (TblModel)view.getTable().getModel();

      for(int i=0; i<selected; i++){
        BUpdateData data = new BUpdateData();
        int idx = rowNums[i];
        data.setId((String)mod.getValueAt(idx, 0));

        // old dict
        HDict t;
        // A missing dict string is treated as an empty dict.
        if(mod.getValueAt(idx, 1) == null)
          t = HDict.EMPTY;
        else
          t = HDict.read((String)mod.getValueAt(idx, 1));

        // new dict
        HDictBuilder b = new HDictBuilder();
        // The new dict starts as a copy of the old one, so untouched tags carry over.
        b = b.add(t);

        // Checks are made against t, which is replaced after each removal. A removal rebuilds the
        // dict from b, so the tags that this press added before it are kept.
        for(int idx1=0; idx1<tags.length; idx1++){
          // check to see if it has the tag
          if(t.has(tags[idx1])){
            // remove the tag an rebuild the dict
            HDictBuilder tmp = new HDictBuilder();
            Iterator it = b.toDict().iterator();
            while (it.hasNext()){
              Map.Entry e = (Map.Entry)it.next();
              String name = (String)e.getKey();
              HVal val = (HVal)e.getValue();
              if(name.equals(tags[idx1])) continue;   // skip
              tmp = tmp.add(name, val);
            }
            t = tmp.toDict();
            b = new HDictBuilder();
            b.add(t);
          } else {
            b = b.add(tags[idx1]);
            System.out.println("added tag: " + tags[idx1]);
          }
        }

        // commit the change
        BDict dict = BDict.make(b.toDict());
        data.setDict(dict);
        // One service call per selected history.
        view.getService().invoke(BHaystack.updateHistoryDict, data, null);
      }

      // update the display
      view.relayout();
      // The refresh thread picks this up within about 500 ms and reloads the table.
      view.setDirty(true);

      return null;
    }


    public String getLabel() { return label; }


    public TagCmd(BWidget view, BWidget owner, String label){
      super(owner, label);
      this.view  = (BHisTag)view;
      this.label = label;

      // The button's tags come from the lexicon text of its key, separated by single spaces.
      this.tags = split(lex.getText(label), ' ');
    }
  }

  // Command
  static class MarkerTagCmd extends Command {

    private BHisTag view;

    public CommandArtifact doInvoke(CommandEvent ev)
    {
      // do the selected rows
      int selected = view.getTable().getSelection().getRowCount();
      int rowNums[] = view.getTable().getSelection().getRows();
      TblModel mod = (TblModel)view.getTable().getModel();

      // get the tag
      String tag = BDialog.prompt(view, "Add Marker Tag", "Enter tag name", 50);
      // A null name means no tag was entered, and nothing is changed.
      if(tag == null) return null;

      for(int i=0; i<selected; i++){
        BUpdateData data = new BUpdateData();
        int idx = rowNums[i];
        data.setId((String)mod.getValueAt(idx, 0));

        // old dict
        HDict t;
        if(mod.getValueAt(idx, 1) == null)
          t = HDict.EMPTY;
        else
          t = HDict.read((String)mod.getValueAt(idx, 1));

        // new dict
        HDictBuilder b = new HDictBuilder();
        b = b.add(t);

          // check to see if it has the tag
          if(!t.has(tag)){
            b = b.add(tag);
          }

        // commit the change
        BDict dict = BDict.make(b.toDict());
        data.setDict(dict);
        view.getService().invoke(BHaystack.updateHistoryDict, data, null);
      }

      // update the display
      view.relayout();
      view.setDirty(true);

      return null;
    }



    public MarkerTagCmd(BWidget view, BWidget owner){
      super(owner, "");
      this.view = (BHisTag)view;
    }
  }


  public BTable getTable(){
    return dbData;
  }

  public BList getHisList(){
    return left;
  }

  public BList getDictList() {
    return center;
  }

  public BGridPane getButtonPane() {
    return grid;
  }

  public BTextField getFilter(){
    return txtFilter;
  }

  public boolean isDirty() {
    return dirty;
  }

  public void setDirty(boolean dirty){
    this.dirty = dirty;
  }

  public BHaystack getService(){
    return hay;
  }

  ////////////////////////////////////////////////////////////////
  // Construction
  ////////////////////////////////////////////////////////////////

  public BHisTag()
  {
    edge = new BEdgePane();

    leftBorder = new BBorderPane();
    leftBorder.setPadding(BInsets.make(20));

    dbData = new BTable();
    leftBorder.setContent(dbData);

    BTabbedPane tabs = new BTabbedPane();
    tabs.addPane("Electricity", buildTab("elec"));
    tabs.addPane("AHU",      buildTab("ahu"));
    tabs.addPane("Chiller Plant",   buildTab("chillerPlant"));
    tabs.addPane("Chiller",      buildTab("ch"));
    tabs.addPane("VAV",    buildTab("vav"));
    tabs.addPane("Cooling Tower", buildTab("ct"));
    tabs.addPane("Heat Exchanger", buildTab("he"));
    tabs.addPane("Light Groups",     buildTab("lights"));


    // pane that will hold the tag tabs
    rightBorder = new BBorderPane();
    rightBorder.setPadding(BInsets.make(20));
    rightBorder.setContent(tabs);


    // Five cells: marker button, basic button, label, filter field, and the update button added in
    // doLoadValue.
    grid = new BGridPane(5);
    markerTag = new BButton("Add Marker Tag");
    markerTag.setCommand(new MarkerTagCmd(this, markerTag), false, false);

    basicHisTag = new BButton("Basic His Tag");

    txtFilter = new BTextField();
    // Enter in the filter field fires the filter action, which lands in doFilter.
    linkTo(txtFilter, BTextField.actionPerformed, filter);

    grid.add(null, markerTag);
    grid.add(null, basicHisTag);
    grid.add(null, new BLabel("Search Histories: "));
    grid.add(null, txtFilter);


    edge.setLeft(leftBorder);
    edge.setRight(rightBorder);
    edge.setTop(grid);
    setContent(edge);
  }

  private BEdgePane edge;
  private BList left;
  private BList center;
  private BBorderPane leftBorder;
  private BBorderPane rightBorder;
  private BGridPane grid;

  private BButton markerTag;
  private BButton updateButton;
  private BButton basicHisTag;

  private BTextField txtFilter;
  private BHaystack hay;
  private BTable dbData;
  private volatile boolean dirty;
  private Thread refresh;

  /**
   * Invoking this action runs doFilter.
   */
  public static final Action filter = newAction(0, null);

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  /**
   * Module lexicon: holds the tag groups and the tags of each button.
   */
  static final Lexicon lex = Lexicon.make(BHisTag.class);
  public final void filter() { invoke(filter, null, null); }


////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHisTag.class);

}
