/*
 * Stand-in for OkGo's Response (com.lzy.okgo.model), which no registry serves; see OkGo.java.
 */
package com.lzy.okgo.model;

/**
 * Outcome handed to a callback: the converted body, the HTTP status (-1 when no response came),
 * a message (the HTTP message on success, the reason on error) and the exception of an error.
 */
public class Response<T> {

    private final T body;
    private final int code;
    private final String message;
    private final Throwable exception;

    public Response(T body, int code, String message, Throwable exception) {
        this.body = body;
        this.code = code;
        this.message = message;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public Throwable getException() {
        return exception;
    }
}
