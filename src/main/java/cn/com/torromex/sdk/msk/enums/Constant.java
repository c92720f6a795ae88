/*
 * An enum with no constants; the lone semicolon ends the empty list.
 */
package cn.com.torromex.sdk.msk.enums;

/**
 * 常量池
 */
public enum Constant {
    ;
}
