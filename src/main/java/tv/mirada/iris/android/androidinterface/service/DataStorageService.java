/*
 * Keeps named files in a single directory, resolving each name against storageDir. It stores
 * serialized Java objects, raw bytes and sequences of modified-UTF strings, and supports deletion
 * and prefix listing. Every method except fileFor is synchronized on the instance, so operations
 * through one service never interleave. The load and save methods catch every failure: loaders
 * return null and writers return false.
 */
package tv.mirada.iris.android.androidinterface.service;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;


public class DataStorageService extends Service {

    public final File storageDir;

    public DataStorageService(final File storageDir, final String tag) {
        super(tag, 0);
        this.storageDir = storageDir;
    }

    public final File fileFor(final String name) {
        // Only resolves the path; it creates nothing and does not check whether the file exists.
        return new File(this.storageDir, name);
    }

    /**
     * Returns false for a null or empty name, a file that does not exist, or a deletion that
     * fails.
     */
    public final synchronized boolean deleteFile(final String name) {
        boolean result = false;
        if (name != null && !name.isEmpty()) {
            final File file = this.fileFor(name);
            if (file.exists())
                result = file.delete();
        }
        return result;
    }

    /**
     * Matches the prefix against file names only and counts only the deletions that succeed. An
     * empty prefix matches every file, and a null prefix throws.
     */
    public final synchronized int deleteByPrefix(final String prefix) {
        int count = 0;
        if (this.storageDir.exists()) {
            for (final File f : this.storageDir.listFiles()) {
                if (f.getName().startsWith(prefix)) {
                    if (f.delete()) {
                        ++count;
                    }
                }
            }
        }
        return count;
    }

    public final synchronized Set<String> listNames(final String prefix) {
        String[] list = null;
        try {
            // Returns null when the directory is missing or unreadable, which becomes an immutable
            // empty set. Otherwise the caller gets a new mutable HashSet.
            list = this.storageDir.list((dir, fileName) -> fileName.startsWith(prefix));
            if (list == null)
                return Collections.emptySet();
            return new HashSet<>(Arrays.asList(list));
        } catch (Throwable throwable) {
            return Collections.emptySet();
        }
    }

    /**
     * Returns null for a null or empty name, a missing file, or any read or deserialization error,
     * so callers cannot tell an absent file from a corrupt one.
     */
    public final synchronized Object loadObject(final String name) {
        if (name != null && !name.isEmpty()) {
            System.currentTimeMillis();
            final File file = this.fileFor(name);
            try {
                try (FileInputStream fileInputStream = new FileInputStream(file);
                        ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {
                    System.currentTimeMillis();
                    return objectInputStream.readObject();
                }
            } catch (FileNotFoundException fileNotFoundException) {
                return null;
            } catch (Throwable throwable) {
                return null;
            }
        }
        return null;
    }

    /**
     * Reads the whole file into one array sized from its length, and returns null for an empty
     * name or any read error.
     */
    public final synchronized byte[] readBytes(final String name) {
        if (StringUtils.isEmpty(name)) {
            return null;
        }
        final File file = this.fileFor(name);
        try {
            try (BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file))) {
                final byte[] result = new byte[(int) file.length()];
                bufferedInputStream.read(result);
                return result;
            }
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Reads exactly count strings. After writeStrings("k", {"a","b"}), readStrings(2, "k") gives
     * {"a","b"}, readStrings(1, "k") gives {"a"}, and readStrings(3, "k") hits end of file and
     * returns null.
     */
    public final synchronized String[] readStrings(final int count, final String name) {
        if (StringUtils.isEmpty(name)) {
            return null;
        }
        final File file = this.fileFor(name);
        try {
            try (DataInputStream stream = new DataInputStream(new FileInputStream(file))) {
                final String[] result = new String[count];
                for (int i = 0; i < count; ++i) {
                    result[i] = stream.readUTF();
                }
                return result;
            }
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * The parameter order is object first, then name, unlike writeBytes. An object that cannot be
     * serialized makes this return false.
     */
    public final synchronized boolean saveObject(final Object object, final String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        System.currentTimeMillis();
        final File file = this.fileFor(name);
        try {
            // Opening the stream truncates any existing file, so a write that fails partway leaves
            // a partial file behind and the method returns false.
            try (ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(file))) {
                stream.writeObject(object);
                System.currentTimeMillis();
            }
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * A null byte array throws inside the try and yields false.
     */
    public final synchronized boolean writeBytes(final String name, final byte[] bytes) {
        if (StringUtils.isEmpty(name)) {
            return false;
        }
        final File file = this.fileFor(name);
        try {
            try (FileOutputStream stream = new FileOutputStream(file)) {
                stream.write(bytes);
            }
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * Writes each string as a 2-byte length followed by modified UTF-8, and stores no count, so
     * readers must know how many strings to request. A null element, or a string that encodes to
     * more than 65535 bytes, makes this return false.
     */
    public final synchronized boolean writeStrings(final String name, final String[] strings) {
        if (StringUtils.isEmpty(name)) {
            return false;
        }
        final File file = this.fileFor(name);
        try {
            try (DataOutputStream stream = new DataOutputStream(new FileOutputStream(file))) {
                for (int index = 0; index < strings.length; ++index) {
                    stream.writeUTF(strings[index]);
                }
            }
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

}
