/*
 * Exercises the DeviceModel singleton against its table. The first test inserts rows from
 * DeviceData filled the way the user config fills them. It reads them back by mac and site and by
 * field values, updates one, deletes by site and counts what is left. The second test feeds
 * updateDeviceRelayStatus both kinds of relay report: a local status bitmask and a list of relay
 * items. It then reads back the relay JSON stored in the row. setUp empties the table, so each
 * test starts with no devices even though the model is shared.
 */
package com.belvalix.mobile.libcommon.model.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvalix.mobile.libcommon.bean.DclientRelayBean;
import com.belvalix.mobile.libcommon.bean.DeviceData;
import com.belvalix.mobile.libcommon.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The device table through BaseConfigModel's queries, as the user config fills it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceModelTest {
    private DeviceModel mModel;

    @Before
    public void setUp() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        mModel = DeviceModel.getInstance();
        // Clearing keeps rows from an earlier test out of the counts asserted below.
        mModel.clearTable();
    }

    /**
     * Only Mac, Account and Name are put in the string map; isRepost is a field of its own, so it
     * is set apart.
     */
    private static DeviceData device(String mac, String site, String name, boolean isRepost) {
        DeviceData data = new DeviceData();
        data.stringMap.put("Mac", mac);
        data.stringMap.put("Account", site);
        data.stringMap.put("Name", name);
        data.isRepost = isRepost;
        return data;
    }

    @Test
    public void devicesAreStoredFoundByValuesUpdatedAndDeletedBySite() {
        // insertData returns 0 on success; two devices share site 6300100001 and the third has its
        // own, so the delete by site can be seen to spare the third.
        assertEquals(0, mModel.insertData(device("0C1105000001", "6300100001", "Front door", true)));
        assertEquals(0, mModel.insertData(device("0C1105000002", "6300100001", "Gate 'B'", false)));
        assertEquals(0, mModel.insertData(device("0C1105000003", "6300200001", "Garage", false)));

        DeviceData front = mModel.getDeviceBySite("0C1105000001", "6300100001");
        assertEquals("Front door", front.stringMap.get("Name"));
        assertTrue(front.isRepost);
        // A known mac under another site gives -1, so the lookup matches mac and site together.
        assertEquals(-1, mModel.getDeviceIdBySite("0C1105000001", "6300200001"));

        // the values, a quote and the false flags among them, go into the query as parameters
        ArrayList<DeviceData> found = mModel.getData(device("0C1105000002", "6300100001", "Gate 'B'", false));
        assertEquals(1, found.size());
        assertEquals("0C1105000002", found.get(0).stringMap.get("Mac"));
        // the filtered read leaves the other devices in the lookups
        assertEquals("Garage", mModel.getDeviceBySite("0C1105000003", "6300200001").stringMap.get("Name"));

        front.stringMap.put("Name", "Main door");
        // The DeviceData read back is updated with only its Name changed, and the next read
        // returns the new name.
        assertEquals(0, mModel.updateData(front));
        assertEquals("Main door", mModel.getDeviceBySite("0C1105000001", "6300100001").stringMap.get("Name"));

        // Deleting by site removes both devices of 6300100001, leaving one row.
        assertEquals(0, mModel.deleteDeviceBySip("6300100001"));
        assertEquals(1, mModel.getDataCounts());
        assertNull(mModel.getDeviceBySite("0C1105000002", "6300100001"));
        assertEquals("Garage", mModel.getDeviceBySite("0C1105000003", "6300200001").stringMap.get("Name"));
    }

    @Test
    public void relayReportsSetTheStatusOfTheReportedRelays() {
        DeviceData door = device("0C1105000001", "6300100001", "Front door", false);
        // Two relays in the normal list and one in the security list, none with a status yet.
        door.stringMap.put("RelayJSONArray", "[{\"relay_id\":0},{\"relay_id\":1}]");
        door.stringMap.put("SecurityRelayJSONArray", "[{\"relay_id\":0}]");
        mModel.insertData(door);

        DclientRelayBean local = new DclientRelayBean();
        local.mac = "0C1105000001";
        local.isUpdateLocalRelay = true;
        local.localStatus = 0x2; // bit 1: relay 1 open, relay 0 closed
        // A change returns the device's mac. The local bitmask sets only RelayJSONArray, and each
        // relay takes bit relay_id: 0x2 gives relay 0 status 0 and relay 1 status 1. The security
        // list gets no status.
        assertEquals("0C1105000001", mModel.updateDeviceRelayStatus(local));
        DeviceData stored = mModel.getDeviceDataByMac("0C1105000001");
        assertEquals("[{\"relay_id\":0,\"relay_status\":0},{\"relay_id\":1,\"relay_status\":1}]",
                stored.stringMap.get("RelayJSONArray"));
        assertEquals("[{\"relay_id\":0}]", stored.stringMap.get("SecurityRelayJSONArray"));

        // the same state again changes nothing
        assertNull(mModel.updateDeviceRelayStatus(local));

        DclientRelayBean extern = new DclientRelayBean();
        extern.mac = "0C1105000001";
        // An item list reporting relay 0 open reaches both lists, because each has a relay with id
        // 0.
        DclientRelayBean.RelayItem item = new DclientRelayBean.RelayItem();
        item.relayId = 0;
        item.status = 1;
        extern.item = new ArrayList<>();
        extern.item.add(item);
        assertEquals("0C1105000001", mModel.updateDeviceRelayStatus(extern));
        stored = mModel.getDeviceDataByMac("0C1105000001");
        assertTrue(stored.stringMap.get("RelayJSONArray").startsWith("[{\"relay_id\":0,\"relay_status\":1}"));
        assertEquals("[{\"relay_id\":0,\"relay_status\":1}]", stored.stringMap.get("SecurityRelayJSONArray"));

        DclientRelayBean unknown = new DclientRelayBean();
        unknown.mac = "0C11050000FF";
        // A mac with no stored device gives null.
        assertNull(mModel.updateDeviceRelayStatus(unknown));
    }
}
