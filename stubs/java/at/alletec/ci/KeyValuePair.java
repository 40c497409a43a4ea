// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.ci;

import at.alletec.db.DAOhelper;
import at.alletec.domain.Domain;
import at.alletec.user.User;

/** A value that the domain stores under a key. */
public class KeyValuePair {
    public static void createOrUpdateStringValue(DAOhelper dao,User user,Domain d,String key,String description,String value) {
        d.stored.add("key value "+key+" ("+description+"): "+value);
    }
}
