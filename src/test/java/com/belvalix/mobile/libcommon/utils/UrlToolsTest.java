/*
 * Checks how UrlTools builds request URLs from the server settings stored in
 * SharedPreferencesModel. The REST server is reached over https when stored as a host name and
 * over http when stored as an IP address. The gateway keeps the scheme it was stored with. The
 * token is appended to every URL except the demo server list. Each test writes the settings it
 * needs before building a URL.
 */
package com.belvalix.mobile.libcommon.utils;

import static org.junit.Assert.assertEquals;

import com.belvalix.mobile.libcommon.model.SharedPreferencesModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Which server and scheme a request goes to, from the server settings the login stored.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlToolsTest {
    private SharedPreferencesModel mPrefs;

    @Before
    public void setUp() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        mPrefs = SharedPreferencesModel.getInstance();
        // Every URL checked ends in this token, except the demo server list.
        mPrefs.setAppToken("T1");
    }

    /**
     * The IPv4 and IPv6 settings get the same value, so the result is the same whichever one
     * UrlTools reads.
     */
    private void setRestServers(String https, String http) {
        mPrefs.setRestServerHttps(https);
        mPrefs.setRestServerHttpsIPV6(https);
        mPrefs.setRestServer(http);
        mPrefs.setRestServerIPV6(http);
    }

    @Test
    public void restRequestsGoOverHttpsToANameAndOverHttpToAnAddress() {
        setRestServers("rest.example.test:8443", "rest.example.test:8080");
        // A null site gives /userconf with no site segment; the second call shows a site added as
        // a path part.
        assertEquals("https://rest.example.test:8443/userconf?token=T1", UrlTools.getGetUserConfUrl(null));

        setRestServers("127.0.0.1:8443", "127.0.0.1:8080");
        assertEquals("http://127.0.0.1:8080/userconf/6300200001?token=T1", UrlTools.getGetUserConfUrl("6300200001"));
        // a device's own address instead of the REST server
        assertEquals("http://192.168.1.20/get_face_status?token=T1", UrlTools.getGetFaceStatusUrl("192.168.1.20"));
    }

    @Test
    public void gatewayKeepsTheSchemeItWasStoredWithAndOnlyTheDemoAccountGoesWithoutToken() {
        mPrefs.setGateServer("https://gate.example.test:9443");
        mPrefs.setGateServerIPV6("https://gate.example.test:9443");
        assertEquals("https://gate.example.test:9443/servers_list?token=T1", UrlTools.getPostServerListUrl(false));

        // A gateway stored at an IP address with no scheme gets http.
        mPrefs.setGateServer("127.0.0.1:9999");
        mPrefs.setGateServerIPV6("127.0.0.1:9999");
        assertEquals("http://127.0.0.1:9999/servers_list", UrlTools.getPostServerListUrl(true));
    }

    @Test
    public void theRoleStoredAtLoginPicksTheAdminApi() {
        // SharedPreferencesModel.setLoginRole writes what RoleModel reads
        mPrefs.setLoginRole("40", false);
        assertEquals("7.1", UrlTools.getAdminApiByRole());
        mPrefs.setLoginRole("20", false);
        assertEquals("6.0", UrlTools.getAdminApiByRole());
    }
}
