// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.ui;

/** A name that a tab's template imports. */
public class Import {
    private final String name;

    public Import(String name,Object unused) {
        this.name=name;
    }

    @Override
    public String toString() {
        return "import "+name;
    }
}
