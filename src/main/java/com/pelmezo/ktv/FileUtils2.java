/*
 * Static helpers for local files: copying, moving, deleting, sizing and reading them, formatting
 * byte counts, and creating paths declared as annotated constants. copyFile writes into a sibling
 * path ending in .tmp and renames it onto the target only after the copy succeeds, recursing into
 * directories. moveFile renames within one directory and otherwise goes through copyFileByPath and
 * then deletes the source, while copyFile clears an existing target with deleteRecursively.
 * Failures come back as return values such as false, -1 or null, with exceptions printed, and
 * closeQuietly closes the streams of copyFile and readBytes.
 */
package com.pelmezo.ktv;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelmezo.utils.annotations.AutoCreate;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileUtils2 {
    /**
     * 关闭流
     *
     * @param closeable 流
     */
    public static <C extends Closeable> C closeQuietly(C closeable) {
        // Returns null after a successful close and the original object when close throws, so a
        // caller can assign the result back to its variable to mark it closed; a null argument
        // comes back as null.
        if (null != closeable) {
            try {
                closeable.close();
                closeable = null;
            } catch (IOException e) {
                // swallow IO exception
                e.printStackTrace();
            }
        }
        return closeable;
    }

    /**
     * 拷贝文件
     *
     * @param src       源文件路径
     * @param dst       目标文件路径
     * @param overwrite true:当目标文件存在时,先删除目标文件,然后拷贝 false:当目标文件存在时,直接返回成功
     * @return true成功-false失败
     */
    public static boolean copyFile(@NonNull File src, @NonNull File dst, boolean overwrite) {
        KtvLog.log("FileUtils", String.format("copy: src[%s] dst[%s]", src, dst));
        if (!src.exists())
            return false;
        final File parent = dst.getParentFile();
        if (!parent.exists() && !parent.mkdirs())
            return false;
        // When overwrite is false, an existing target counts as success and nothing is copied;
        // otherwise the target is removed first, and the result of that removal is not checked
        // here.
        if (dst.exists()) {
            if (!overwrite)
                return true;
            deleteRecursively(dst);
        }

        // Data goes to a sibling named by appending .tmp, and a rename then publishes it, so the
        // target name appears only after a full copy. Example: copying directory a to b copies
        // child a/x to b.tmp/x (itself through b.tmp/x.tmp), then renames b.tmp to b.
        final File dstTemp = new File(dst.getAbsolutePath() + ".tmp");
        if (src.isDirectory()) {
            if (!dstTemp.exists()) {
                if (!dstTemp.mkdirs())
                    return false;
            }
            // The first child that fails stops the loop and returns false, leaving the partial
            // .tmp directory in place.
            for (File file : src.listFiles()) {
                if (!copyFile(file, new File(dstTemp, file.getName()), overwrite))
                    return false;
            }
            return dstTemp.renameTo(dst);
        }

        boolean result = false;
        final byte[] buf = new byte[65536];
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            // An empty source is mirrored by creating an empty file, without opening any stream.
            if (src.length() == 0) {
                dstTemp.createNewFile();
            } else {
                in = new FileInputStream(src);
                out = new FileOutputStream(dstTemp);
                int n;
                // Bytes are copied in 64 KiB chunks; read returns -1 at end of stream, which ends
                // the loop.
                while ((n = in.read(buf)) > 0)
                    out.write(buf, 0, n);
            }
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        // On failure the partial temporary file is deleted; on success the rename result becomes
        // the return value.
        if (!result) {
            dstTemp.delete();
            return false;
        } else {
            return dstTemp.renameTo(dst);
        }
    }

    /**
     * 拷贝文件
     *
     * @param src       源文件路径
     * @param dst       目标文件路径
     * @param overwrite true:当目标文件存在时,先删除目标文件,然后拷贝 false:当目标文件存在时,直接返回成功
     * @return true成功-false失败
     */
    public static synchronized boolean copyFileByPath(@NonNull String src, @NonNull String dst, boolean overwrite) {
        // Being static synchronized, this serializes path-based copies on the class lock,
        // including those made by moveFile; direct copyFile calls take no lock.
        return copyFile(new File(src), new File(dst), overwrite);
    }

    /**
     * 删除文件/文件夹
     *
     * @param file 目标文件/文件夹
     * @return true if deleted successfully.
     */
    public static boolean deleteRecursively(File file) {
        // A missing path counts as deleted, so deleting the same path twice still returns true.
        if (!file.exists())
            return true;
        if (file.isDirectory()) {
            // Children are removed first because File.delete fails on a non-empty directory, and
            // the first failure stops the walk with the remaining entries left in place. When
            // listFiles returns null, the walk skips straight to deleting the directory itself.
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (!deleteRecursively(f))
                        return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * 删除文件/文件夹
     *
     * @param path 目标文件/文件夹路径
     * @return true if deleted successfully.
     */
    public static boolean deletePath(String path) {
        return deleteRecursively(new File(path));
    }

    public static long getFileSize(String path) {
        File file = new File(path);
        // -1 marks a missing path, which keeps it apart from an existing empty file, whose length
        // is 0.
        long size = file.exists() ? file.length() : -1;
        KtvLog.log("FileUtils", String.format("getFileSize: file[%s] size[%s]", file.getAbsolutePath(), size));
        return size;
    }

    public static boolean fileExists(String path) {
        // A null or empty path gives false without touching the file system.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            return file.exists();
        }
        return false;
    }

    public static boolean moveFile(@NonNull String src, @NonNull String dst) {
        File file1 = new File(src);
        File file2 = new File(dst);
        File file1Parent = file1.getParentFile();
        // Source and target in the same directory are moved by a single rename, and a failed
        // rename returns false with no copy fallback. Otherwise the file is copied with overwrite
        // and the source deleted, and that delete's result is ignored, so true means the copy
        // succeeded.
        if(file1Parent != null && file1Parent.equals(file2.getParentFile())) {
            return file1.renameTo(file2);
        }
        if(copyFileByPath(src, dst, true)) {
            File file = new File(src);
            file.delete();
            return true;
        }
        return false;
    }

    /**
     * @param file target
     * @return 返回读取到的字节数组
     */
    public static byte[] readBytes(File file) {
        byte[] bytes = null;
        RandomAccessFile raf = null;
        try {
            // The buffer is sized from the file length at open and filled by readFully. Errors are
            // printed rather than thrown, and because the array is allocated before readFully,
            // null comes back only when opening or sizing fails.
            raf = new RandomAccessFile(file, "r");
            bytes = new byte[(int) raf.length()];
            raf.readFully(bytes);
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(raf);
        }
        return bytes;
    }


    /**
     * 读取 text file
     *
     * @param file target
     * @return 返回String
     */
    public static String readText(File file) {
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
            StringBuilder sb = new StringBuilder();
            String tmpString;
            // Lines are rejoined with \r\n whatever their original endings, then the final
            // separator is dropped. Example: content "a\nb\n" reads as lines a and b, builds
            // "a\r\nb\r\n" and returns "a\r\nb". Each line adds at least two characters, so length
            // >= 2 means a line was read; an empty file gives "" and a read error gives null.
            while((tmpString = bufferedReader.readLine()) != null) {
                sb.append(tmpString).append("\r\n");
            }
            int length = sb.length();
            if(length >= 2) {
                sb.delete(length - 2, length);
            }
            bufferedReader.close();
            return sb.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将以字节为单位的文件大小格式化为K、M、G
     *
     * @return String
     */
    public static String formatFileSize(String fileLength) {
        String[] units = {"Bytes", "K", "M", "G", "T", "P", "E", "Z", "Y"};
        // Unparsable input leaves length at 0. Non-positive values come back as the float followed
        // by B, so "abc" gives "0.0B" and "-5" gives "-5.0B".
        float length = 0;
        try {
            length = Float.valueOf(fileLength);
        } catch (NumberFormatException e) {
        }
        if (length <= 0) {
            return length + "B";
        }
        // digitGroups is the floor of the base-1024 logarithm and picks the unit. Example: "1536"
        // has a log1024 of about 1.06, so group 1; 1536/1024 = 1.5 is formatted "1.50", parsed
        // back by Double.valueOf to 1.5 and printed "1.5K". "500" lands in group 0 and gives
        // "500.0Bytes". Locale.US keeps a dot as the decimal separator so the parse succeeds.
        int digitGroups = (int)(Math.floor(Math.log(length) / Math.log(1024)));
        return Double.valueOf(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(length / Math.pow(1024, digitGroups))) + units[digitGroups];
    }

    /**
     * 根据注解{@link AutoCreate}生成目录或文件. 通过反射获取类中 static final 修饰的变量, 如果变量的值是File类型或String类型,
     * 且变量上存在注解{@link AutoCreate}, 则在路径不存在时: 注解的 isDirectory == true 创建目录, 否则创建文件.
     *
     * @param target 包含静态常量的类
     */
    public static void ensureAutoCreateFiles(Class<?> target) {
        if (target == null)
            return;
        Field[] declaredFields = target.getDeclaredFields();
        if (declaredFields == null)
            return;
        for (Field field :
                declaredFields) {
            // Both STATIC and FINAL must be set; field.get(null) then reads the class value with
            // no instance, and setAccessible lets private constants be read.
            if ((field.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) == (Modifier.STATIC | Modifier.FINAL)) {
                AutoCreate annotation = field.getAnnotation(AutoCreate.class);
                if (annotation != null) {
                    boolean isDirectory = annotation.isDirectory();
                    try {
                        field.setAccessible(true);
                        Object o = field.get(null);
                        File file = null;
                        // Only String and File values name a path; values of any other type, and
                        // null, are skipped.
                        if (o instanceof String) {
                            file = new File(((String) o));
                        } else if (o instanceof File) {
                            file = (File) o;
                        }
                        // Existing paths are left untouched. Creation outcomes are only logged and
                        // IO or access errors are printed, so a path that cannot be created does
                        // not stop the remaining fields.
                        if (file != null && !file.exists()) {
                            if (isDirectory) {
                                boolean mkdirs = file.mkdirs();
                                KtvLog.log("autoCreate", file.getAbsolutePath() + " mkdirs " + mkdirs);
                            } else {
                                try {
                                    boolean newFile = file.createNewFile();
                                    KtvLog.log("autoCreate", file.getAbsolutePath() + " createNewFile " + newFile);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

}
