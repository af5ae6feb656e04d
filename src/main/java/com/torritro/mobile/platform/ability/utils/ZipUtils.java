/*
 * Packs a file or folder into a zip and unpacks a zip into a folder, with both directions sharing
 * one copy loop. zip walks the tree recursively through addEntry, prefixing every entry with the
 * source's own name, so "/a/docs" yields "docs/", "docs/x.txt" and so on. unzip resolves every
 * entry against the destination before writing it.
 */
package com.torritro.mobile.platform.ability.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 压缩与解压：条目名相对于源文件所在目录，所以解压到该目录即还原原文件或文件夹
 */
public class ZipUtils {

    public static void zip(String srcPath, String zipPath) throws Exception {
        File src = new File(srcPath);
        // Checked before the output stream is opened, so a missing source throws without creating
        // the zip file.
        if (!src.exists()) {
            throw new IOException("File not found: " + srcPath);
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            addEntry(out, src, src.getName());
        }
    }

    private static void addEntry(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            // Directories get their own entry ending in "/", so empty folders survive a round
            // trip. listFiles returning null, as for an unreadable folder, just skips the
            // children.
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            for (int i = 0; children != null && i < children.length; i++) {
                addEntry(out, children[i], name + "/" + children[i].getName());
            }
        } else {
            out.putNextEntry(new ZipEntry(name));
            try (InputStream in = new FileInputStream(file)) {
                copy(in, out);
            }
            out.closeEntry();
        }
    }

    /**
     * 条目路径落在 destDir 之外（如 "../x"）时抛出异常
     */
    public static void unzip(File zipFile, String destDir) throws Exception {
        // The trailing separator makes the prefix test reject siblings such as "/out2" when
        // destDir is "/out". Canonical paths also resolve ".." and symbolic links before the
        // comparison.
        String base = new File(destDir).getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            boolean empty = true;
            while ((entry = in.getNextEntry()) != null) {
                empty = false;
                File target = new File(destDir, entry.getName());
                if (!target.getCanonicalPath().startsWith(base)) {
                    throw new IOException("Entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // Parent folders are created here as well, because an entry may arrive without
                    // a directory entry before it.
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        copy(in, out);
                    }
                }
            }
            // ZipInputStream yields no entries for input that isn't a zip, so an archive with no
            // entries at all is reported as not a zip.
            if (empty) {
                throw new IOException("Not a zip file: " + zipFile);
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int len;
        // On a ZipInputStream, read returns -1 at the end of the current entry, so each call
        // copies exactly one entry.
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
