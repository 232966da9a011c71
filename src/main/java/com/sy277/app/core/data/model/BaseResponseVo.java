package com.sy277.app.core.data.model;

/**
 * An api answer with its payload left generic; repositories re-read it into the concrete model.
 */
public class BaseResponseVo<T> extends BaseVo {
    /**
     * Parsed without a concrete type, Gson leaves data as maps and lists. answerAs turns it into
     * the model.
     */
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
