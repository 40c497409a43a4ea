// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.ui;

/** A text field. */
public class UItextField extends UIelement {
    public enum Fields {validationError}
    public enum VALIDATOR {INTEGER}

    public UItextField(String name) {
        super(name);
    }
}
