/*
 * Under Robolectric, saves one call record with every field set and reads it back through
 * ItemRepositoryImpl's getAll. It then compares each field and checks count.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.ralvetro.crypttalk.enums.CallDirection;
import com.ralvetro.crypttalk.enums.CallResult;
import com.ralvetro.crypttalk.enums.CallStates;
import com.ralvetro.crypttalk.utils.security.SecureString;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;

import d.d.a.f.repository.ItemRepositoryImpl;

@RunWith(RobolectricTestRunner.class)
public class CallRecordStorageTest {

    @Test
    public void savedCallIsReadBackByTheCallHistoryQuery() {
        // The database helper is unlocked with this passcode before anything is saved or read.
        byte[] passcode = "4711".getBytes();
        ((EncryptedDatabaseHelper) FlowManager.getDatabase("CryptTalkDatabase").getHelper())
                .unlock(new SecureString(passcode, passcode.length), false);

        CallRecord call = new CallRecord();
        call.setSipCallId("sip-call-0815");
        call.setDirection(CallDirection.INCOMING);
        call.setResult(CallResult.MISSED);
        call.setTimestamp(new Date(1700000000000L));
        call.setDuration(42);
        call.setRead(false);
        call.setContactId(new BigInteger("90210"));
        call.setState(CallStates.INCOMING);
        // DBFlow's save reports whether the row was written.
        assertTrue(call.save());

        ItemRepositoryImpl callHistory = new ItemRepositoryImpl();
        List<CallRecord> calls = callHistory.getAll();
        // Exactly one row is expected, so the test relies on the database holding no other call
        // record.
        assertEquals(1, calls.size());
        CallRecord stored = calls.get(0);
        assertEquals("sip-call-0815", stored.getSipCallId());
        assertEquals(CallDirection.INCOMING, stored.getDirection());
        assertEquals(CallResult.MISSED, stored.getResult());
        // The timestamp is a fixed millisecond value, so equality holds only if the stored
        // timestamp keeps its milliseconds.
        assertEquals(new Date(1700000000000L), stored.getTimestamp());
        assertEquals(42, stored.getDuration());
        assertFalse(stored.isRead());
        // The contact id is compared by value as a BigInteger.
        assertEquals(new BigInteger("90210"), stored.getContactId());
        assertEquals(CallStates.INCOMING, stored.getState());
        // The unread count compares the read flag with false, stored as 0.
        assertEquals(1, callHistory.count());
    }
}
