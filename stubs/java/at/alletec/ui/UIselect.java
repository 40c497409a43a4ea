// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.ui;

/** A select of options. */
public class UIselect extends UIelement {
    public enum SelectType {NATIVE, COMBOMOX}

    public UIselect(String name) {
        super(name);
    }
}
