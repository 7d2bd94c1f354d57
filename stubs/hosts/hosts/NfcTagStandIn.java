// Stands in for an NFC tag held to the phone: an android.nfc.Tag whose tag service (INfcTag) is
// this object, so that the app's Ndef / NdefFormatable calls reach it. A blank tag is formatable
// and takes its first message through formatNdef, unless formatFails (a tag that refuses it);
// either kind keeps the last message written.
package hosts;

import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import java.lang.reflect.Proxy;

public class NfcTagStandIn {

    public volatile NdefMessage written;
    public volatile boolean formatFails;
    public final Tag tag;

    public NfcTagStandIn(boolean blank) {
        Bundle ndef = new Bundle();
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 716);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        int tech = blank ? TagTechnology.NDEF_FORMATABLE : TagTechnology.NDEF;
        INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(),
                new Class<?>[]{INfcTag.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "ndefWrite":
                            written = (NdefMessage) args[1];
                            return 0;
                        case "formatNdef":
                            return formatFails ? -1 : 0; // ErrorCodes.ERROR_IO
                        case "connect":
                        case "reconnect":
                            return 0;
                        case "isNdef":
                        case "isPresent":
                        case "isTagUpToDate":
                        case "ndefIsWritable":
                            return true;
                        case "getTechList":
                            return new int[]{tech};
                        default:
                            return method.getReturnType() == int.class ? 0 : null;
                    }
                });
        tag = new Tag(new byte[]{4, 0x1A, 0x2B, 0x3C, 0x4D, 0x5E, 0x6F}, new int[]{tech},
                new Bundle[]{blank ? new Bundle() : ndef}, 1, 1L, service);
        // Robolectric's BasicTagTechnology shadow only marks connect() done, so the tag is held
        // already connected to its one technology
        tag.setConnectedTechnology(tech);
    }
}
