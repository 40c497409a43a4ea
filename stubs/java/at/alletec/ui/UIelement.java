// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.ui;

/** An element of a UI tab. */
public class UIelement {
    public enum BaseFields {displayName, description}

    private final String name;

    public UIelement(String name) {
        this.name=name;
    }

    public String getName() {
        return name;
    }
}
