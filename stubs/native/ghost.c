/* Stand-in for the game's native library libghost.so, which UnityTool.DecodeInit loads.
 * It exports UnityTool's native SetPackageName and prints the four values it gets. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_dorrorix_UnityTool_SetPackageName(JNIEnv *env, jclass cls,
        jstring dataPath, jstring pkgName, jstring versionName, jint versionCode)
{
    const char *path = (*env)->GetStringUTFChars(env, dataPath, NULL);
    const char *pkg = (*env)->GetStringUTFChars(env, pkgName, NULL);
    const char *name = versionName ? (*env)->GetStringUTFChars(env, versionName, NULL) : NULL;
    printf("SetPackageName %s %s %s %d\n", path, pkg, name ? name : "(null)", (int) versionCode);
    fflush(stdout);
    (*env)->ReleaseStringUTFChars(env, dataPath, path);
    (*env)->ReleaseStringUTFChars(env, pkgName, pkg);
    if (name) (*env)->ReleaseStringUTFChars(env, versionName, name);
}
