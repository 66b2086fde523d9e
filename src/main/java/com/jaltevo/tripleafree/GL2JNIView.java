package com.jaltevo.tripleafree;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL ES 2 surface of the art screen. Drawing is done by the native renderer (GL2JNILib); this
 * view hands it the surface size, each frame's settings and the touches.
 */
public class GL2JNIView extends GLSurfaceView {

	/**
	 * Sets up a GL ES 2 context and hands all drawing to the renderer below.
	 */
	public GL2JNIView(Context context) {
		super(context);
		// This call must come before setRenderer; GLSurfaceView throws if the client version is
		// set after a renderer.
		setEGLContextClientVersion(2);
		setRenderer(new Renderer());
	}

	/**
	 * Called once per pointer, with the pointer's index and the number of pointers down.
	 */
	public static void TouchMoveNumber(float x, float y, int index, int count) {
		GL2JNILib.touchMoveNumber(x, y, index, count);
	}

	public static void TouchDown() {
		GL2JNILib.touchDown();
	}

	public static void TouchMove() {
		GL2JNILib.touchMove();
	}

	public static void TouchUp() {
		GL2JNILib.touchUp();
	}

	/**
	 * The settings are static so the settings screen can change the running scene; each frame
	 * hands the current values to the native side.
	 */
	public static class Renderer implements GLSurfaceView.Renderer {
		public static int starCount;
		public static float opacity;
		public static float thickness;
		public static int artMode;

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			// Runs on every size change, rotation included, so the native side always holds the
			// current width and height.
			GL2JNILib.init(width, height);
		}

		@Override
		public void onDrawFrame(GL10 gl) {
			// Passes the current settings on every frame rather than only when they change.
			GL2JNILib.step(starCount, opacity, thickness, artMode);
		}
	}
}
