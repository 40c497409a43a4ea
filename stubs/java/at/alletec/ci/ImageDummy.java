// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.ci;

/** An image with its data and credit, before it is stored. */
public class ImageDummy {
    private final String name;
    private final byte[] data;
    private final MimeType type;
    private final String credit;

    public ImageDummy(String name,byte[] data,MimeType type,Object unused,String credit) {
        this.name=name;
        this.data=data;
        this.type=type;
        this.credit=credit;
    }

    @Override
    public String toString() {
        return "image "+name+" "+type+" "+data.length+" bytes"+(credit==null ? "" : ", "+credit.replace('\n', ' '));
    }
}
