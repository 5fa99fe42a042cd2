// Stand-in for Niagara AX's javax.baja.collection.Column (the host API, not the real one): a named
// column of a table.
package javax.baja.collection;

public final class Column
{
  Column(String name) { this.name = name; }

  public String getName() { return name; }

  private final String name;
}
