// Stand-in for Niagara AX's javax.baja.sys.Context (the host API, not the real one): the context
// of a call. Every call in this module passes null.
package javax.baja.sys;

public interface Context
{
}
