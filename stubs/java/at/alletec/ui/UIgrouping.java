// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.ui;

/** A panel that groups UI elements. */
public class UIgrouping extends UIelement {
    public UIgrouping(String name) {
        super(name);
    }
}
