// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.db;

import at.alletec.i18n.Locale;

/** Translations of fields of the given fields class, as one readable line. */
public class UpdateMap {
    private final StringBuilder line=new StringBuilder();

    public UpdateMap(Class<?> fieldsClass) {
    }

    public void addIstring(Enum<?> field,String text,Locale.LANGUAGE language,Object unused) {
        add(field.name(), text, language);
    }

    void add(String field,String text,Locale.LANGUAGE language) {
        line.append(line.length()==0 ? "" : ", ").append(field).append('[').append(language).append("]=").append(text);
    }

    @Override
    public String toString() {
        return line.toString();
    }
}
