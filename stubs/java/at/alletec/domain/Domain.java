// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.domain;

import at.alletec.ci.CI;
import at.alletec.ci.ImageDummy;
import at.alletec.db.DAOhelper;
import at.alletec.db.UpdateMap;
import at.alletec.i18n.Locale;
import at.alletec.user.User;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A domain: its CIs by name, and everything else stored for it, in the order stored, as one
 * readable line each.
 */
public class Domain {
    public enum Fields {alias, description}

    private final Locale language;
    private final HashMap<String,CI> cis=new HashMap<String,CI>();
    public final ArrayList<String> stored=new ArrayList<String>();

    private Domain(Locale language) {
        this.language=language;
    }

    public static Domain create(Object unused,User user,String name,Locale language,String alias,String description,
                                String version,String versionText,VersionInfo.CodeMaturity maturity,ImageDummy icon,ImageDummy image,
                                String color,String uiClass,Object unused2,Object unused3,Object unused4,String uuid) {
        Domain d=new Domain(language);
        d.stored.add("domain "+name+" ("+language+") "+alias+": "+description+", version "+version+" "+versionText+" "+maturity
                     +", icon "+icon+", "+image+", colour "+color+", UI class "+uiClass+", uuid "+uuid);
        return d;
    }

    public static void update(DAOhelper dao,Object unused,Domain d,UpdateMap map) {
        d.stored.add("domain "+map);
    }

    public void addCI(CI ci) {
        cis.put(ci.getName(), ci);
    }

    public CI getCI(String name) {
        return cis.get(name);
    }

    public Locale getLanguage() {
        return language;
    }
}
