// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.ci;

/** The type of a CI, with its ordinal. */
public class CItype {
    public enum Fields {alias}

    private final String name;
    private final int ordinal;

    public CItype(String name,int ordinal) {
        this.name=name;
        this.ordinal=ordinal;
    }

    @Override
    public String toString() {
        return "CI type "+name+" "+ordinal;
    }
}
