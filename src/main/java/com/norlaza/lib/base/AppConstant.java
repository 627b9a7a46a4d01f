/*
 * App-wide identifier constants: a mutable service agent id, placeholder company and secret ids,
 * and a mutable array of id strings.
 */
package com.norlaza.lib.base;

public class AppConstant {

    public static String serviceAgentId = "319";//服务商Id
    public static final String COMPANY_ID = "YOUR_COMPANY_ID";
    public static final String SECRET_ID = "YOUR_SECRET_ID";
    /**
     * One element holds two comma-joined ids instead of a single id.
     */
    public static String[] HAVE_VR_COLLECTION = new String[]{
            "6113676",
            "6113780",
            "6113603",
            "6113903",
            "6114037",
            "6114074",
            "6114679",
            "6114678",
            "6116360,6116361",
            "6115590",
            "6115592",
            "6115593",
            "6115427",
            "6114941",
            "6115342",
            "6114940",
            "6114938",
            "6116349",
            "6116350",
            "6116351",
            "6116352",
            "6115587",
    };
}
