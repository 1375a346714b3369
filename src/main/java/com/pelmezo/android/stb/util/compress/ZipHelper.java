/*
 * Reads zip archives three ways: it pulls one named entry's bytes from a stream or byte array,
 * opens one entry as a stream from a zip file path, or extracts a whole archive into a directory.
 * The methods catch and print I/O errors instead of throwing, so callers see failure only as a
 * null result or a partly extracted directory.
 */
package com.pelmezo.android.stb.util.compress;

import com.pelmezo.android.stb.util.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ZipHelper {
	public static final String TAG = "ZipHelper";

	/**
	 * Scans the entries in order and keeps the bytes of the last entry named exactly fileName
	 * whose recorded size is positive; an unknown size (-1) or a size of 0 is skipped. Returns
	 * null when nothing qualifies or the stream is null, and closes both streams either way.
	 */
	public static byte[] getZipFileData(InputStream inputStream, String fileName) {
		if (inputStream == null) {
			return null;
		}
		ZipInputStream inZip = null;
		inZip = new ZipInputStream(inputStream);
		ZipEntry zipEntry = null;
		String szName = "";

		byte[] data = null;

		try {
			while ((zipEntry = inZip.getNextEntry()) != null) {
				szName = zipEntry.getName();

				if (zipEntry.isDirectory()) {
					continue;
				} else {
					if (szName.equals(fileName)) {
						if (zipEntry.getSize() > 0) {
							byte[] buf = new byte[100];
							ByteArrayOutputStream os = new ByteArrayOutputStream();
							int len = -1;
							// read returns -1 at the end of the current entry, so the copy stops
							// at the entry boundary rather than at the end of the archive.
							while ((len = inZip.read(buf)) > 0) {
								os.write(buf, 0, len);
							}

							data = os.toByteArray();
						}

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			inZip.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		
		return data;
	}

	/**
	 *使用ZipFile读取数据
	 *
	 * @param filePath
	 *            zip文件夹地址 参数不为空则使用zipFile去加载，可以再解压完成之后再加载
	 * @param fileName
	 *            zip路径数据文件夹内文件地址
	 * @return
	 */
	public static InputStream getZipFileStream(String filePath, String fileName) {

		ZipFile zipFile = null;

		try {
			zipFile = new ZipFile(filePath);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (zipFile != null) {
			ZipEntry ze = zipFile.getEntry(fileName);
			if (ze != null) {
				Logger.debug(TAG, "ze.getSize() = " + ze.getSize() + "\n");

				InputStream in = null;
				try {
					in = zipFile.getInputStream(ze);
				} catch (IOException e) {
					e.printStackTrace();
				}

				// On success the ZipFile stays open, since closing it would also close the stream
				// handed back; only the failure paths reach the close below.
				if (in != null) {
					return in;
				}
			} else {
				Logger.error(TAG, "cannot find file " + fileName + "\n");
			}
		}
		if (zipFile != null) {
			try {
				zipFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static void unZipFolder(String zipFilePath, String targetPath){
		// 先指定压缩档的位置和档名，建立FileInputStream对象
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(zipFilePath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		if(fileInputStream==null)return;

		ZipInputStream zipInputStream = new ZipInputStream(fileInputStream);

		ZipEntry zipEntry = null;		// 建立zipEntry
		File file = null;
		try {
			// 目标目录的规范路径，用于拒绝解压到目标目录之外的条目
			String targetDir = new File(targetPath + File.separator).getCanonicalPath();
			// The canonical target gets a trailing separator so the prefix tests below also reject
			// sibling paths, e.g. /data/out2 when the target is /data/out.
			if (!targetDir.endsWith(File.separator)) {
				targetDir = targetDir + File.separator;
			}
			while ((zipEntry = zipInputStream.getNextEntry()) != null) {
				String zipFileName = zipEntry.getName();						// 保存档名
				if (zipEntry.isDirectory()) {									// 为建立目录
					// 把最後的/拿掉
					zipFileName = zipFileName.substring(0, zipFileName.length() - 1);
					// The trailing '/' of the directory name was cut off above; an entry such as
					// ../x whose canonical path resolves outside the target is skipped.
					file = new File(targetPath + File.separator + zipFileName);
					if (!file.getCanonicalPath().startsWith(targetDir)) {
						continue;
					}
					file.mkdirs();
				} else {
					// 保存的是档案路径 建立该路径上的所有目录 若该目录存在则不建立
					file = new File(targetPath + File.separator + zipFileName);
					if (!file.getCanonicalPath().startsWith(targetDir)) {
						continue;
					}
					// 建立该档案的目录
					file.getParentFile().mkdirs();
					file.createNewFile();

					// 解压该档案
					FileOutputStream fos = new FileOutputStream(file);
					try {
						int len = 0;
						byte[] buf = new byte[1024];
						// Reads only to the end of the current entry; the next getNextEntry call
						// then moves on to the following one.
						while ((len = zipInputStream.read(buf)) != -1) {
							fos.write(buf, 0, len);
							fos.flush();								// 清空缓冲区
						}
					} finally {
						fos.close();									// 关闭输出串流
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			zipInputStream.close();										// 关闭压缩资料流
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//先把数据转成流接着去解压zip
	public static byte[] getZipFileData(byte[] b,  String fileName){
		// Wraps the bytes so the stream overload does the scan; a null array is not checked here.
		ByteArrayInputStream bis = new ByteArrayInputStream(b);
		return getZipFileData(bis,fileName);
	}

}
