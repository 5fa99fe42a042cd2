// Stand-in for Niagara AX's javax.baja.ui.CommandArtifact (the host API, not the real one): what a
// command leaves behind, for undo.
package javax.baja.ui;

public interface CommandArtifact
{
}
