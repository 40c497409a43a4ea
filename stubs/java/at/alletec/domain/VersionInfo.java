// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.domain;

public class VersionInfo {
    public enum CodeMaturity {DEVELOPMENT}
}
