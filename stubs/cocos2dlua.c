/* Stand-in for the Cocos2d-x engine's native library: no game runs here; each call is logged. */
#include <jni.h>

static void logCall(JNIEnv *env, const char *name) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dlua"),
                                (*env)->NewStringUTF(env, name));
}

JNIEXPORT void JNICALL Java_com_st_tank_TankActivity_restartGame(JNIEnv *env, jclass clazz) {
    logCall(env, "restartGame");
}

JNIEXPORT void JNICALL Java_com_st_tank_TankActivity_exitGame(JNIEnv *env, jclass clazz) {
    logCall(env, "exitGame");
}
