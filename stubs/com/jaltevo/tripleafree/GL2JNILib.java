package com.jaltevo.tripleafree;

/**
 * Stand-in for the app's native (C++) renderer and its JNI face, which are not part of this
 * source. It draws nothing: it keeps what it was last given, so the Java side can run and be
 * checked.
 */
public class GL2JNILib {
	public static int width, height;
	public static int starCount, artMode;
	public static float opacity, thickness;
	public static float[] touchX = new float[10], touchY = new float[10];
	public static int touchCount;
	/** "down", "move" or "up": the last touch action handed over. */
	public static String touchAction;

	public static void init(int w, int h) {
		width = w;
		height = h;
	}

	public static void step(int stars, float alpha, float thick, int mode) {
		starCount = stars;
		opacity = alpha;
		thickness = thick;
		artMode = mode;
	}

	public static void touchMoveNumber(float x, float y, int index, int count) {
		touchX[index] = x;
		touchY[index] = y;
		touchCount = count;
	}

	public static void touchDown() {
		touchAction = "down";
	}

	public static void touchMove() {
		touchAction = "move";
	}

	public static void touchUp() {
		touchAction = "up";
	}
}
