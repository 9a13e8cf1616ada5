package com.jalvirex.aqf.bean.parameter;

/**
 * Query of an options contract's quote panel by its security id.
 */
public class NDOContractDetailPanKouServiceParam extends BasicServiceParameter {
    private String securityID;

    public String getSecurityID() {
        return securityID;
    }

    public void setSecurityID(String securityID) {
        this.securityID = securityID;
    }
}
