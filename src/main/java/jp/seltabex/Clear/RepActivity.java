/*
 * Base Cocos2d-x activity that holds the ad network IDs, the shared static ad frames and a static
 * reference to the running activity, plus static helpers for sharing text or an image. onCreate
 * stores the instance in me, which the sharing helpers here and the static methods of other
 * classes use, so those must not run before it. onCreate also fixes the volume keys to the music
 * stream and derives isPortrait from the display rotation. Image sharing reads a file into memory,
 * writes a copy to the public Pictures directory and sends it with an ACTION_SEND intent.
 */
package jp.seltabex.Clear;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;

public class RepActivity extends Cocos2dxActivity {
	// ログ出力用のタグ
	private static final String TAG = "RepActivity";

	// Nend広告の設定
	// 広告枠
	protected static final int NEND_SPOT_ID = 0;
	/**
	 * Unlike the static spot IDs, the API keys are instance fields, so only an activity instance
	 * can read them.
	 */
	protected final String NEND_API_KEY = "YOUR_NEND_API_KEY";
	// インターステイシャル広告枠
	protected static final int NEND_INTERSTITIAL_SPOT_ID = 0;
	protected final String NEND_INTERSTITIAL_API_KEY = "YOUR_NEND_INTERSTITIAL_API_KEY";
	// 矩形アイコン広告枠
	protected static final int NEND_RECT_SPOT_ID = 0;
	protected final String NEND_RECT_API_KEY = "YOUR_NEND_RECT_API_KEY";
	// 矩形ローテ用の広告枠
	protected static final int NEND_RECT_LOADING_SPOT_ID = 0;
	protected final String NEND_RECT_LOADING_API_KEY = "YOUR_NEND_RECT_LOADING_API_KEY";
	
	// Imobile広告の設定
	// publisherID & mediaID
	protected final String IMOBILE_PUBLISHER_ID = "YOUR_IMOBILE_PUBLISHER_ID";
	protected final String IMOBILE_MEDIA_ID = "YOUR_IMOBILE_MEDIA_ID";
	// バナー広告枠
	protected final String IMOBILE_SPOT_ID_BANNER = "YOUR_IMOBILE_SPOT_ID_BANNER";
	// 矩形広告枠
	protected final String IMOBILE_SPOT_ID_RECTANGLE = "YOUR_IMOBILE_SPOT_ID_RECTANGLE";
	protected final String IMOBILE_SPOT_ID_RECT_LOADING = "YOUR_IMOBILE_SPOT_ID_RECT_LOADING";
	// インタースティシャル広告枠
	protected static final String IMOBILE_SPOT_ID_INTERSTITIAL = "YOUR_IMOBILE_SPOT_ID_INTERSTITIAL";

	protected final String AMOAD_SID = "YOUR_AMOAD_SID";

	// 矩形広告のレイアウト
	protected static FrameLayout rectAdLayout = null;
	protected static FrameLayout rectAdLayoutLoading = null;
	// バナー広告のレイアウト
	protected static FrameLayout bannerAdLayout = null;
	
	// 自身のインスタンス
	protected static Cocos2dxActivity me = null;
	// 縦画面、横画面フラグ
	protected static Boolean isPortrait = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// ボリュームコントロールを STREAM_MUSIC で固定
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		me = this;

        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        
        Log.d(TAG,"Rotation:"+display.getRotation());
        // Rotation is measured from the device's natural orientation: 0 and 180 degrees set
        // isPortrait to true, 90 and 270 degrees set it to false.
        if( display.getRotation() ==  Surface.ROTATION_0){
            //  0 度回転され、システムの自然な方向。
            Log.d(TAG,"Rotation constant: 0 degree rotation (natural orientation)");
            isPortrait = true;
        }else if( display.getRotation() ==  Surface.ROTATION_90){
            //  90 度の時計回りに回転され、システムの自然なモードからの回転。
            Log.d(TAG,"Rotation constant: 90 degree rotation");
            isPortrait = false;
        }else if( display.getRotation() ==  Surface.ROTATION_180){
            //  180 度回転され、システムの自然なモードから
            Log.d(TAG,"Rotation constant: 180 degree rotation");
            isPortrait = true;
        }else if( display.getRotation() ==  Surface.ROTATION_270){
            //  270 度の時計回りに回転され、システムの自然なモードからの回転。
            Log.d(TAG,"Rotation constant: 270 degree rotation");
            isPortrait = false;
        }
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	public static void launchUrl(String path) {
		// dummy
	}
	
