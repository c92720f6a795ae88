/*
 * Logging hook whose log method has an empty body and discards every message.
 */
package keyboard.ui;

/**
 * 调试日志（空实现）
 */
public class DebugLog {
    
    public static void log(String message) {
    }
}
