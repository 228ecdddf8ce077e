/*
 * Holds a list of relay entries. Each entry wraps one RelayInfo with an error code, channel,
 * stream and endpoint string.
 */
package com.mobile.tdp2pprosdk.bean;

import java.util.ArrayList;

public class RelayEndpoint {

    /**
     * Null until setParams is called. The list passed in is kept as is, not copied.
     */
    private ArrayList<RelayEndpointParam> params;

    public ArrayList<RelayEndpointParam> getParams() {
        return params;
    }

    public void setParams(ArrayList<RelayEndpointParam> params) {
        this.params = params;
    }

    /**
     * An inner, non-static class, so creating one needs an enclosing RelayEndpoint, written as
     * outer.new RelayEndpointParam(). RelayInfo likewise needs an enclosing RelayEndpointParam.
     */
    public class RelayEndpointParam {

        public RelayInfo relay;

        public RelayInfo getRelay() {
            return relay;
        }

        public void setRelay(RelayInfo relay) {
            this.relay = relay;
        }

        public class RelayInfo {

            /**
             * Public, unlike the other fields, so it can be read or set directly as well as
             * through its accessors.
             */
            public int errorCode;
            private int channel;
            private int stream;
            private String endpoint;

            public int getChannel() {
                return channel;
            }

            public String getEndpoint() {
                return endpoint;
            }

            public int getErrorCode() {
                return errorCode;
            }

            public int getStream() {
                return stream;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public void setEndpoint(String endpoint) {
                this.endpoint = endpoint;
            }

            public void setErrorCode(int errorCode) {
                this.errorCode = errorCode;
            }

            public void setStream(int stream) {
                this.stream = stream;
            }
        }
    }
}
