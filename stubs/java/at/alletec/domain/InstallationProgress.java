// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.domain;

/** Through this the host is told what an installation does and how far it is. */
public interface InstallationProgress {
    void writeMsg(String msg);
    void setStage(int stage,int stages);
}
