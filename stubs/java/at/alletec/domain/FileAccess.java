// Stand-in for the host platform: a plain, in-memory replacement of the part of its API that ZooDB calls.
package at.alletec.domain;

import at.alletec.ci.FileDummy;
import at.alletec.ci.MimeType;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

/** Reads an installer's data from a folder, or from a folder inside a zip or jar file. */
public class FileAccess {
    private final FileSystem archive;
    private final Path root;

    FileAccess(String path,String name,boolean isArchive) throws IOException {
        archive=isArchive ? FileSystems.newFileSystem(Paths.get(path), null) : null;
        root=isArchive ? archive.getPath("/"+name) : Paths.get(path, name);
    }

    public byte[] getData(String path) throws IOException {
        return Files.readAllBytes(root.resolve(path));
    }

    public String getText(String path) throws IOException {
        return new String(getData(path), StandardCharsets.UTF_8);
    }

    public boolean exists(String path) {
        return Files.exists(root.resolve(path));
    }

    public boolean searchDir(String path) {
        return Files.isDirectory(root.resolve(path));
    }

    /** The entries of a folder as paths from the data root, or null where there is no such folder. */
    public String[] list(String folder) throws IOException {
        if(!searchDir(folder)) {
            return null;
        }
        ArrayList<String> list=new ArrayList<String>();
        DirectoryStream<Path> dir=Files.newDirectoryStream(root.resolve(folder));
        try {
            for(Path p : dir) {
                list.add(root.relativize(p).toString());
            }
        } finally {
            dir.close();
        }
        return list.toArray(new String[list.size()]);
    }

    public FileDummy createFileDummy(String name,Object unused,Object unused2,String path,MimeType type,byte[] preview,MimeType previewType) throws IOException {
        return new FileDummy(name, getData(path), type, preview, previewType);
    }

    public void close() throws IOException {
        if(archive!=null) {
            archive.close();
        }
    }
}
