/*
 * Stand-in for the game's native engine, libairhockey: the game rules and the drawing are not
 * rebuilt here. It exports each native method that the Java code calls, and each does nothing.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_valnelia_airhockey_AirHockeyActivity_nativeEnvJ2C(
		JNIEnv *env, jobject activity, jstring settingsPath, jstring dataPath) {
}

JNIEXPORT void JNICALL Java_com_valnelia_airhockey_AirHockeyActivity_nativeOnResize(
		JNIEnv *env, jobject activity, jint width, jint height) {
}

JNIEXPORT void JNICALL Java_com_valnelia_airhockey_AirHockeyActivity_nativeSendEvent(
		JNIEnv *env, jclass cls, jobject phaseStatus, jobject event) {
}

JNIEXPORT void JNICALL Java_com_valnelia_airhockey_AirHockeyActivity_nativeDrawIteration(
		JNIEnv *env, jclass cls, jobject phaseStatus) {
}

JNIEXPORT void JNICALL Java_com_valnelia_airhockey_AirHockeyActivity_initJNIEnv(
		JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_valnelia_airhockey_AirHockeyActivity_nativeOnSurfaceCreated(
		JNIEnv *env, jclass cls, jobject phaseStatus, jfloat width, jfloat height, jfloat oneDp) {
}

JNIEXPORT void JNICALL Java_com_valnelia_airhockey_AirHockeyActivity_nativeOnSurfaceDestroyed(
		JNIEnv *env, jclass cls, jobject phaseStatus) {
}
