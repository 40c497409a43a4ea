// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.user;

/** The user who runs the installation. */
public class User {
}
