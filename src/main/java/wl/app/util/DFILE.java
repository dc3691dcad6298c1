/*
 * Reads and writes files on external storage. Paths are relative to the static SD folder, or to
 * SD2, the storage root. It deletes files, makes directories, writes, appends and reads text, and
 * saves JPEGs. The bitmap loaders share a two-pass decode: a bounds-only pass, a full decode, then
 * createScaledBitmap to the target size. I/O errors are printed and swallowed, so callers get an
 * empty string, null or a fallback instead of an exception.
 */
package wl.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;

public class DFILE {
	/**
	 * Ends with a slash so relative names are appended directly; both constructors reassign it to
	 * the same value.
	 */
	public static String SD=Environment.getExternalStorageDirectory()+"/wlcars/";
	public static String SD2=Environment.getExternalStorageDirectory()+"/";
	
	Context context;
	
	public DFILE(){
		SD=Environment.getExternalStorageDirectory()+"/wlcars/";
	}
	
	public DFILE(Context context){
		this.context=context;
		SD=Environment.getExternalStorageDirectory()+"/wlcars/";
	}
	
	/**
	 * A missing file is skipped silently, and the delete result is ignored.
	 */
	public static void detele(String sPath){
		File deleteFile=new File(SD+sPath);
		if (deleteFile.exists()) {
			deleteFile.delete();
		}
	}

	/**
	 * The URI a share intent carries for a file under SD. Android 7 and later refuse a file://
	 * URI in an intent, so there the file goes through the app's FileProvider.
	 */
	public static Uri shareUri(Context context, File file) {
		if (Build.VERSION.SDK_INT < 24) {
			return Uri.fromFile(file);
		}
		// FileProvider throws IllegalArgumentException when no provider uses this authority or the
		// file lies outside its configured paths.
		return FileProvider.getUriForFile(context.getApplicationContext(), "wl.app.wlcar.fileprovider", file);
	}

	/**
	 * Builds only the File object; nothing is created on disk.
	 */
	public File MKwb(String s) {
		return new File(SD + s);
	}

	/**
	 * mkdir creates only the last level, so SD must already exist, as MK ensures.
	 */
	public void MKwj(String s) {
		File f = new File(SD + s);
		if (!f.exists()) {
			f.mkdir();
		}
	}
	
	public void MK() {
		File f = new File(SD);
		if (!f.exists()) {
			f.mkdir();
		}
	}

	public static boolean exist(String s) {
		return new File(SD + s).exists();
	}

