/*
 * Describes a module through its package name, version code, root directory, key and library file.
 * isSameAs treats a download task as the same module only when its url equals the package name and
 * the module is not empty. The final files must then match, or else the parent directories and the
 * stored filename must match the key.
 */
package core.module;

import java.io.File;

import download.core.DownloadTask2;

public abstract class ModuleInfo {

    public static final File EMPTY_FILE = new File("");

    public boolean isSameAs(ModuleInfo info) {
        //判断下载的url是否相同
        DownloadTask2 o = (DownloadTask2) info;
        if (!getPackageName().equals(o.url)) return false;

        //当前模块为空模块时，视为不同
        if (getPackageName().equals("") || getRootDir().equals(EMPTY_FILE))
            return false;

        //获取模块最终路径，判断是否相同
        File mFile = getLibFile();
        File oFile = o.finalFile;
        if (mFile.equals(oFile))
            return true;

        //判断更新之后的路径是否相同
        if (!getRootDir().equals(o.parentDir))
            return false;

        //判断资源名称是否相同
        String md5 = o.nameHolder.filename;
        String key = getKey();
        // A null filename or null key gives false instead of a NullPointerException.
        return md5 != null && key != null && md5.equals(key);
    }

    public abstract String getPackageName();

    public abstract int getVersionCode();

    public abstract File getRootDir();

    public abstract String getKey();

    public abstract File getLibFile();

}
