/*
 * Leaf game activity. It loads the native cocos2dcpp library before the class is used, builds the
 * GL surface, and exposes a static switch that toggles the two rectangle ad frames created in
 * RectAdActivity.
 */
package jp.seltabex.Clear;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Clear extends RectAdActivity {
	static {
		// Cocos2d-xを使ってロジックを作成
		System.loadLibrary("cocos2dcpp");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests an RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
		// buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	public static void showIconAd(int scene) {
		Log.d("Clear", "showIconAd");
		// Scene 2 shows only the rectangle frame and scene 3 shows only the loading frame; 1 or
		// any other value hides both. Each change is posted to the UI thread, so the static method
		// can be called from another thread.
		switch (scene) {
		case 1:
			Log.d("Clear", "Case 1");
			me.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					rectAdLayout.setVisibility(View.GONE);
					rectAdLayoutLoading.setVisibility(View.GONE);
				}
			});
			break;

		case 2:
			Log.d("Clear", "Case 2");
			me.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					rectAdLayout.setVisibility(View.VISIBLE);
					rectAdLayoutLoading.setVisibility(View.GONE);
				}
			});
			break;

		case 3:
			Log.d("Clear", "Case 3");
			me.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					rectAdLayout.setVisibility(View.GONE);
					rectAdLayoutLoading.setVisibility(View.VISIBLE);
				}
			});
			break;

		default:
			Log.d("Clear", "Case default");
			me.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					rectAdLayout.setVisibility(View.GONE);
					rectAdLayoutLoading.setVisibility(View.GONE);
				}
			});
			break;
		}
	}
}
