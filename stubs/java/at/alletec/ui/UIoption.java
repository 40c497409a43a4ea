// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.ui;

import at.alletec.ci.ImageDummy;

/** An option of a select. */
public class UIoption {
    public enum Fields {option}

    public static class UIoptionDummy {
        private final String key,text;
        private final ImageDummy image;

        public UIoptionDummy(String key,String text) {
            this(key,text,null);
        }

        public UIoptionDummy(String key,String text,ImageDummy image) {
            this.key=key;
            this.text=text;
            this.image=image;
        }

        @Override
        public String toString() {
            return key+"="+text+(image==null ? "" : " ("+image+")");
        }
    }
}
