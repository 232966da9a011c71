/**
 * Stand-in for the customer-service plug-in's user bean (the vendor's plug-in is not served): the
 * identity the app hands to QKCustomService.
 */
package com.qk.plugin.customservice;

import java.io.Serializable;

public class CustomServiceBean implements Serializable {
    public String uid;
    public String username;
    public String roleBalance;
    public String roleId;
    public String roleName;
    public String rolePartyName;
    public String roleServerName;
    public String iconUrl;
    public String productCode;
    public String vipLevel;
}
