// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.ci;

import at.alletec.db.UpdateCIdata;

import java.util.ArrayList;

/** A configuration item: a node of the domain's tree, of a CI type, with its saved data. */
public class CI {
    public enum Fields {alias}

    private final String name;
    private final ArrayList<CI> children=new ArrayList<CI>();
    public final CItype type;
    public UpdateCIdata data;

    public CI(CItype type,String name) {
        this.type=type;
        this.name=name;
    }

    public String getName() {
        return name;
    }

    public ArrayList<CI> getChildren() {
        return children;
    }
}
