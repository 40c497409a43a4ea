// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.backup;

import at.alletec.domain.Domain;
import at.alletec.domain.InstallationProgress;

/** What the host reads of a domain installer, and the call that installs it. */
public interface DomainInstallationIface {
    String getName();
    String getUUID();
    Domain install(String dbName,boolean hasTestData, InstallationProgress progress) throws Exception;
    InstallationPrerequisite[] getInstallationPrerequisites();
    boolean hasTestData();
    boolean hasRESTsupport();
    boolean hasHTTPsupport();
    int installationStages();
}
