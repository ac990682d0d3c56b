/*
 * Stand-in for the native engine libcollisioneffect, which is not rebuilt here. It has exactly
 * the natives that the Java side calls, and each one prints what it received to stderr, one
 * line a call (nativeRender: one line per queued touch).
 */
#include <jni.h>
#include <stdio.h>

#define CE(cls, name) Java_com_solridor_CollisionEffect_##cls##_##name

static void print_string(JNIEnv *env, const char *name, jstring s, const char *end)
{
	if (s == NULL) {
		fprintf(stderr, "%s=null%s", name, end);
		return;
	}
	const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
	fprintf(stderr, "%s=%s%s", name, chars, end);
	(*env)->ReleaseStringUTFChars(env, s, chars);
}

JNIEXPORT void JNICALL CE(CEActivity, batteryStatus)(JNIEnv *env, jclass c, jint level, jint scale, jint temp, jint voltage)
{
	fprintf(stderr, "engine: batteryStatus level=%d scale=%d temp=%d voltage=%d\n", level, scale, temp, voltage);
}

JNIEXPORT void JNICALL CE(CEActivity, nativePauseGame)(JNIEnv *env, jclass c)
{
	fprintf(stderr, "engine: nativePauseGame\n");
}

JNIEXPORT void JNICALL CE(CEActivity, nativeOnDestroy)(JNIEnv *env, jclass c)
{
	fprintf(stderr, "engine: nativeOnDestroy\n");
}

JNIEXPORT void JNICALL CE(CEActivity, setAPKPath)(JNIEnv *env, jclass c, jstring path)
{
	fprintf(stderr, "engine: setAPKPath ");
	print_string(env, "path", path, "\n");
}

JNIEXPORT void JNICALL CE(CEActivity, setDisplayResolution)(JNIEnv *env, jclass c, jfloat width, jfloat height)
{
	fprintf(stderr, "engine: setDisplayResolution width=%g height=%g\n", width, height);
}

JNIEXPORT void JNICALL CE(CEActivity, setStoragePath)(JNIEnv *env, jclass c, jstring path)
{
	fprintf(stderr, "engine: setStoragePath ");
	print_string(env, "path", path, "\n");
}

JNIEXPORT void JNICALL CE(CEActivity, setHardwareIds)(JNIEnv *env, jclass c, jstring cpuAbi, jstring device, jstring model)
{
	fprintf(stderr, "engine: setHardwareIds ");
	print_string(env, "cpuABI", cpuAbi, " ");
	print_string(env, "device", device, " ");
	print_string(env, "model", model, "\n");
}

JNIEXPORT void JNICALL CE(CEGLSurfaceView, nativeResume)(JNIEnv *env, jclass c)
{
	fprintf(stderr, "engine: nativeResume\n");
}

JNIEXPORT void JNICALL CE(CEGLSurfaceView, nativePause)(JNIEnv *env, jclass c)
{
	fprintf(stderr, "engine: nativePause\n");
}

JNIEXPORT void JNICALL CE(CERenderer, nativeInit)(JNIEnv *env, jclass c)
{
	fprintf(stderr, "engine: nativeInit\n");
}

JNIEXPORT void JNICALL CE(CERenderer, nativeResize)(JNIEnv *env, jclass c, jint w, jint h)
{
	fprintf(stderr, "engine: nativeResize w=%d h=%d\n", w, h);
}

JNIEXPORT void JNICALL CE(CERenderer, nativeRender)(JNIEnv *env, jclass c, jint events, jfloatArray data)
{
	jfloat *touches = (*env)->GetFloatArrayElements(env, data, NULL);
	for (jint i = 0; i < events; i++) {
		fprintf(stderr, "engine: nativeRender touch id=%g code=%g x=%g y=%g\n",
			touches[4 * i], touches[4 * i + 1], touches[4 * i + 2], touches[4 * i + 3]);
	}
	(*env)->ReleaseFloatArrayElements(env, data, touches, JNI_ABORT);
}
