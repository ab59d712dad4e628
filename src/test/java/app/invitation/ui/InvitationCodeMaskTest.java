package app.invitation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// ConnectWithCodeFragment does not compile yet (layout ids), so the watcher is wired here the way
// its onCreateView wires it: same mask, autocomplete on, no extra TextWatcher.
@RunWith(RobolectricTestRunner.class)
public class InvitationCodeMaskTest {

    private boolean filled;
    private String extracted;

    @Test
    public void typedDigitsTakeTheInvitationCodeFormat() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        MaskedTextChangedListener watcher = new MaskedTextChangedListener("[00] [00] [00] [00] [00]", true, field, null,
                (maskFilled, extractedValue) -> { filled = maskFilled; extracted = extractedValue; });
        field.addTextChangedListener(watcher);

        for (char c : "123".toCharArray()) field.getText().append(c);
        assertEquals("12 3", field.getText().toString());
        assertEquals("123", extracted);
        assertFalse(filled);

        // A separator typed by the user and the digits beyond the ten slots are dropped.
        for (char c : "-45678901".toCharArray()) field.getText().append(c);
        assertEquals("12 34 56 78 90", field.getText().toString());
        assertEquals(14, field.getSelectionEnd());
        assertEquals("1234567890", extracted);
        assertTrue(filled);
    }
}
