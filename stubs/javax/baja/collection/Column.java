// Stand-in for Niagara AX's javax.baja.collection.Column (the host API, not the real one): a column
// of a table.
package javax.baja.collection;

public final class Column
{
  Column(int index) { this.index = index; }

  final int index;
}
