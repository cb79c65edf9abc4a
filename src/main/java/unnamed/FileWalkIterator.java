/*
 * Walks a single directory level. On first use nextFile lists the root's children, then returns
 * them one per call, then the root itself once, then null on every later call. For a root with two
 * children, the calls yield child0, child1, root, null. Listing happens at most once, because a
 * null result from listFiles sets filesLoaded and is not retried.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;

public final class FileWalkIterator extends WalkState
{
    public File[] files;
    public final FileWalker owner;
    public int fileIndex;
    public boolean rootVisited;
    // Set when listing the directory failed.
    public boolean filesLoaded = false;

    public FileWalkIterator(FileWalker owner_, File rootDir)
    {
        super(rootDir);
        Intrinsics.checkNotNullParameter(rootDir, "rootDir");

        this.owner = owner_;
    }

    @Override
    public final File nextFile()
    {
        File[] currentFiles = this.files;
        boolean filesLoaded = this.filesLoaded;
        File rootdir = this.root;
        FileWalker owner = this.owner;
        if (!filesLoaded && currentFiles == null)
        {
            owner.handler.getClass();
            this.files = rootdir.listFiles();
            currentFiles = this.files;
            // listFiles gives null when the root is not a directory or cannot be read; the walk
            // then yields just the root.
            if (currentFiles == null)
            {
                owner.handler.getClass();
                this.filesLoaded = true;
            }
        }
        File[] files = this.files;
        if (files != null)
        {
            int index = this.fileIndex;
            Intrinsics.checkNotNull(files);
            if (index < files.length)
            {
                File[] loadedFiles = this.files;
                Intrinsics.checkNotNull(loadedFiles);
                return loadedFiles[this.fileIndex++];
            }
        }
        if (!this.rootVisited)
        {
            rootVisited = true;
            return rootdir;
        } else
        {
            owner.handler.getClass();
            return null;
        }
    }
}
