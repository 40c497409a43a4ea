// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.i18n;

public class Locale {
    public enum LANGUAGE {de, en, pl}
    public enum LOCALE {de_DE, en_UK, pl_PL}

    private final String name;

    public Locale(LANGUAGE language) {
        name=language.name();
    }

    public Locale(LOCALE locale) {
        name=locale.name();
    }

    @Override
    public String toString() {
        return name;
    }
}
