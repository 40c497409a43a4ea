// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.domain;

import at.alletec.backup.DomainInstallationIface;
import at.alletec.user.User;

import java.io.IOException;

/** The base of a domain installer: its install data, its user and its progress. */
public abstract class InstallDomain {
    private final User user;
    private final String path;
    private final boolean isArchive;
    private FileAccess files;
    private InstallationProgress progress;

    public InstallDomain(User user,String path,boolean isArchive) {
        this.user=user;
        this.path=path;
        this.isArchive=isArchive;
    }

    /** Opens the install data in the folder name under path, or inside the archive at path. */
    protected void initDataAccess(String name,DomainInstallationIface installer,InstallationProgress progress) throws IOException {
        this.progress=progress;
        files=new FileAccess(path, name, isArchive);
    }

    protected void writeInstallMsg(String msg) {
        progress.writeMsg(msg);
    }

    protected void updateProgress(int stage,int stages) {
        progress.setStage(stage, stages);
    }

    protected FileAccess getFileAccess() {
        return files;
    }

    protected User getUser() {
        return user;
    }
}
