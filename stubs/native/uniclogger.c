/*
 * Stand-in for the native logger library behind com.iflytek.logger.UnicLogger (the original .so is
 * not part of the project). Each d/i/w/e call appends one line "<level>/<tag>: <text>" to the file set
 * by setLogDestPath (stderr until a path is set). Lines below the level set by setLogLevel (Android
 * priorities: 3 debug, 4 info, 5 warn, 6 error) are dropped. The write type is kept but every line is
 * written at once.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static char *dest_path = NULL;
static int log_level = 0;
static int write_type = 0; /* kept only */

JNIEXPORT void JNICALL Java_com_iflytek_logger_UnicLogger_setLogLevel(JNIEnv *env, jclass cls, jint level) {
    log_level = level;
}

JNIEXPORT void JNICALL Java_com_iflytek_logger_UnicLogger_setLogWriteType(JNIEnv *env, jclass cls, jint type) {
    write_type = type;
}

JNIEXPORT void JNICALL Java_com_iflytek_logger_UnicLogger_setLogDestPath(JNIEnv *env, jclass cls, jstring path) {
    const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
    pthread_mutex_lock(&lock);
    free(dest_path);
    dest_path = strdup(chars);
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, path, chars);
}

static void write_line(JNIEnv *env, int priority, char letter, jstring tag, jstring text) {
    if (priority < log_level) {
        return;
    }
    const char *t = tag ? (*env)->GetStringUTFChars(env, tag, NULL) : NULL;
    const char *m = text ? (*env)->GetStringUTFChars(env, text, NULL) : NULL;
    pthread_mutex_lock(&lock);
    FILE *out = dest_path ? fopen(dest_path, "a") : stderr;
    if (out) {
        fprintf(out, "%c/%s: %s\n", letter, t ? t : "null", m ? m : "null");
        if (out != stderr) {
            fclose(out);
        }
    }
    pthread_mutex_unlock(&lock);
    if (t) (*env)->ReleaseStringUTFChars(env, tag, t);
    if (m) (*env)->ReleaseStringUTFChars(env, text, m);
}

JNIEXPORT void JNICALL Java_com_iflytek_logger_UnicLogger_d(JNIEnv *env, jclass cls, jstring tag, jstring text) {
    write_line(env, 3, 'D', tag, text);
}

JNIEXPORT void JNICALL Java_com_iflytek_logger_UnicLogger_i(JNIEnv *env, jclass cls, jstring tag, jstring text) {
    write_line(env, 4, 'I', tag, text);
}

JNIEXPORT void JNICALL Java_com_iflytek_logger_UnicLogger_w(JNIEnv *env, jclass cls, jstring tag, jstring text) {
    write_line(env, 5, 'W', tag, text);
}

JNIEXPORT void JNICALL Java_com_iflytek_logger_UnicLogger_e(JNIEnv *env, jclass cls, jstring tag, jstring text) {
    write_line(env, 6, 'E', tag, text);
}
