/*
 * Describes one file part of an HTTP form, holding the field name, the file name sent with it, the
 * file on disk and its MIME type. getFileBytes reads the whole file into memory.
 */
package com.belvalix.mobile.libcommon.bean;

import com.belvalix.mobile.libcommon.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * HTTP表单中的文件信息
 */
public class FileEntity {
    public String mName;                   //表单项的name属性
    public String mFileName;               //文件名
    public File mFile;                     //文件路径
    /**
     * Stays at this default unless the four-argument constructor supplies a type, and a null
     * passed there replaces it with null.
     */
    public String mMime = "application/octet-stream";    //文件类型

    /**
     * 无参构造器
     */
    public FileEntity() {
    }

    /**
     * 带参构造器
     *
     * @param name          表单项的name属性
     * @param requestFile   文件名
     * @param file          文件路径
     */
    public FileEntity(String name, String requestFile, File file) {
        mName = name;
        mFileName = requestFile;
        mFile = file;
    }

    /**
     * 带参构造器
     *
     * @param name          表单项的name属性
     * @param requestFile   文件名
     * @param file          文件路径
     * @param mime          文件类型
     */
    public FileEntity(String name, String requestFile, File file, String mime) {
        mName = name;
        mFileName = requestFile;
        mFile = file;
        mMime = mime;
    }

    /**
     * 把文件内容转换成二进制
     *
     * @return  文件的二进制数组
     */
    public byte[] getFileBytes() {
        FileInputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            in = new FileInputStream(mFile);
            out = new ByteArrayOutputStream();
            // Reads 1024-byte chunks, so a 2500-byte file takes reads of 1024, 1024 and 452 before
            // -1.
            byte[] buff = new byte[1024];
            int len;
            while ((len = in.read(buff)) != -1) {
                out.write(buff, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            // A read failure, including a missing file, is logged and control falls through to
            // return null.
            Log.e("Catch an exception:" + e.toString());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e("Catch an exception:" + e.toString());
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e("Catch an exception:" + e.toString());
                }
            }
        }

        return null;
    }

}
