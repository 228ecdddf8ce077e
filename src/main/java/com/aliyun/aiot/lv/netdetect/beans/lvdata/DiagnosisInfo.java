/*
 * Wraps a diagnosis result with code, message, method and version. A caller chains Builder
 * methods, then build() copies each field into a new DiagnosisInfo. The instance also has setters
 * that return this, so fields can still be changed after building. toString renders the whole
 * object as JSON through fastjson.
 */
package com.aliyun.aiot.lv.netdetect.beans.lvdata;

import com.alibaba.fastjson.JSON;
import com.aliyun.aiot.lv.netdetect.beans.lvdata.base.BaseDiagnosisResult;

public class DiagnosisInfo {

    private int code;
    private String message;
    private String method;
    private BaseDiagnosisResult params;
    private String version;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        // Fastjson builds the string from the getters and by default leaves out null fields, such
        // as an unset params or message.
        return JSON.toJSONString(this);
    }

    private DiagnosisInfo() {
    }

    /**
     * Values are copied once, so changing the Builder later does not affect an instance already
     * built.
     */
    private DiagnosisInfo(Builder builder) {
        this.version = builder.version;
        this.method = builder.method;
        this.code = builder.code;
        this.message = builder.message;
        this.params = builder.params;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMethod() {
        return method;
    }

    public BaseDiagnosisResult getParams() {
        return params;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Each setter returns this so calls can be chained, mirroring the Builder.
     */
    public DiagnosisInfo setCode(int code) {
        this.code = code;
        return this;
    }

    public DiagnosisInfo setMessage(String message) {
        this.message = message;
        return this;
    }

    public DiagnosisInfo setMethod(String method) {
        this.method = method;
        return this;
    }

    public DiagnosisInfo setParams(BaseDiagnosisResult params) {
        this.params = params;
        return this;
    }

    public DiagnosisInfo setVersion(String version) {
        this.version = version;
        return this;
    }

    public static class Builder {

        private int code;
        private String message;
        private String method;
        private BaseDiagnosisResult params;
        private String version;

        /**
         * Every call creates a fresh instance, so one Builder can yield several objects with equal
         * values. Unset fields stay null or 0.
         */
        public DiagnosisInfo build() {
            return new DiagnosisInfo(this);
        }

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public BaseDiagnosisResult getParams() {
            return params;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(BaseDiagnosisResult params) {
            this.params = params;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }
    }
}