	// Twitter連携（文字のみ）
	public static void launchTwitter(String pshMessage) {
		try{
			// ACTION_SEND with text/plain goes to any app that accepts shared text. If no such app
			// exists, startActivity throws and the failure is only logged.
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
		    shareIntent.setAction(Intent.ACTION_SEND);
		    shareIntent.setType("text/plain");
		    shareIntent.putExtra(Intent.EXTRA_TEXT,pshMessage);
		    me.startActivity(shareIntent);
		} catch (Exception e){
			Log.d("fail to launch Twitter", "Error");
		}
	}

	// Twitter連携（画像付き）
	// pshMessage	テキストメッセージ
	// filePath		共有したい画像の場所
	public static void launchTwitterWithImage(final String pshMessage, final String filePath) {
		Log.d("debug", "launchTwitterWithImage");
		
		me.runOnUiThread(new Runnable() {
			public void run() {
				// 保存するImageのbyte
				byte[] saveData = null;							
				// 引数のファイルパスと対応づいた、保存したい画像のbyte配列を作成
				try {
					// If the read fails, the method logs and returns before anything is written or
					// shared.
					saveData = readFileToByte(filePath);
				} catch (Exception e) {
					Log.e("Debug", e.getMessage());
					return;
				}

				// 画像の保存先を設定
				File savePath = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES);
				// 保存先のFileオブジェクトを作成
				File saveFile = new File(savePath, "bestshot.jpeg");
				Uri uri;

				// 保存領域がなかったら作成
				if (!saveFile.exists()) {
					// The Pictures directory is created when the file is absent. If the file still
					// cannot be written, the write below throws and the share is abandoned.
					savePath.mkdir();
				}
				// ファイルへの保存処理
				FileOutputStream fos = null;
				try {
					// 保存処理開始
					fos = new FileOutputStream(saveFile);
					// saveDataで、byte配列を保存
					fos.write(saveData);
					fos.close();

					// The share uses a file Uri that points at the saved copy, not at the original
					// filePath.
					uri = Uri.fromFile(saveFile);
				} catch (Exception e) {
					Log.e("Debug", e.getMessage());
					// Closes the stream only if it was opened, and ignores a failing close so the
					// method can still return.
					if (fos != null) {
						try {
							fos.close();
						} catch (Exception closeError) {
						}
					}
					return;
				}

				try {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.putExtra(Intent.EXTRA_TEXT, pshMessage);
					shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
					shareIntent.setType("image/jpeg");
					me.startActivity(shareIntent);
				} catch (Exception e) {
					Log.d("fail to launch Twitter", "Error");
				}
			}
		});
	}

	// ファイルをbyte配列として読み込む
	private static byte[] readFileToByte(String path) throws Exception {
		// With a one-byte buffer, each read returns 1 until end of file returns -1, so a 3-byte
		// file takes three writes and an empty file gives an empty array.
		byte[] dst = new byte[1];
		FileInputStream fis = new FileInputStream(path);
		ByteArrayOutputStream bos = new ByteArrayOutputStream(); // バッファに読み込む

		// 保持領域に書く
		while ((fis.read(dst)) > 0)
			bos.write(dst);

		bos.close(); // 解放
		fis.close(); // 解放
		return bos.toByteArray();
	}

	public static void showAd() {
		// dummy
	}

	public static void vibrate()
	{
		// dummy
	}
	
	protected int getDpi() {
	    DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    // densityDpi is the screen's density bucket, e.g. 320 on an xhdpi display.
	    return metrics.densityDpi;
	  }
	
	protected static boolean isLocaleJPN() {
		boolean isLocaleJPN = false;
		
		// equals compares language, country and variant, so only ja_JP matches; plain ja, or ja
		// with another country, returns false.
		if (Locale.getDefault().equals(Locale.JAPAN)){
			isLocaleJPN = true;
		}
		
		return isLocaleJPN;
	}
}
