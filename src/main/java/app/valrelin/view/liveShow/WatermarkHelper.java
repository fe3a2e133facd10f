/*
 * Turns an image URI into a small watermark file on a background AsyncTask and reports the file to
 * an optional listener. The task downloads the image through Glide, decodes it, scales it to a
 * fixed 95 by 43 dp, saves it as waterSetting.jpg and returns that file, or null on any exception.
 * centerCropBitmap is a separate static helper that crops a bitmap around its centre to a target
 * aspect ratio and scales it.
 */
package app.valrelin.view.liveShow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.file.FileConfig;
import com.sylarix.androidframe.common.file.FileUtils;
import com.sylarix.androidframe.common.image.ImageUtils;
import com.sylarix.module.net.LogUtils;

import java.io.File;

public class WatermarkHelper {
	private Context context;
	private OnFileReadyListener callback;
	
	public interface OnFileReadyListener {
		void onFileReady(File file);
	}
	
	/**
	 * With this constructor no callback is set, so the result of a finished task is not reported.
	 */
	public WatermarkHelper(Context context) {
		this.context = context;
	}
	
	public WatermarkHelper(Context context, OnFileReadyListener callback) {
		this.context = context;
		this.callback = callback;
	}
	
	/**
	 * Must be called on the main thread, as AsyncTask.execute requires.
	 */
	public void generateWatermark(String uri) {
		new WatermarkTask().execute(uri);
	}
	
	private class WatermarkTask extends AsyncTask<String, Void, File> {

		@Override
		protected File doInBackground(String... params) {
			return compressAndSave(params);
		}
		
		@Override
		protected void onPostExecute(File result) {
            notifyResult(result);
		}
		
		/**
		 * 按标准尺寸缩放图片并保存到文件
		 */
		protected File compressAndSave(String... params) {
			try {
				// Integer.MIN_VALUE for both sizes asks Glide for the original size; get() blocks,
				// which is allowed here because doInBackground runs off the main thread.
				File logoFile = Glide.with(context).load(params[0]).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
				Bitmap logoBitmap = BitmapFactory.decodeFile(logoFile.getAbsolutePath());
				//原始图片大小
				int bitmapWidth = logoBitmap.getWidth();
				int bitmapHeight = logoBitmap.getHeight();
				int standardWidth = DensityUtils.dip2px(context, 95f);
                int standardHeight = DensityUtils.dip2px(context, 43f);
				
				Log.d("water", " bitmapWidth:"+bitmapWidth+" -- standardWidth:"+standardWidth+" -- bitmapHeight:"+bitmapHeight+" -- standardHeight:"+standardHeight );
                // Scales to exactly the standard width and height without keeping the aspect
                // ratio, so a 300x300 logo becomes 95x43 dp.
                Bitmap scaledBitmap = com.blankj.utilcode.util.ImageUtils.scale(logoBitmap, standardWidth, standardHeight);
				
				FileConfig fileConfig = new FileConfig();
                fileConfig.setType(7);
                fileConfig.setFileName("waterSetting.jpg");
                File waterFile = FileUtils.createFile(context, fileConfig);
                ImageUtils.saveBitmap(waterFile, scaledBitmap);

				// The bitmaps are recycled only after saving; if an exception is thrown earlier,
				// they are not recycled here.
				logoBitmap.recycle();
				scaledBitmap.recycle();
				return waterFile;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A failure still reaches the listener, as a null file passed on by onPostExecute.
			return null;
		}
		
		/**
		 * 通知结果
		 */
		protected void notifyResult(File result) {
			// Runs on the main thread because it is called from onPostExecute, so the listener may
			// update views.
			super.onPostExecute(result);
			LogUtils.info(" ============ file ========="+result);
			if (callback != null) {
				callback.onFileReady(result);
			}
		}
		
		
	}

	/**
	 * 截取bitmap中心区域
	 */
	public static Bitmap centerCropBitmap(Bitmap source, int scaleWidht, int scaleHeight){
		//获取原始图片宽、高
		int oriWidth=source.getWidth();
		int oriHeight=source.getHeight();
		//缩放系数
		float s=0;
		//截取后图片的起点位置
		float x=0,y=0;
		Matrix matrix = new Matrix();

		// Example: a 400x200 source with a 100x100 target takes the wide branch, giving s =
		// 100/200 = 0.5 and x = (400 - 100*200/100)/2 = 100, so a 200x200 centre square is cut and
		// scaled to 100x100. The offsets use integer arithmetic, so an odd difference loses half a
		// pixel.
		if (oriWidth>oriHeight){
			s = (float)scaleHeight/(float)oriHeight;
			x=(oriWidth-scaleWidht*oriHeight/scaleHeight)/2;
		}else if (oriWidth<oriHeight){
			s = (float)scaleWidht/(float)oriWidth;
			y=(oriHeight-scaleHeight*oriWidth/scaleWidht)/2;
		}else {
			s = (float)scaleWidht/(float)oriWidth;
		}

		Log.d("water", " scaleWidht: "+s+" scaleHeight: "+s );
		//执行图片缩放
		matrix.postScale(s, s);
		//截取图片并按照倍率值进行缩放
		try {
			// Width and height leave out the offset on both sides, so the crop is centred.
			return Bitmap.createBitmap(source, (int)x, (int)y, (int)(oriWidth-2*x), (int)(oriHeight-2*y),matrix, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
