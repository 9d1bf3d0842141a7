package com.quararen.ut

import java.io.File

object FileUtil {

    /**
     * Deletes the folder with everything in it. False if something could not be deleted.
     */
    @JvmStatic
    fun deleteDir(dir: File?): Boolean {
        if (dir == null || !dir.exists()) return true
        return dir.deleteRecursively()
    }

    /**
     * Total size in bytes of the files under path; 0 for a missing folder.
     */
    @JvmStatic
    fun getDirSize(path: String?): Long {
        if (path == null) return 0
        val dir = File(path)
        if (!dir.exists()) return 0
        return dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
    }
}
