/*
 * Serializable error record with a numeric code, a message and a description; the error methods in
 * Errors fill all three. Fields are public and also writable through setters.
 */
package cn.com.torromex.sdk.msk.module;

import java.io.Serializable;

/**
 * 错误信息实体类
 */

public class ErrorInfo implements Serializable {
    public int errorCode;
    public String errorInfo;
    public String description;

    public ErrorInfo() {

    }

    /**
     * Without a description argument, description is set to a fixed placeholder text instead of
     * null. The no-argument constructor leaves all fields at their default values.
     */
    public ErrorInfo(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        description = "not have a description";
    }

    public ErrorInfo(int errorCode, String errorInfo, String description) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

}
