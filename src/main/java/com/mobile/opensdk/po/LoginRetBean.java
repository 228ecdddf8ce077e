/*
 * Pairs two login outcomes: an int for the Ali login and a nested TDResult holding the OpenAPI
 * login's int ret code with a typed payload. Each is set separately; tdResult stays null until
 * setTdResult.
 */
package com.mobile.opensdk.po;

public class LoginRetBean<T> {
    /**
     * 登录Ali的结果
     */
    private int aliResult = -1;
    /**
     * 登录OpenAPI的结果
     */
    private TDResult<T> tdResult;

    public int getAliResult() {
        return aliResult;
    }

    public TDResult<T> getTdResult() {
        return tdResult;
    }

    public void setAliResult(int aliResult) {
        this.aliResult = aliResult;
    }

    public void setTdResult(TDResult<T> tdResult) {
        this.tdResult = tdResult;
    }

    /**
     * ret reads 0 and content null until their setters run.
     */
    public static class TDResult<T>{
        private int ret;
        private T content;

        public T getContent() {
            return content;
        }

        public int getRet() {
            return ret;
        }

        public void setContent(T content) {
            this.content = content;
        }

        public void setRet(int ret) {
            this.ret = ret;
        }
    }
}
