/*
 * Stand-in for the native library nssPr that managelib's NSSProtect loads: protect() hands the
 * credentials of a volume move / split job on to the storage server stand-in. It has no key of
 * the real library, so the protected form is the clear bytes themselves; the server stand-in
 * (stubs.storage.VolMnGroup) reads them back as "user\0password\0".
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libnssPr.so nssPr.c
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_novell_nss_managelib_NSSProtect_protect(JNIEnv *env, jclass cls,
		jbyteArray clear, jobjectArray protectedOut)
{
	jsize n;
	jbyteArray out;
	jbyte *bytes;

	if (clear == NULL || protectedOut == NULL || (*env)->GetArrayLength(env, protectedOut) < 1)
		return 1;
	n = (*env)->GetArrayLength(env, clear);
	out = (*env)->NewByteArray(env, n);
	if (out == NULL)
		return 1;
	bytes = (*env)->GetByteArrayElements(env, clear, NULL);
	(*env)->SetByteArrayRegion(env, out, 0, n, bytes);
	(*env)->ReleaseByteArrayElements(env, clear, bytes, JNI_ABORT);
	(*env)->SetObjectArrayElement(env, protectedOut, 0, out);
	return 0;
}
