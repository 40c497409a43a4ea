// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.db;

import at.alletec.ci.CI;
import at.alletec.ci.FileDummy;
import at.alletec.ci.ImageDummy;
import at.alletec.i18n.IstringDummy;
import at.alletec.i18n.Locale;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** The data of a CI by field, each field with its values in the order added. */
public class UpdateCIdata {
    public final LinkedHashMap<String,ArrayList<Object>> values=new LinkedHashMap<String,ArrayList<Object>>();

    public UpdateCIdata(CI ci,Locale language) {
    }

    public void addIString(String field,IstringDummy text) {
        add(field, text);
    }

    public void addLong(String field,long value) {
        add(field, value);
    }

    public void addString(String field,String value) {
        add(field, value);
    }

    public void addImage(String field,ImageDummy image) {
        add(field, image);
    }

    public void addFile(String field,FileDummy file) {
        add(field, file);
    }

    private void add(String field,Object value) {
        if(!values.containsKey(field)) {
            values.put(field, new ArrayList<Object>());
        }
        values.get(field).add(value);
    }
}
