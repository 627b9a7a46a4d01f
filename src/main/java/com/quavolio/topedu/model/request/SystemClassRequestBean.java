package com.quavolio.topedu.model.request;

import java.io.Serializable;

/**
 * Serializable holder of company, second-product, service-agent and channel String fields; only
 * the first two have getters. Channel and service agent can be set but are read back only through
 * reflection-based serialization such as Gson. Unset fields stay null.
 */
public class SystemClassRequestBean implements Serializable {


    private String companyId;
    private String secondProductId;

    private String serviceAgentId;

    private String channel;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setServiceAgentId(String serviceAgentId) {
        this.serviceAgentId = serviceAgentId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getSecondProductId() {
        return secondProductId;
    }

    public void setSecondProductId(String secondProductId) {
        this.secondProductId = secondProductId;
    }

}
