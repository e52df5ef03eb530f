/*
 * Extracts a RAR archive into a destination directory, entry by entry in archive order. An entry
 * whose name contains CJK characters is written under its wide-character name. Entries that
 * resolve outside the destination are skipped and directory entries are created. Files are written
 * with any missing parent directories created first. The stream and archive are closed in finally,
 * and other exceptions propagate to the caller.
 */
package com.bradano.common.utils;

import de.innosystec.unrar.Archive;
import de.innosystec.unrar.rarfile.FileHeader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UnRARTools {
	public static void unrar(String rarPath, String destDirPath)
			throws Exception {

		FileOutputStream os = null;
		Archive archive = null;

		File rarFile = new File(rarPath);
		// destDir is used only for the containment check.
		File destDir = new File(destDirPath + "/");

		try {
			archive = new Archive(rarFile);

			FileHeader fh = archive.nextFileHeader();
			File destFile = null;
			String destFileNameString = "";

			while (fh != null) {
				// entries with Chinese names carry the readable name in the wide-char field
				if (existZH(fh.getFileNameString().trim()) == true) {
					destFileNameString = fh.getFileNameW().trim();
				} else {
					destFileNameString = fh.getFileNameString().trim();
				}
				destFile = new File(destDirPath + "/"
						+ destFileNameString);

				// Skips entries whose canonical path leaves destDir, such as names containing
				// "../".
				if (!isInsideDir(destDir, destFile)) {
					fh = archive.nextFileHeader();
					continue;
				}

				if (fh.isDirectory()) {

					if (!destFile.exists()) {
						destFile.mkdirs();
					}

					fh = archive.nextFileHeader();

					continue;
				}


				if (!destFile.getParentFile().exists()) {
					destFile.getParentFile().mkdirs();
				}

				// Overwrites any existing file at that path.
				os = new FileOutputStream(destFile);


				archive.extractFile(fh, os);



				// Closed for each entry. The second close in finally has no effect on an already
				// closed FileOutputStream.
				os.close();

				fh = archive.nextFileHeader();

			}
		} finally {
			if (os != null)
				try {
					os.close();
				} catch (Exception e) {
				}

			if (null != archive) {
				try {
					archive.close();
				} catch (Exception e) {

				}
			}
		}

	}

	/**
	 * Canonical paths resolve ".." and symbolic links. The appended separator keeps "/out/" from
	 * matching "/outside/x", and a path equal to the directory itself counts as inside.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String dirPath = dir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		if (filePath.equals(dirPath)) {
			return true;
		}
		if (!dirPath.endsWith(File.separator)) {
			dirPath = dirPath + File.separator;
		}
		return filePath.startsWith(dirPath);
	}

	public static boolean existZH(String str) {
		// Matches the CJK unified ideograph range U+4E00 to U+9FA5, and the loop returns true at
		// the first match.
		String regEx = "[\\u4e00-\\u9fa5]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		while (m.find()) {
			return true;
		}
		return false;
	}
}
