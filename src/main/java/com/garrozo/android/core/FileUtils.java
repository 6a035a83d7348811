/*
 * File helpers that create an empty file after removing any old one and preparing its parent
 * directory, and delete a file or a whole directory tree depth-first. They also test whether a
 * file exists, first on the file system and then, on Android 10 and later, by opening the path as
 * a content Uri. Failures come back as booleans or silent returns rather than exceptions.
 */
package com.garrozo.android.core;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class FileUtils
{
    static
    {
        System.getProperty("line.separator");
    }

    /**
     * 创建文件
     */
    public static void createFile(File file)
    {
        // 如果目标文件已存在，那么删除它
        if (file.exists() && !file.delete())
        {
            // An existing file that cannot be deleted ends the call quietly; no file is created
            // and the caller is not told.
            return;
        }

        // 判断目标文件所在目录是否存在
        File parentFile = file.getParentFile();
        // Creates the file only if the parent already is a directory or mkdirs succeeds; a bare
        // name such as "a.txt" has no parent, so nothing is created.
        if (parentFile != null && !(!parentFile.exists() ? !parentFile.mkdirs() : !parentFile.isDirectory()))
        {
            try
            {
                file.createNewFile();
            }
            catch (IOException e)
            {
                // The IOException is printed and swallowed, so callers must check the file
                // themselves.
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除方法
     * 这里将执行真正的删除操作
     */
    public static void deleteFile(File file)
    {
        if (file == null)
        {
            return;
        }

        if (file.isDirectory())
        {
            // The result of deleteDirectory is dropped here, so a partial delete goes unnoticed.
            deleteDirectory(file);
        }
        else
        {
            if (file.exists() && file.isFile())
            {
                file.delete();
            }
        }
    }

    /**
     * 递归删除目录下的所有文件及子目录下所有文件
     *
     * @param dir 将要删除的文件目录
     * @return 删除结果
     */
    public static boolean deleteDirectory(File dir)
    {
        if (dir == null)
        {
            return false;
        }

        if (!dir.exists())
        {
            return true;
        }

        if (!dir.isDirectory())
        {
            return false;
        }

        // 删除子文件
        File[] files = dir.listFiles();
        // A null listing is treated like an empty one, leaving dir.delete() to decide the result.
        if (files != null && files.length > 0)
        {
            for (File file : files)
            {
                if (file.isFile())
                {
                    if (!file.delete())
                    {
                        // Stops at the first child that cannot be removed; children already
                        // deleted stay deleted and the directory remains.
                        return false;
                    }
                }
                else if (file.isDirectory())
                {
                    if (!deleteDirectory(file))
                    {
                        return false;
                    }
                }
            }
        }

        return dir.delete();
    }

    /**
     * 检查文件是否存在，包含多种情况，android 10未共享文件夹，以个别格式存在media中的情况
     * @param context ctx
     * @param file 文件
     * @return true 存在
     */
    public static boolean fileExists(Context context, File file) {
        if (file.exists()) {
            return true;
        }

        String path = file.getAbsolutePath();
        final File seconds = (TextUtils.isEmpty(path)) ? null : new File(path);
        if (seconds != null) {
            if (seconds.exists()) {
                return true;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AssetFileDescriptor afd = null;
                try {
                    // The absolute path string is parsed as a Uri and opened for reading through
                    // the content resolver. Opening it at all counts as existing, and the
                    // descriptor is closed at once.
                    Uri uri = Uri.parse(path);
                    afd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
                    if (afd == null) {
                        return false;
                    } else {
                        try {
                            afd.close();
                        } catch (IOException e) {
                        }
                    }
                } catch (FileNotFoundException e) {
                    return false;
                }

                return true;
            }
        }

        return false;
    }
}
