/*
 * Decodes a bitmap from a resource or a byte array at reduced size. Each decoder first reads
 * bounds only, derives an inSampleSize from the requested size, and then decodes the pixels.
 */
package wl.app.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
	public static Bitmap decodeSampledBitmapFromResource(Resources res,int resId,int reqWidth,int reqHeight){
	//首先将BitmapFactory.Options的inJustDecodeBounds设为true，此时用decode不返回图片图片只返回长、宽和MIME等信息
	//然后用这些信息结合你想要显示的像素大小信息获取inSampleSize。采样结束后将inJustDecodeBounds再
	//设置为false即可。	
		final BitmapFactory.Options options=new BitmapFactory.Options();
		// The bounds-only pass fills outWidth and outHeight without allocating pixel memory.
		options.inJustDecodeBounds=true;
    	BitmapFactory.decodeResource(res, resId,options);    
    	//如果图像太小，就不需要取样了，因此inSampleSize还是为1 
    	options.inSampleSize=cacluateInSampleSize(options,reqWidth,reqHeight);
    	// Must be reset, otherwise the second decode would again return no bitmap.
    	options.inJustDecodeBounds=false;
		return BitmapFactory.decodeResource(res, resId,options);
	}
	public static Bitmap decodeSampledBitmapFromByteArray(byte[] bdata,int reqWidth,int reqHeight){
		final BitmapFactory.Options options=new BitmapFactory.Options();
		options.inJustDecodeBounds=true;
		BitmapFactory.decodeByteArray(bdata,0,bdata.length,options);
		final int inSampleSize=cacluateInSampleSize(options,reqWidth,reqHeight);
		options.inJustDecodeBounds=false;
		options.inSampleSize=inSampleSize;
		return BitmapFactory.decodeByteArray(bdata, 0, bdata.length,options);
	}
	//计算适当的采样率
	private static int cacluateInSampleSize(BitmapFactory.Options options,
			int reqWidth,int reqHeight){
		if (options==null) {
			return 1;
		}
		final int width =options.outWidth;;
		final int height=options.outHeight;
		int inSampleSize=1;
		// The smaller ratio is taken so neither side falls below the request. Example: a 2000x1000
		// image with a 500x500 request gives height ratio 2 and width ratio 4, so the result is 2.
		// An image within the request keeps 1.
		if (height>reqHeight||width>reqWidth) {
			final int heightRatio=height/reqHeight;
			final int widthRatio=width/reqWidth;
			inSampleSize=heightRatio>widthRatio?widthRatio:heightRatio;
		}
		return inSampleSize;
	}
}
