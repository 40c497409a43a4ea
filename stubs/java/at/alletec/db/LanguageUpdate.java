// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.db;

import at.alletec.i18n.Locale;

/** Translations given as {language, field, value, ..., language, field, value, ...}. */
public class LanguageUpdate {
    private final UpdateMap map;

    private LanguageUpdate(UpdateMap map) {
        this.map=map;
    }

    public static LanguageUpdate createUpdate(Class<?> fieldsClass,Object[] values) {
        UpdateMap map=new UpdateMap(fieldsClass);
        Locale.LANGUAGE language=null;
        for(int i=0; i<values.length; i++) {
            if(values[i] instanceof Locale.LANGUAGE) {
                language=(Locale.LANGUAGE)values[i];
            } else {
                map.add((String)values[i], (String)values[++i], language);
            }
        }
        return new LanguageUpdate(map);
    }

    public UpdateMap getUpdateMap() {
        return map;
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
