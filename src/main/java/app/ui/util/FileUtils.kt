/*
 * Reads and writes whole files as UTF-8 and builds file paths inside the app cache directory. Text
 * writes turn the string into UTF-8 bytes and go through writeBytes, which replaces any existing
 * file and returns its absolute path, or null when writing fails.
 */
package app.ui.util

import app.binding.ApplicationHolder
import com.blankj.utilcode.util.CloseUtils
import lib.base.util.Logger
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader

object FileUtils {
    /**
     * UTF-8 读文本文件
     */
    fun readText(file: File): String {
         // A missing file reads as empty text rather than throwing.
         if (!file.exists()) {
            return ""
        }
        val stream = FileInputStream(file)
        val br = BufferedInputStream(stream, 8 * 1024)
        val reader = InputStreamReader(br, Charsets.UTF_8)
        val result = try {
            reader.readText()
        } finally {
            // All three layers are closed in finally, so the file handle is released even if
            // decoding throws.
            CloseUtils.closeIO(stream,br,reader)
        }
        return result
    }

    /**
     * 保存字符串文件
     * @param str 要保存的数据
     * @param file 保存文件对象
     * @return String? 结果文件路径
     */
    fun writeText(str: String, file: File): String? {
        val bytes = str.toByteArray(Charsets.UTF_8)
        return writeBytes(bytes, file)
    }

    fun writeBytes(bytes: ByteArray?, file: File): String? {
        // Any previous file is removed first, so the result holds only the new bytes.
        if (file.exists()) {
            file.delete()
        }
        return try {
            file.createNewFile()
            FileOutputStream(file).use { outputStream ->
                outputStream.write(bytes)
                outputStream.flush()
            }
            file.absolutePath
        } catch (exp: Exception) {
            Logger.error(exp)
            null
        }
    }

    /**
     * 获取缓存文件
     * @param filename String?
     * @return File
     */
    fun getCacheFile(filename: String?): File {
        // Only the File object is built here, and nothing is created on disk.
        val app = ApplicationHolder.getApplication()
        val cacheDir = app.cacheDir
        return File(cacheDir, filename)
    }
}
