/*
 * Small stand-in for the native library baseurl that StaticLibrary loads, not the real one: the
 * real library holds the app's ad ids, which stay hidden. Every getter returns an empty string.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_melnolio_relaxsound_controller_StaticLibrary_getAppIdAdmod(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_melnolio_relaxsound_controller_StaticLibrary_getAdmobBannerId(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_melnolio_relaxsound_controller_StaticLibrary_getAdmobInterestitialId(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_melnolio_relaxsound_controller_StaticLibrary_getAdmobRewardedId(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_melnolio_relaxsound_controller_StaticLibrary_getFacebookFullAdsId(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_melnolio_relaxsound_controller_StaticLibrary_getFacebookNativeId(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_melnolio_relaxsound_controller_StaticLibrary_getFacebookNativeBannerId(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_melnolio_relaxsound_controller_StaticLibrary_getFacebookBannerId(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, "");
}
