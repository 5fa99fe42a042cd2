// Stand-in for Niagara AX's javax.baja.sys.BComponent (the host API, not the real one): a
// component with dynamic children, a handle once it is mounted in a station, a life cycle (start
// and stop), actions and links.
package javax.baja.sys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrd;

public class BComponent
  extends BComplex
{
  public static Action newAction(int flags, Object facets) { return new Action(); }

  public static Action newAction(int flags, BValue arg, Object facets) { return new Action(); }

  public static Topic newTopic(int flags, Object facets) { return new Topic(); }

////////////////////////////////////////////////////////////////
// Tree
////////////////////////////////////////////////////////////////

  /** The name of the slot that holds this component in its parent. */
  public String getName() { return slotInParent == null ? null : slotInParent.getName(); }

  public BComponent getParent() { return parent; }

  /** An ord such as h:2a once this component is mounted in a station, else null. */
  public BOrd getHandleOrd() { return handle == null ? null : BOrd.make("h:" + handle); }

  public boolean isRunning() { return running; }

  /**
   * Adds a dynamic property; a null name gets a generated one. A component is refused when it
   * finds this parent illegal; under a mounted parent it is mounted, under a running one started.
   */
  public Property add(String name, BValue value)
  {
    if (value instanceof BComponent && !((BComponent)value).isParentLegal(this))
      throw new IllegalArgumentException(value.getClass().getName() + " may not be placed under " + getName());
    Property p = new Property(value);
    p.name = name == null ? "slot" + dynamic.size() : name;
    dynamic.add(p);
    put(p, value, null);
    if (value instanceof BComponent)
    {
      BComponent kid = (BComponent)value;
      kid.parent = this;
      kid.slotInParent = p;
      if (handle != null) kid.mount();
      if (running) kid.startTree();
    }
    return p;
  }

  /** Renames a dynamic property and tells this component through renamed. */
  public void rename(Property p, String newName)
  {
    String oldName = p.name;
    p.name = newName;
    renamed(p, oldName, null);
  }

  /** Removes a dynamic property; a running component in it is stopped. */
  public void remove(String name)
  {
    Property p = (Property)getSlot(name);
    dynamic.remove(p);
    if (running && value(p) instanceof BComponent) ((BComponent)value(p)).stopTree();
  }

  public Slot getSlot(String name)
  {
    for (Property p : dynamic) if (p.name.equals(name)) return p;
    return super.getSlot(name);
  }

  public BComponent[] getChildComponents()
  {
    List<BComponent> kids = new ArrayList<>();
    for (Property p : dynamic) if (value(p) instanceof BComponent) kids.add((BComponent)value(p));
    return kids.toArray(new BComponent[0]);
  }

////////////////////////////////////////////////////////////////
// Callbacks
////////////////////////////////////////////////////////////////

  public void started() throws Exception {}

  public void stopped() throws Exception {}

  public void changed(Property p, Context cx) {}

  public void renamed(Property p, String oldName, Context cx) {}

  public boolean isParentLegal(BComponent parent) { return true; }

////////////////////////////////////////////////////////////////
// Actions and links
////////////////////////////////////////////////////////////////

  /** Runs the action's doXxx method on this component, with the argument where it takes one. */
  public BValue invoke(Action action, BValue arg, Context cx)
  {
    String name = "do" + Character.toUpperCase(action.name.charAt(0)) + action.name.substring(1);
    for (Method m : getClass().getMethods())
    {
      if (!m.getName().equals(name)) continue;
      try
      {
        return (BValue)(m.getParameterCount() == 0 ? m.invoke(this) : m.invoke(this, arg));
      }
      catch (InvocationTargetException e)
      {
        if (e.getCause() instanceof RuntimeException) throw (RuntimeException)e.getCause();
        throw new RuntimeException(e.getCause());
      }
      catch (IllegalAccessException e)
      {
        throw new IllegalStateException(e);
      }
    }
    throw new IllegalArgumentException("No method " + name + " on " + getClass().getName());
  }

  /** Links the source's topic to an action of this component. */
  public void linkTo(BComponent source, Topic topic, Action action)
  {
    source.links.add(new Object[] { topic, this, action });
  }

  /** Fires a topic: every action linked to it is invoked with the event. */
  public void fire(Topic topic, BValue event, Context cx)
  {
    for (Object[] link : links)
      if (link[0] == topic) ((BComponent)link[1]).invoke((Action)link[2], event, cx);
  }

////////////////////////////////////////////////////////////////
// Life cycle
////////////////////////////////////////////////////////////////

  void put(Property p, Object v, Context cx)
  {
    super.put(p, v, cx);
    if (running) changed(p, cx);
  }

  /** Gives this component and its children handles. */
  void mount()
  {
    if (handle == null) handle = Integer.toHexString(++lastHandle);
    for (BComponent kid : getChildComponents()) kid.mount();
  }

  /** Starts this component, then its children. */
  void startTree()
  {
    running = true;
    try { started(); }
    catch (Exception e) { throw new RuntimeException("Starting " + getName() + " failed", e); }
    for (BComponent kid : getChildComponents()) kid.startTree();
  }

  /** Stops this component's children, then this component. */
  void stopTree()
  {
    for (BComponent kid : getChildComponents()) kid.stopTree();
    running = false;
    try { stopped(); }
    catch (Exception e) { throw new RuntimeException("Stopping " + getName() + " failed", e); }
  }

  private static int lastHandle;

  private final List<Property> dynamic = new ArrayList<>();
  private final List<Object[]> links = new ArrayList<>();
  private BComponent parent;
  private Property slotInParent;
  private String handle;
  private volatile boolean running;
}
