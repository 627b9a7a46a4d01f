/*
 * Holds customer, company, service-agent and status-code String fields with setters only, so their
 * values are read only through reflection-based serialization such as Gson or Java serialization.
 * Unset fields stay null.
 */
package com.quavolio.topedu.model.request;

import java.io.Serializable;

public class OrderConditionRequestBean implements Serializable{

    private String customerId;
    private String companyId;
    private String serviceAgentId;
    private String statusCode;

    public void setServiceAgentId(String serviceAgentId) {
        this.serviceAgentId = serviceAgentId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }




}
