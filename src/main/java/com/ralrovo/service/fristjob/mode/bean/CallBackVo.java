/*
 * Generic holder for one server reply's code, message and payload of type T. It has a no-argument
 * constructor and a setter for each part, so a JSON reader or a caller can fill it field by field.
 * result stays null until it is set.
 */
package com.ralrovo.service.fristjob.mode.bean;

/**
 * Envelope of every server reply: {"rtnCode":200,"rtnMsg":"…","result":…}. rtnCode 200 means success.
 */
public class CallBackVo<T> {
    private int rtnCode;
    private String rtnMsg;
    private T result;

    public CallBackVo() {
    }

    public int getRtnCode() {
        return rtnCode;
    }

    public void setRtnCode(int rtnCode) {
        this.rtnCode = rtnCode;
    }

    public String getRtnMsg() {
        return rtnMsg;
    }

    public void setRtnMsg(String rtnMsg) {
        this.rtnMsg = rtnMsg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
