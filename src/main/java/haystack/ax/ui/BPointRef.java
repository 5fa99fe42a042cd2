package haystack.ax.ui;

import haystack.HDict;
import haystack.HDictBuilder;
import haystack.HRef;
import haystack.HVal;
import haystack.ax.service.BHaystack;
import haystack.ax.service.BUpdateData;
import haystack.ax.tags.BDict;
import haystack.ax.tags.BDictModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.TableCursor;
import javax.baja.gx.BInsets;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.CommandEvent;
import javax.baja.ui.commands.InvokeActionCommand;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BConstrainedPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.ui.pane.BScrollPane;
import javax.baja.ui.table.BTable;
import javax.baja.ui.table.TableModel;
import javax.baja.util.Lexicon;
import javax.baja.workbench.nav.tree.BNavTree;
import javax.baja.workbench.nav.tree.DefaultNavTreeModel;
import javax.baja.workbench.view.BWbComponentView;

/**
 * Open up a window with a list of history names on the right.
 * The left is a nav tree for choosing an existing equip
 * To search, type in a substring and/or select the equip
 * To add the equip, select the one or more points
 *
 */
public final class BPointRef extends BWbComponentView
{

  /**
   * Binds the view to the service, fills the equip tree and starts the refresh thread. The thread
   * of an earlier load is interrupted, and so is this one when the view is stopped.
   */
  public void doLoadValue(BObject o, Context cx)
  {
    hay   = (BHaystack)o;

    dbData.setModel(new TblModel(hay, this));
    updateButton = new BButton("Update Database");
    updateButton.setCommand(new InvokeActionCommand(this, hay, BHaystack.buildDb), false, false);
    grid.add("updateDb", updateButton);

    // Setup the equip list
    BComponent root = (BComponent)BOrd.make("station:|slot:/Project").resolve(hay).getComponent();
    equipTree.setModel(new DefaultNavTreeModel(root));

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
          // Reloads only after a command sets the dirty flag. The flag is cleared first, so a
          // change made during the reload causes another pass.
          if(!isDirty()) continue;        // not dirty, look again
          setDirty(false);                // say we are updating

          TblModel mod = (TblModel)dbData.getModel();
          mod.updateData();
          mod.updateTable();
        }
      }
    });
    refresh.start();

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
    private BPointRef view;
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
      // Row numbers depend on the HashMap's iteration order and are valid only until the next
      // updateData.
      Object arr[] = map.entrySet().toArray();
      Map.Entry e = (Map.Entry)arr[row];

      if(col == 0) return e.getKey();
      if(col == 1) return e.getValue();
      return null;
    }

    public synchronized void updateData()
    {
      map.clear();
      String filter = view.getFilter().getText();

      BITable hisList = (BITable)BOrd.make("history:|bql:select id, haystack").resolve(target).get();
      Column id = hisList.getColumns().get("id");
      // Without a haystack column every row gets the text of an empty dict.
      Column haystackCol = hisList.getColumns().get("haystack");
      TableCursor c = (TableCursor)hisList.cursor();
      int row = 0;
      while(c.next()){
        String hisId = hisList.getString(row, id);
        String dict = HDict.EMPTY.write();
        if(haystackCol != null)
          dict = hisList.getString(row, haystackCol);

        // An empty filter shows all histories; otherwise it is a case-sensitive substring match on
        // the id.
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
      this.view = (BPointRef)view;
      updateData();
    }
  } // table model


  // Commands
  class ConnectCmd extends Command
  {
    private BPointRef view;
    private String label;

    /**
     * Points every selected history at the one equip selected in the tree by writing its equipRef.
     */
    public CommandArtifact doInvoke(CommandEvent ev) throws Exception
    {
      // get the selected equip from the tree
      BNavTree tree = view.getEquipTree();
      // Only a single equip may be selected. The selected node must be a BDictModel, or the cast
      // throws ClassCastException.
      if(tree.getSelectedObjects().length > 1)
        throw new Exception("Too many equips selected");
      BDictModel model = (BDictModel)tree.getSelectedObject();


      // do the selected rows
      int selected = view.getTable().getSelection().getRowCount();
      int rowNums[] = view.getTable().getSelection().getRows();
      TblModel mod = (TblModel)view.getTable().getModel();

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

        // check if there is already an equipRef
        if(t.has("equipRef")){
          HDictBuilder tmp = new HDictBuilder();
          Iterator it = t.iterator();
          while (it.hasNext()){
            Map.Entry e = (Map.Entry)it.next();
            String name = (String)e.getKey();
            HVal val = (HVal)e.getValue();
            if(name.equals("equipRef")) continue;   // skip
            tmp = tmp.add(name, val);
          }
          t = tmp.toDict();
          b = new HDictBuilder();
          b.add(t);
          // The ref id is the encoded handle ord of the selected tree node.
          b = b.add("equipRef", HRef.make(model.getHandleOrd().encodeToString()));
        } else {
          b = b.add("equipRef", HRef.make(model.getHandleOrd().encodeToString()));
        }
        // set new equip ref
        BDict dict = BDict.make(b.toDict());
        data.setDict(dict);
        // One service call per selected history.
        view.getService().invoke(BHaystack.updateHistoryDict, data, null);
      }

      // update the display
      view.relayout();
      // The refresh thread reloads the table on its next poll.
      view.setDirty(true);

      return null;
    }

    public String getLabel() { return label; }


    public ConnectCmd(BWidget view, BWidget owner, String label){
      super(owner, label);
      this.view  = (BPointRef)view;
      this.label = label;
    }
  }

  public BTable getTable(){
    return dbData;
  }

  public BNavTree getEquipTree()
  {
    return equipTree;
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

  public BPointRef()
  {
    edge = new BEdgePane();

    tableBorder = new BBorderPane();
    dbData = new BTable();
    tableBorder.setContent(dbData);

    // equip tree
    equipTree = new BNavTree();
    equipTreeBorder = new BBorderPane();
    equipTreeBorder.setPadding(BInsets.make(20));
    // The minimum width keeps the tree from collapsing beside the table.
    BConstrainedPane cp = new BConstrainedPane(new BScrollPane(equipTree));
    cp.setMinWidth(250);
    equipTreeBorder.setContent(cp);

    // arrow pane in the center
    BButton btn = new BButton("<< Connect");
    btn.setCommand(new ConnectCmd(this, btn, "Connect"), false, false);

    BGridPane c = new BGridPane(1);
    c.add(null, btn);


    txtFilter = new BTextField();
    // Enter in the filter field fires the filter action, which lands in doFilter.
    linkTo(txtFilter, BTextField.actionPerformed, filter);

    // Label and filter field; doLoadValue later adds the update button to this grid.
    grid = new BGridPane(2);
    grid.add(null, new BLabel("Search histories"));
    grid.add(null, txtFilter);

    edge.setRight(tableBorder);
    edge.setLeft(equipTreeBorder);
    edge.setCenter(c);
    edge.setTop(grid);
    setContent(edge);
  }

  private BEdgePane edge;
  private BNavTree equipTree;

  private BBorderPane tableBorder;
  private BBorderPane equipTreeBorder;

  private BGridPane grid;
  private BButton updateButton;

  private BTextField txtFilter;
  private BHaystack hay;
  private BTable dbData;
  private volatile boolean dirty;
  private Thread refresh;

  public static final Action filter = newAction(0, null);

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  /**
   * Module lexicon.
   */
  static final Lexicon lex = Lexicon.make(BPointRef.class);
  public final void filter() { invoke(filter, null, null); }


////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPointRef.class);

}
