// Stand-in for Niagara AX's javax.baja.sys.Property (the host API, not the real one): a slot that
// holds a value.
package javax.baja.sys;

public final class Property
  extends Slot
{
  Property(Object defaultValue) { this.defaultValue = defaultValue; }

  /** A Float, String, Integer, Boolean or BValue. */
  final Object defaultValue;
}
