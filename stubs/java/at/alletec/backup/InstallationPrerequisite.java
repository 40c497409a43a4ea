// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.backup;

/** The outcome of one check that the host runs before an installation. */
public class InstallationPrerequisite {
    public enum MessageType {HINT, WARN}
    public enum Impact {DISABLE_TEST_DATA}

    public final String description,message,impactMessage;
    public final MessageType type;
    public final Impact impact;

    public InstallationPrerequisite(String description,MessageType type,String message) {
        this(description,type,message,null,null);
    }

    public InstallationPrerequisite(String description,MessageType type,String message,Impact impact,String impactMessage) {
        this.description=description;
        this.type=type;
        this.message=message;
        this.impact=impact;
        this.impactMessage=impactMessage;
    }
}
