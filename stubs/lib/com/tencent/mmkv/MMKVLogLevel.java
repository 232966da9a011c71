/** Stand-in for MMKV's log levels (MMKV's native library does not load on the JVM). */
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
