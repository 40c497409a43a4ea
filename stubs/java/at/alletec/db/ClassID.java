// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.db;

/** The class of a field's value. */
public enum ClassID {CILONG}
