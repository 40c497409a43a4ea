// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.i18n;

/** A text in one language. */
public class IstringDummy {
    private final String text;
    private final Locale.LANGUAGE language;

    public IstringDummy(String text,Locale.LANGUAGE language) {
        this.text=text;
        this.language=language;
    }

    @Override
    public String toString() {
        return language+": "+text.trim();
    }
}
