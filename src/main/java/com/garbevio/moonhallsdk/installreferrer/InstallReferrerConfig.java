package com.garbevio.moonhallsdk.installreferrer;

/**
 * Immutable settings read by MoonInstallReferrer.
 */
public class InstallReferrerConfig {
    private final String FLOW_PARAM;
    private final String HFLOW;
    /**
     * Both URLs are used as prefixes. The raw referrer or click id is appended with no separator,
     * so each URL must end where that value belongs.
     */
    private final String FIRE_REFERRER_URL;
    private final String FIRE_INSTALL_URL;
    /**
     * When true, HFLOW is saved after every referrer attempt, whatever the referrer held.
     */
    private final boolean TEST_F;

    /**
     * @param FLOW_PARAM        name of the flow payload parameter
     * @param HFLOW             value of HF flow payload parameter
     * @param FIRE_REFERRER_URL Install referrer postback url
     * @param FIRE_INSTALL_URL  Install postback url
     * @param TEST_F            If true, always turn on HF flow
     */
    public InstallReferrerConfig(String FLOW_PARAM, String HFLOW, String FIRE_REFERRER_URL, String FIRE_INSTALL_URL, boolean TEST_F) {
        this.FLOW_PARAM = FLOW_PARAM;
        this.HFLOW = HFLOW;
        this.FIRE_REFERRER_URL = FIRE_REFERRER_URL;
        this.FIRE_INSTALL_URL = FIRE_INSTALL_URL;
        this.TEST_F = TEST_F;
    }

    public String getFLOW_PARAM() {
        return FLOW_PARAM;
    }

    public String getHFLOW() {
        return HFLOW;
    }

    public String getFIRE_REFERRER_URL() {
        return FIRE_REFERRER_URL;
    }

    public String getFIRE_INSTALL_URL() {
        return FIRE_INSTALL_URL;
    }

    public boolean isTEST_F() {
        return TEST_F;
    }
}
