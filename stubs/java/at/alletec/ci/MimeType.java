// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.ci;

public enum MimeType {
    PNG, JPG, FLV, WEBM, MP4;

    /** The type of a file by its extension. */
    public static MimeType getMimeType(String path) {
        return valueOf(path.substring(path.lastIndexOf('.')+1).toUpperCase());
    }
}
