/*
 * Holds the agent-application answer read from the server's data: a status number, an image URL
 * and the applicant's ApplyInfo.
 */
package com.lorridor.network.bean;

import com.lorridor.bean.ApplyInfo;

public class ApplyAgentResp {
    private int status;
    private String imageUrl;
    private ApplyInfo applyInfo;

    public int getStatus() {
        return status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ApplyInfo getApplyInfo() {
        return applyInfo;
    }
}