	/**
	 * Overwrites any existing content and returns the File even when writing failed.
	 */
	public File write(String path, String content) {
		File f = MKwb(path);
		OutputStream buf;
		try {
			buf = new FileOutputStream(f);
			try {
				// getBytes uses the platform default charset, which load also relies on when
				// decoding.
				buf.write(content.getBytes());
			} finally {
				buf.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return f;
	}

	public void add(String path, String content) {
		addStr(SD + path, content);
	}
	
	/**
	 * Takes a full path, unlike add. Mode "rw" creates a missing file, and seeking to the current
	 * length makes every write append.
	 */
	public static void addStr(String sPath,String sContent){
		RandomAccessFile randomFile;
		try {
			randomFile = new RandomAccessFile(sPath, "rw");
			try {
				long fileLength = randomFile.length();
				randomFile.seek(fileLength);
				randomFile.write(sContent.getBytes());
			} finally {
				randomFile.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns "" when the file is missing, storage is not mounted, or reading fails.
	 */
	public String load(String path) {
		String res = "";
		if (DFILE.exist(path)) {
			File f = new File(SD + path);
			try {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					FileInputStream fis = new FileInputStream(f);
					try {
						// The buffer is sized from available() and filled by one read call.
						int length = fis.available();
						byte[] buffer = new byte[length];
						fis.read(buffer);
						res = new String(buffer);
					} finally {
						fis.close();
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return res;
	}

	/**
	 * Example: fileName "a" is saved to SD + "IM/a.jpg", the location loadBitmapWD reads. mkdirs
	 * creates any missing folders, and JPEG quality 100 keeps the most detail.
	 */
	public void saveBitmap(Bitmap bitmap, String fileName) {
		File f = new File(SD + "IM/" + fileName + ".jpg");
		f.getParentFile().mkdirs();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (fos != null) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			try {
				fos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Writes directly under SD, without the IM folder and without creating any directories.
	 */
	public static void saveBitmap2(Bitmap bitmap, String fileName) {
		File f = new File(DFILE.SD+fileName + ".jpg");
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (fos != null) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			try {
				fos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Always returns a width by height bitmap, or the passed bitmap if decoding fails. Example: a
	 * 1600x900 source with a 400x300 target gives scales of 4.0 and 3.0. The larger one sets
	 * inSampleSize to 4, which decodes to 400x225, stretched to 400x300. A source within bounds
	 * leaves both scales at 0, which BitmapFactory treats as 1.
	 */
	public Bitmap convertToBitmap(String imgSrc, int width, int height,
			Bitmap bitmap) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeFile(imgSrc, options);
		// 选出缩放比满足你从大的缩放比
		float scaleWidth = 0.f, scaleHeight = 0.f;
		if (options.outWidth > width || options.outHeight > height) {
			scaleWidth = ((float) options.outWidth) / width;
			scaleHeight = ((float) options.outHeight) / height;
		}
		options.inJustDecodeBounds = false;
		float scale = Math.max(scaleWidth, scaleHeight);
		options.inSampleSize = (int) scale;
		// 实际创建bitmap，bitmap就是原图片经处理后的图片
		WeakReference<Bitmap> weak = new WeakReference<Bitmap>(
				BitmapFactory.decodeFile(imgSrc, options));
		if (weak.get() != null) {
			return Bitmap.createScaledBitmap(weak.get(), width, height, true);
		} else {
			return bitmap;
		}
	}
	
	/**
	 * Resolves against SD2, the storage root, not SD. It decodes at full size without sampling and
	 * returns null when decoding fails.
	 */
	public static Bitmap loadBitmap(String path) {		
		String pt = SD2 + path;		
		BitmapFactory.Options options = new BitmapFactory.Options();		
		//设置为true并且不会将图片解码到存储器中，但能够判断出图片的边界（outWidth，outHeight）（outMimeType）		
		options.inJustDecodeBounds = true;		
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;		
		BitmapFactory.decodeFile(pt, options);		
		int width = options.outWidth;		
		int height = options.outHeight;		
		options.inJustDecodeBounds = false;		
		WeakReference<Bitmap> weak = new WeakReference<Bitmap>(				
				BitmapFactory.decodeFile(pt, options));			
		if (weak.get() != null) {					
			return Bitmap.createScaledBitmap(weak.get(), width, height, true);		
		} else {			
			return null;		}	
	}
	
	/**
	 * Same as loadBitmap but relative to SD.
	 */
	public Bitmap loadBitmap2(String path) {
		String pt = SD + path;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 设置为true并且不会将图片解码到存储器中，但能够判断出图片的边界（outWidth，outHeight）（outMimeType）
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeFile(pt, options);
		int width = options.outWidth;
		int height = options.outHeight;
		options.inJustDecodeBounds = false;
		WeakReference<Bitmap> weak = new WeakReference<Bitmap>(
				BitmapFactory.decodeFile(pt, options));
		if (weak.get() != null) {
			return Bitmap.createScaledBitmap(weak.get(), width, height, true);
		} else {
			return null;
		}
	}
	
	/**
	 * Reads IM/<path>.jpg as written by saveBitmap, capping the width and keeping the aspect
	 * ratio. Example: 1200x800 with width 300 gives zoom 4 and a 300x200 result. A 200x100 image
	 * with width 300 gives zoom 0, raised to 1, and stays 200x100.
	 */
	public Bitmap loadBitmapWD(String path, int width) {
		String pt = SD + "IM/" + path + ".jpg";
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 设置为true并且不会将图片解码到存储器中，但能够判断出图片的边界（outWidth，outHeight）（outMimeType）
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeFile(pt, options);
		int owidth = options.outWidth;
		int oheight = options.outHeight;
		options.inJustDecodeBounds = false;
		int zoom = owidth / width;
		if (zoom < 1)
			zoom = 1;
		options.inSampleSize = zoom;
		int twidth = owidth > width ? width : owidth;
		// The long cast keeps oheight * twidth from overflowing int for large images.
		int theight = (int) ((long) oheight * twidth / owidth);
		WeakReference<Bitmap> weak = new WeakReference<Bitmap>(
				BitmapFactory.decodeFile(pt, options));
		if (weak.get() != null) {
			return Bitmap.createScaledBitmap(weak.get(), twidth, theight, true);
		} else {
			return null;
		}
	}
	
	/**
	 * Returns half-size images: a sample size of 2, then scaling to half the original bounds, so
	 * 1001x600 becomes 500x300.
	 */
	public Bitmap getTX(String path) {
		String pt = SD + path;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 设置为true并且不会将图片解码到存储器中，但能够判断出图片的边界（outWidth，outHeight）（outMimeType）
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeFile(pt, options);
		int owidth = options.outWidth;
		int oheight = options.outHeight;
		options.inJustDecodeBounds = false;
		options.inSampleSize = 2;
		WeakReference<Bitmap> weak = new WeakReference<Bitmap>(
				BitmapFactory.decodeFile(pt, options));
		if (weak.get() != null) {
			return Bitmap.createScaledBitmap(weak.get(), owidth / 2, oheight / 2, true);
		} else {
			return null;
		}
	}
}
