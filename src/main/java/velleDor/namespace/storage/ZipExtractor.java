/*
 * Unpacks a ZIP file into a target directory entry by entry, creating folders as needed and
 * skipping entries whose resolved path falls outside that directory. Paths are built by appending
 * entry names to targetDir, so the directory string needs its trailing separator. getExtractedPath
 * reports the first file written.
 */
package velleDor.namespace.storage;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {

	private String zipPath;
	private String targetDir;
	/**
	 * Set by the first file extracted and kept across later extract calls.
	 */
	private String firstOutputPath = null;

	public ZipExtractor(String zipPath, String targetDir) {
		this.zipPath = zipPath;
		this.targetDir = targetDir;
		ensureDirectory("");
	}

	private void ensureDirectory(String dir) {

		File f = new File(targetDir + dir);

		if (!f.isDirectory())
			f.mkdirs();
		
	}
	
	public String getExtractedPath() {
		return firstOutputPath;
	}

	private boolean isInsideTarget(String name) throws IOException {
		// With targetDir "out/", the base is the canonical out directory and "../x" resolves
		// beside it, so that entry is skipped; the appended separator stops a sibling such as
		// outside from passing the prefix test.
		File base = new File(targetDir.length() == 0 ? "." : targetDir).getCanonicalFile();
		File dest = new File(targetDir + name).getCanonicalFile();
		String basePath = base.getPath();
		if (!basePath.endsWith(File.separator))
			basePath += File.separator;
		return dest.equals(base) || dest.getPath().startsWith(basePath);
	}

	public void extract() {

		try {
			FileInputStream is = new FileInputStream(zipPath);
			ZipInputStream zis = new ZipInputStream(is);
			ZipEntry ze = null;

			while ((ze = zis.getNextEntry()) != null) {
				Log.v("Decompress", "Unzipping " + ze.getName());

				if (ze.isDirectory()) {
					if (!isInsideTarget(ze.getName())) {
						Log.w("Decompress", "Skipping " + ze.getName());
						continue;
					}
					ensureDirectory(ze.getName());
				} else {

					// Every file entry is written to its own path; firstOutputPath keeps the first one's.
					if (!isInsideTarget(ze.getName())) {
						Log.w("Decompress", "Skipping " + ze.getName());
						continue;
					}
					if (firstOutputPath == null)
						firstOutputPath = targetDir + ze.getName();
					// For "a/b.txt" this creates "a/"; a name without a slash gives "", which
					// leaves only the target itself.
					ensureDirectory(ze.getName().substring(0, ze.getName().lastIndexOf('/') + 1));

					FileOutputStream fout = new FileOutputStream(targetDir + ze.getName());

					int b = zis.read();

					while (b != -1) {
						fout.write(b);

						b = zis.read();
					}

					zis.closeEntry();
					fout.close();
				}

			}
			zis.close();

		} catch (Exception e) {
			// Any failure is logged and ends the extraction; files already written stay in place.
			Log.e("Decompress", "unzip", e);
		}

	}
}
