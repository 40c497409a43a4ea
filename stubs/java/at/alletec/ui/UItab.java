// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.ui;

/** A tab of a CI type. */
public class UItab extends UIelement {
    public enum Fields {caption}
    public enum TextProcessor {FREEMARKER}
    public enum IconType {ICON}
    public enum TabType {UIELEMENTS}
    public enum Layout {VERTICAL}

    public UItab(String name) {
        super(name);
    }
}
