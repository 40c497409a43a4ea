// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.ci;

/** A file with its data and an optional preview image, before it is stored. */
public class FileDummy {
    private final String name;
    private final byte[] data,preview;
    private final MimeType type,previewType;

    public FileDummy(String name,byte[] data,MimeType type,byte[] preview,MimeType previewType) {
        this.name=name;
        this.data=data;
        this.type=type;
        this.preview=preview;
        this.previewType=previewType;
    }

    @Override
    public String toString() {
        return "file "+name+" "+type+" "+data.length+" bytes"+(preview==null ? "" : ", preview "+previewType+" "+preview.length+" bytes");
    }
}
