/*
 * Stand-in for the game's native library libcocos2dcpp (not rebuilt): each native method of
 * com.lanrodex.comm.GameNative reports its call and arguments through android.util.Log.
 */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *text)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	jstring tag = (*env)->NewStringUTF(env, "cocos2d-x debug info");
	jstring msg = (*env)->NewStringUTF(env, text);
	(*env)->CallStaticIntMethod(env, log, d, tag, msg);
}

static void reportInt(JNIEnv *env, const char *name, jint a)
{
	char text[128];
	snprintf(text, sizeof text, "%s(%d)", name, (int) a);
	report(env, text);
}

static void reportString(JNIEnv *env, const char *name, jstring s)
{
	char text[512];
	const char *chars = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
	snprintf(text, sizeof text, "%s(%s)", name, chars ? chars : "null");
	if (chars)
		(*env)->ReleaseStringUTFChars(env, s, chars);
	report(env, text);
}

JNIEXPORT void JNICALL Java_com_lanrodex_comm_GameNative_nativeBuyGameCallBack(JNIEnv *env, jclass c, jint r)
{
	reportInt(env, "nativeBuyGameCallBack", r);
}

JNIEXPORT void JNICALL Java_com_lanrodex_comm_GameNative_nativeBuyChallengeCallBack(JNIEnv *env, jclass c, jint r)
{
	reportInt(env, "nativeBuyChallengeCallBack", r);
}

JNIEXPORT void JNICALL Java_com_lanrodex_comm_GameNative_nativeDialogCallBack(JNIEnv *env, jclass c, jint r)
{
	reportInt(env, "nativeDialogCallBack", r);
}

JNIEXPORT void JNICALL Java_com_lanrodex_comm_GameNative_nativeCDKeyCallBack(JNIEnv *env, jclass c, jstring key)
{
	reportString(env, "nativeCDKeyCallBack", key);
}

JNIEXPORT void JNICALL Java_com_lanrodex_comm_GameNative_nativeGetDeviceIDCallBack(JNIEnv *env, jclass c, jstring imei)
{
	reportString(env, "nativeGetDeviceIDCallBack", imei);
}

JNIEXPORT void JNICALL Java_com_lanrodex_comm_GameNative_nativeOderFinish(JNIEnv *env, jclass c, jint code, jint result)
{
	char text[128];
	snprintf(text, sizeof text, "nativeOderFinish(%d, %d)", (int) code, (int) result);
	report(env, text);
}
