// Stand-in for Cocos2d-x's Cocos2dxGLSurfaceView: a plain GLSurfaceView with no renderer and no
// native calls; the engine's rendering is not rebuilt.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}
}
