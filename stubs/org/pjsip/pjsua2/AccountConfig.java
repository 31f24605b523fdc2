// Stand-in for pjsua2 (native SIP stack): account settings given to Account.create.
package org.pjsip.pjsua2;

public class AccountConfig {
    private String idUri = "";
    private final AccountRegConfig regConfig = new AccountRegConfig();
    private final AccountSipConfig sipConfig = new AccountSipConfig();
    private final AccountNatConfig natConfig = new AccountNatConfig();
    private final AccountVideoConfig videoConfig = new AccountVideoConfig();
    private final AccountMediaConfig mediaConfig = new AccountMediaConfig();
    private final AccountCallConfig callConfig = new AccountCallConfig();

    public void setIdUri(String idUri) { this.idUri = idUri; }
    public String getIdUri() { return idUri; }
    public AccountRegConfig getRegConfig() { return regConfig; }
    public AccountSipConfig getSipConfig() { return sipConfig; }
    public AccountNatConfig getNatConfig() { return natConfig; }
    public AccountVideoConfig getVideoConfig() { return videoConfig; }
    public AccountMediaConfig getMediaConfig() { return mediaConfig; }
    public AccountCallConfig getCallConfig() { return callConfig; }
}
