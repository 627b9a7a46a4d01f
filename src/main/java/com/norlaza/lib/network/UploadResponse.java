/*
 * Response envelope that adds an image URL to the base fields.
 */
package com.norlaza.lib.network;

import java.io.Serializable;

public class UploadResponse extends BaseResponse implements Serializable {

    private static final long serialVersionUID = 8475796887235927818L;
    public String imgUrl;

}
