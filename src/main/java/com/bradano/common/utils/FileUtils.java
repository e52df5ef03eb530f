/*
 * Static helpers for Android file handling: splitting paths into folder, name and extension,
 * checking image names, deleting files, folder contents or whole trees, listing files and folders,
 * reading text from assets, and picking or creating storage folders. The only shared state is
 * APP_PATH, which getPath places under the storage root. The deletion and listing methods recurse
 * through subfolders, and delAllFile and delFolder call each other: one empties a folder and the
 * other removes it.
 */
package com.bradano.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * Folder name that getPath inserts between the storage root and extPath; it is public and
     * non-final, so a change affects every later getPath call.
     */
    public static String APP_PATH = "ThirtyMin";

    public static boolean isImageFile(String strpath){
        // A substring test on the lower-cased path, so an image extension anywhere counts:
        // "a.png.txt" is treated as an image. A null path throws NullPointerException.
        // checkIsImageFile instead compares only the text after the last dot, and accepts bmp but
        // not tiff.
        if(strpath.toLowerCase().contains(".jpeg") || strpath.toLowerCase().contains(".jpg") || strpath.toLowerCase().contains(".png") || strpath.toLowerCase().contains(".gif") || strpath.toLowerCase().contains(".tiff"))
            return true;
        else
            return false;
    }
    /**
     * 获取最大可用空间大小
     * @param rootFile
     * @return
     */
    public static long getUsableSpace(File rootFile) {
        try {
            // The cast makes the product long arithmetic, so 4096-byte blocks times 1,000,000 free
            // blocks gives 4,096,000,000 without overflowing int. Any exception, such as StatFs
            // rejecting the path, yields -1.
            StatFs stat = new StatFs(rootFile.getPath());
            return (long) stat.getBlockSize() * stat.getAvailableBlocks();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 通过文件路径分离出文件名
     * @param path 文件路径
     * @return 文件名
     */
    public static String getFileName(String path) {
        if (!TextUtils.isEmpty(path)) {
            // With no separator lastIndexOf gives -1 and the whole path comes back; "/a/b.txt"
            // gives "b.txt", and a trailing separator gives an empty string.
            int indexs = path.lastIndexOf(File.separator);
            return path.substring(indexs + 1);
        }
        return "";
    }

    /**
     * 通过文件路径分离出文件路径
     * @param path 原路径
     * @return 文件夹路径
     */
    public static String getFilePath(String path) {
        // Keeps the trailing separator: "/a/b.txt" gives "/a/", and a bare name gives "". Unlike
        // getFileName there is no empty check, so null throws NullPointerException.
        int indexs = path.lastIndexOf(File.separator);
        return path.substring(0, indexs + 1);
    }

    /**
     * @function 判断文件是否存在assets中
     * @param path 文件绝对路径
     * @return 是否存在
     */
    public static boolean existInAsset(Context context, String path) {
        boolean res = false;
        try {
            // Lists the asset folder part of path and compares each entry with the file name part;
            // an IOException from the listing counts as not found.
            String[] names = context.getAssets().list(FileUtils.getFilePath(path));
            for (String s : names) {
                if (s.equals(FileUtils.getFileName(path))) {
                    res = true;
                    break;
                }
            }
        } catch (IOException e) {
            res = false;
        }
        return res;
    }

    /**
     * 删除某个文件
     * @param path 文件路径
     * @return 删除是否成功
     */
    public static boolean deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                return file.delete();
            }
        }
        return false;
    }

    /**
     * 删除某个文件夹下所有文件
     * @param path 文件夹路径
     */
    public static void deleteDirectoryAllFile(String path) {
        File file = new File(path);
        deleteDirectoryAllFile(file);
    }

    /**
     * 删除某个文件夹下所有文件
     * @param file 文件对象
     */
    public static void deleteDirectoryAllFile(File file) {
        if (!file.exists())
            return;

        boolean rslt = true;// 保存中间结果

        // File.delete succeeds at once for a plain file or an empty folder. Otherwise each child
        // is removed, with subfolders emptied recursively first, but the folder itself stays in
        // place.
        if (!(rslt = file.delete())) {// 先尝试直接删除

            // 若文件夹非空。枚举、递归删除里面内容
            File subs[] = file.listFiles();
            int i = 0;
            int count = subs.length - 1;
            while (i <= count) {
                if (subs[i].isDirectory())
                    deleteDirectoryAllFile(subs[i]);
                rslt = subs[i].delete();
                i = i + 1;
            }
        }
        if (!rslt) return;
    }

    /**
     * 删除指定目录下的所有某特征结尾的文件
     * @param path   文件目录 dirPath
     * @param suffix 文件后缀名 endSuffix
     * @return 删除是否成功
     */
    public static boolean deleteEndFile(String path, String suffix) {
        // suffix is matched without its dot: "jpg" deletes "a.jpg", and for "a.tar.gz" only "gz"
        // matches. A folder path handles only its direct files, each through the file branch, and
        // skips subfolders. The result is true whenever no exception occurs, even if nothing was
        // deleted.
        if (path != null && suffix != null) {
            try {
                File file = new File(path);
                if (file.isDirectory()) {
                    String[] pathlist = file.list();
                    int len = pathlist.length;
                    for (int i = 0; i < len; i++) {
                        File temp = new File(path + "/" + pathlist[i]);
                        if (temp.isFile()) {
                            String fileName = temp.toString();
                            deleteEndFile(fileName, suffix);
                        }
                    }
                } else if (file.isFile()) {
                    if (file.toString().contains(".")) {
                        int dotIndex = file.toString().lastIndexOf(".");
                        String extension = file.toString().substring(dotIndex + 1);
                        if (extension.equals(suffix)) {
                            file.delete();
                        }
                    }
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        } else
            return false;
    }

    /**
     * 进行删除其目录下的所有文件
     * @param path   文件目录 dirPath
     * @return 删除是否成功
     */
    public static boolean deleteAllFile(String path) {
        try {
            // Deletes a plain file, or a folder's whole tree including the folder, and reports
            // success as the path no longer existing; a path that never existed returns true.
            File file = new File(path);
            if (! file.isDirectory()) {
                file.delete();
            }
            else if (file.isDirectory()) {
                String[] pathlist = file.list();
                int len = pathlist.length;
                for (int i = 0; i < len; i++) {
                    File temp = new File(path + "/" + pathlist[i]);
                    if (! temp.isDirectory())
                        temp.delete();
                    else if (temp.isDirectory()) {
                        // A subfolder is emptied and deleted the same way.
                        deleteAllFile(path + "/" + pathlist[i]);
                    }
                }
                file.delete();
            }
        return !file.exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 得到文件的扩展名
     * 根据文件名获得文件的扩展名
     * @param filename 文件名
     * @return 扩展名
     */
    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            // Returns the text after the last dot: "a.tar.gz" gives "gz". With no dot, or a dot as
            // the last character, the input comes back unchanged, and null stays null.
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    /**
     * 得到文件的不含扩展名的名字
     * @param filename
     * @return
     */
    public static String getFileNameNoEx(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            // Cuts at the last dot: "a.tar.gz" gives "a.tar", and ".bashrc" gives an empty string.
            // With no dot the name is returned as is.
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }

    /**
     * 从Asset中获取文件内容
     * filenm是一个assets相对路径
     * @return
     */
    public static String getFromAssets(Context context, String fileName) {
        String result = "";
        try {
            // Reads the asset in one call sized by available() and decodes it as UTF-8; any
            // failure leaves the result as an empty string.
            InputStream in = context.getResources().getAssets().open(fileName);
            // 获取文件的字节数
            int lenght = in.available();
            byte[] buffer = new byte[lenght];
            in.read(buffer);
            result = new String(buffer, "UTF-8");
            in.close();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 得到存储卡上的路径
     * @return
     */
    public static File getPath(String extPath) {
        String sdPath = "";
        // Uses external storage when it is mounted, otherwise the system data directory; with
        // extPath "img" and APP_PATH unchanged the result is root/ThirtyMin/img, and missing
        // folders on that path are created.
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            sdPath = Environment.getExternalStorageDirectory() + File.separator + APP_PATH + File.separator + extPath;//获取sd路径
        } else {
            sdPath = Environment.getDataDirectory() + File.separator + APP_PATH + File.separator + extPath;//获取Android 数据目录
        }

        File path = new File(sdPath);
        if (!path.exists()) {//为这个路径建立缺失的目录。
            path.mkdirs();
        }
        return path;
    }

    /**
     * 检查扩展名
     * @param fileName
     * @return
     */
    @SuppressLint("DefaultLocale")
    private static boolean checkIsImageFile(String fileName) {
        boolean isImageFile = false;
        // 获取扩展名
        String FileEnd = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
        // With no dot lastIndexOf is -1, so the whole lower-cased name is compared: "photo.JPG"
        // and a bare "jpg" both count.
        if (FileEnd.equals("jpg") || FileEnd.equals("png") || FileEnd.equals("gif") || FileEnd.equals("jpeg") || FileEnd.equals("bmp")) {
            isImageFile = true;
        } else {
            isImageFile = false;
        }
        return isImageFile;
    }

    /**
     * 删除文件和文件夹
     * @param path
     * @return
     */
    public static boolean delAllFile(String path) {
        boolean flag = false;
        File file = new File(path);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        // Only the folder's contents are removed, and the folder named by path stays. The result
        // is true only if at least one subfolder was found, so a folder holding only files returns
        // false, as does a missing path or a plain file.
        String[] tempList = file.list();
        File temp = null;
        if (tempList == null)
            return false;
        for (int i = 0; i < tempList.length; i++) {
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                // Each subfolder is handled twice: this call empties it, then delFolder calls
                // delAllFile again on the now empty folder before deleting it.
                delAllFile(path + "/" + tempList[i]);// 先删除文件夹里面的文件
                delFolder(path + "/" + tempList[i]);// 再删除空文件夹
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 删除文件夹
     * @param folderPath
     */
    public static void delFolder(String folderPath) {
        try {
            // Exceptions are swallowed, and a folder that cannot be removed simply stays.
            delAllFile(folderPath); // 删除完里面所有内容
            File folder = new File(folderPath);
            folder.delete(); // 删除空文件夹
        } catch (Exception e) {
        }
    }

    /**
     * 文件夹下所有文件路径
     * @param path
     * @param list
     * @return List<String>
     */
    public static List<String> getFiles(String path, List<String> list) {
        // The result goes into the caller's list.
        File file = new File(path);
        // Walks depth-first and adds only files, as absolute paths; a missing or unreadable path
        // leaves the list unchanged.
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    getFiles(files[i].getAbsolutePath(), list);
                } else {
                    list.add(files[i].getAbsolutePath());
                }
            }
        }
        return list;
    }

    /**
     * 获取一个文件夹中直接包含的所有文件和文件夹的路径（不递归）
     * @param inputPath
     * @return
     */
    public static List<String> getFilesAllName(String inputPath) {
        List<String> list = new ArrayList<>();
        File[] files = new File(inputPath).listFiles();
        // A missing path, a plain file or an unreadable folder gives null, while an empty folder
        // gives an empty list.
        if (files == null) {
            return null;
        }
        for (int i = 0; i < files.length; i++) {
            list.add(files[i].getAbsolutePath());
        }
        return list;
    }

    /**
     * 递归输出指定文件夹内的所有文件夹
     * @param path
     * @return ArrayList<String>
     */
    public static List<String> traverseFolder(String path) {
        ArrayList<String> list = new ArrayList<String>();
        File file = new File(path);
        if (file.exists()) {
            // Breadth-first: the queue holds folders still to scan, so paths come out level by
            // level, direct subfolders first. Files are never added, and a missing path gives an
            // empty list.
            LinkedList<File> queue = new LinkedList<File>();
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File file2 : files) {
                    if (file2.isDirectory()) {
                        list.add(file2.getAbsolutePath());
                        queue.add(file2);
                    }
                }
            }
            File temp_file;
            while (!queue.isEmpty()) {
                temp_file = queue.removeFirst();
                files = temp_file.listFiles();
                if (files != null && files.length > 0) {
                    for (File file2 : files) {
                        if (file2.isDirectory()) {
                            list.add(file2.getAbsolutePath());
                            queue.add(file2);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 某个文件夹下所有文件 获取所有的图片的名称路径
     * @param path
     * @param suffix
     * @return JSONArray
     */
    public static JSONArray getAllFilesJSONArray(String path, String suffix) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        JSONArray param = new JSONArray();
        for (File fileChild : files) {
            // suffix is compared with endsWith exactly as given, so ".jpg" turns file "a.jpg" into
            // an object with name "a" and its absolute path. A missing or unreadable path returns
            // null, while a folder with no matches gives an empty array.
            if (fileChild.isFile() && fileChild.getName().endsWith(suffix)) {
                String fileName = fileChild.getName();
                JSONObject js = new JSONObject();
                String fileAbsolute = fileChild.getAbsolutePath();
                // Drops the suffix.
                fileName = fileChild.getName().substring(0, fileName.length() - suffix.length());
                try {
                    js.put("name", fileName);
                    js.put("path", fileAbsolute);
                    param.put(js);
                } catch (Exception e) {
                }
            } else if (fileChild.isDirectory()) {
                // The subfolder's matches are added to param.
                JSONArray sub = getAllFilesJSONArray(fileChild.getAbsolutePath(), suffix);
                for (int i = 0; sub != null && i < sub.length(); i++) param.put(sub.opt(i));
            }
        }
        return param;
    }

    /**
     * @param path 文件路径
     */
    public static void createFolder(String path) {
        // The folder is created only when external storage is mounted, whatever storage the path
        // points to.
        if (checkSDCardAvailable()) {
            File folder = new File(path);
            if (!folder.exists()) {
                folder.mkdirs();
            }
        }
    }

    /**
     * 检查SD卡是否可用
     * @return 是否可用
     */
    public static boolean checkSDCardAvailable() {
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 本地文件是否存在
     * @param path
     * @return
     */
    public static boolean existInFile(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * 获得文件大小
     * @param filePath 文件路径
     * @return 文件大小
     */
    public static long getFileSize(String filePath) {
        File file = new File(filePath);
        long length = 0;
        // A missing path or a folder gives 0, the same as an empty file.
        if (file.exists() && file.isFile()) {
            length = file.length();
        }
        return length;
    }
}
