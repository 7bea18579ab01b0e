/*
 * Stand-in for the QQ Connect SDK's IUiListener (com.tencent.tauth), which no registry serves;
 * see Tencent.java.
 */
package com.tencent.tauth;

/**
 * Receives the result of a QQ request.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
