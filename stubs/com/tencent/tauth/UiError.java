/*
 * Stand-in for the QQ Connect SDK's UiError (com.tencent.tauth), which no registry serves;
 * see Tencent.java.
 */
package com.tencent.tauth;

/**
 * Why a QQ request failed.
 */
public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
