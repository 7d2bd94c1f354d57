// Stands in for the bathroom's BLE devices: the gateway panel with its sub-devices (shower, faucet,
// towel racks, mirrors, heater, curtain, lighting, ambient light, aux), the toilet and the bathtub
// controllers. Keeps their state, changes it from the frames the app writes and answers in the
// frame formats the app parses. Plain Java; DeviceStandIn carries it over Robolectric's BLE shadows
// and CloudServer's WebSocket relay reaches it through DeviceLink.
package hosts;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class BathroomDevices implements DeviceLink {

    /** Sub-device types a gateway can hold (the dev byte of a panel frame is the same number). */
    public static final int TOILET = 1, BATHTUB = 2, SHOWER = 3, FAUCET = 4, TOWEL = 5, MIRROR = 6,
            HEATER = 7, CURTAIN = 8, LIGHTING = 9, AUX = 15, BATH_TOWEL = 21, MIRROR2 = 22, AMBIENT = 25;
    public static final int[] SUB_TYPES = {TOILET, BATHTUB, SHOWER, FAUCET, TOWEL, MIRROR, HEATER,
            CURTAIN, LIGHTING, AUX, BATH_TOWEL, MIRROR2, AMBIENT};

    public final String bleName;
    public final byte[] mac;
    /** Name the gateway reports after Wi-Fi set-up (B6 03). */
    public String gatewayName;

    // gateway
    public boolean linked;
    public final Map<Integer, byte[]> bound = new TreeMap<>();
    public final Set<Integer> offline = new HashSet<>();
    public int openScene;
    public final Map<Integer, byte[]> sceneContents = new TreeMap<>();
    public final Map<Integer, byte[]> sceneLighting = new TreeMap<>();
    public int panelTemperature = 26;
    /** The shower's model, C0 byte 5: the app opens models 1-4. */
    public int showerModel = 3;
    public int exhibition5, exhibition6;
    public int moduleMode;
    public String ssid = "", wifiPassword = "";
    public boolean wifiConfigured;
    /** Hard-state bytes 1..5 of the toilet (B5 01), bathtub and shower error bits. */
    public final byte[] hardState = new byte[6];
    public int bathtubError, showerError;

    // shower
    public int showerOutlets, showerTemp = 380, showerFlow = 3, showerPreDrain;
    // faucet
    public boolean faucetOn;
    public int faucetTemp = 380, faucetGear = 2;
    // towel racks: index 0 towel, 1 bath towel
    public final boolean[] towelOn = new boolean[2];
    public final int[] towelTemp = {3, 3}, towelHours = {2, 2};
    // mirrors: index 0 mirror 1, 1 mirror 2
    public final int[] mirrorLight = new int[2], mirrorFogMinutes = {10, 10}, mirrorTimer = new int[2];
    public final boolean[] mirrorFog = new boolean[2];
    // heater byte: bit0 light, bit1 change air, bit2 blow, bits3-4 exhaust level, bit5 swing, bit6 dehumidify
    public int heaterBits, heaterMinutes = 15;
    // curtain
    public int curtainPercent, curtainAngle;
    public boolean curtainRunning;
    // lighting: zone bits 01 toilet, 02 shower, 04 bath, 08 wash, 10 other
    public int lightZones = 0x1F, lightOn, lightTypes, lightTypesL;
    public final int[] zoneColour = new int[5], zoneBrightness = {100, 100, 100, 100, 100};
    public final Map<Integer, byte[]> lightScenes = new TreeMap<>();
    /** Channel wiring saved by 09 11, reported at bytes 19-23. */
    public final int[] lightChannels = new int[5];
    // ambient light and aux switch
    public boolean ambientOn, auxOn;
    public int ambientColour = 1, ambientBrightness = 3, auxValue;

    // toilet
    public int factoryCode = 0x30, toiletSoftVersion = 0x12;
    public boolean seated;
    public int washCmd, washSub, lidState, seatGear, flushCount;
    public final Map<Integer, Integer> toiletSettings = new TreeMap<>();
    public String serialNumber, barCode, moduleCode;
    public final int[] factoryValues = {40, 10, 40, 10};
    public int distance = 30, brightness = 120;
    /** The toilet's model code, reported in C0 byte 13 (an id of the app's function.json). */
    public int toiletModel;

    // bathtub
    public int tubTemp = 380, tubTapTemp = 25, tubWaterTemp = 24, tubLevel, tubMassage, tubGas, tubLed,
            tubKeepWarm, tubChildLock, tubExhibition, tubMassageTime = 15, tubWaterTime = 30;
    public boolean tubFilling, tubDraining;

    // OTA
    public int otaPackets, otaNext;
    public final List<byte[]> otaImage = new ArrayList<>();
    public boolean bootloader, remotePairing;
    /** The bootloader AT+OTA starts: a YMODEM text menu (true) or the 0F hex-frame loader (false). */
    public boolean menuBootloader = true;
    /** YMODEM: in the menu, receiving a file; the file's name, size and the bytes received. */
    public boolean ymodemMenu, ymodemReceiving;
    private boolean ymodemEot, ymodemImageReady;
    public String ymodemFileName;
    public int ymodemFileSize;
    public final java.io.ByteArrayOutputStream ymodemImage = new java.io.ByteArrayOutputStream();
    /** Telink OTA over its own characteristic: the next packet index expected (-1 before FF01) and the image. */
    public int telinkNext = -1;
    public final java.io.ByteArrayOutputStream telinkImage = new java.io.ByteArrayOutputStream();
    static final int BLOCK = 512;
    /** The controller's application flash behind its bootloader, erased (FF) at first. */
    public final byte[] flash = new byte[0x10000 - 0x1000];
    /** The version a module runs after an update, by its first five characters (62, dev, slot). */
    public final Map<String, String> firmware = new TreeMap<>();
    private final java.io.ByteArrayOutputStream pending = new java.io.ByteArrayOutputStream();
    /** Every whole frame the app sent, by either path, in order. */
    public final List<byte[]> received = new ArrayList<>();

    /** A bathroom whose gateway holds every sub-device type. */
    public BathroomDevices(String bleName, String mac) {
        this(bleName, mac, SUB_TYPES);
    }

    public BathroomDevices(String bleName, String mac, int... boundTypes) {
        this.bleName = bleName;
        this.mac = parseMac(mac);
        this.gatewayName = bleName;
        String id = hex(this.mac).substring(4);
        serialNumber = ("SN" + id + "0000000000").substring(0, 12);
        barCode = ("BC" + id + "00000000000000000").substring(0, 19);
        moduleCode = ("MC" + id + "000000000000000000").substring(0, 20);
        for (int t : boundTypes) bound.put(t, subMac(t));
        for (int s = 0; s < 4; s++) sceneContents.put(s, presetScene(s));
        Arrays.fill(flash, (byte) 0xFF);
    }

    /**
     * Mode bytes 13-27 a gateway holds for preset scene s: every part enabled (the tub only in the
     * bath scene 2), bath light colour 1, massage level 2, towel levels 3, warm blow, 38 °C water,
     * 30 min blow and air change, 10 min mirror fog, 2 h towel heat, curtain half closed, warm mirror light.
     */
    static byte[] presetScene(int s) {
        return new byte[]{(byte) (s == 2 ? 0x0D : 0), 0x21, 0x33, (byte) 0xFE, 0x1E, 38, 30, 30, 10, 2, 10, 50, 0, 2, 1};
    }

    // ----------------------------------------------------------------------------------------
    // Entry points

    /** The frame the gateway sends once the app has enabled notifications: 00 B1 00. */
    public byte[] hello() {
        linked = false;
        return panel(0x00, 0xB1, 0x00);
    }

    @Override
    public synchronized List<String> onFrame(String hex) {
        List<String> out = new ArrayList<>();
        // an AT command comes as its text, every other frame as hex
        for (byte[] r : handle(hex.startsWith("AT") ? hex.getBytes(StandardCharsets.US_ASCII) : unhex(hex))) {
            if (r.length == 32) out.add(hex(r));
        }
        return out;
    }

    /**
     * One BLE write (a whole frame or a chunk of one). Returns the notifications to send back,
     * once the chunks of a frame are complete.
     */
    public synchronized List<byte[]> onWrite(byte[] chunk) {
        List<byte[]> out = new ArrayList<>();
        if (ymodemReceiving) {
            pending.write(chunk, 0, chunk.length);
            byte[] buf = pending.toByteArray();
            int need = buf[0] == 0x01 ? 133 : buf[0] == 0x02 ? 1029 : buf.length;
            if (buf.length >= need) {
                pending.reset();
                out.addAll(handle(buf));
            }
            return out;
        }
        if (pending.size() == 0 && !startsFrame(chunk)) {
            out.addAll(handle(chunk));
            return out;
        }
        pending.write(chunk, 0, chunk.length);
        byte[] buf = pending.toByteArray();
        int need = frameLength(buf);
        while (need > 0 && buf.length >= need) {
            out.addAll(handle(Arrays.copyOf(buf, need)));
            buf = Arrays.copyOfRange(buf, need, buf.length);
            need = buf.length == 0 ? -1 : frameLength(buf);
        }
        pending.reset();
        pending.write(buf, 0, buf.length);
        return out;
    }

    private static boolean startsFrame(byte[] b) {
        if (b.length == 0) return false;
        int b0 = b[0] & 0xFF;
        return (b0 == 0x02 || b0 == 0xA5 || b0 == 0xAA || (b0 == 0x0F && b.length > 1));
    }

    /** Length of the frame at the start of buf, 0 while it cannot be told yet. */
    private static int frameLength(byte[] b) {
        int b0 = b[0] & 0xFF;
        if (b0 == 0x02) return 32;
        if (b0 == 0xA5) return b.length < 4 ? 0 : 6 + ((b[2] & 0xFF) << 8 | (b[3] & 0xFF));
        if (b0 == 0xAA) return b.length < 6 ? 0 : 5 + (b[4] & 0xFF) + ((b[5] & 0xFF) == 0xD3 ? 1 : 0);
        if (b0 == 0x0F) {
            for (int i = 1; i < b.length; i++) {
                if (b[i] == 0x05) i++;
                else if (b[i] == 0x04) return i + 1;
            }
            return 0;
        }
        return b.length;
    }

    /** One complete frame from the app, by either path; the replies in order. */
    public synchronized List<byte[]> handle(byte[] f) {
        List<byte[]> out = new ArrayList<>();
        if (f.length == 0) return out;
        received.add(f.clone());
        int b0 = f[0] & 0xFF, b1 = f.length > 1 ? f[1] & 0xFF : 0;
        if (ymodemReceiving) {
            ymodemFrame(f, out);
        } else if (b0 == 0x02 && f.length == 32) {
            if (b1 == 0xCA) panelCommand(f, out);
            else if (b1 == 0x0A) toiletCommand(f, out);
            else if (b1 == 0xA3) bathtubCommand(f, out);
            else if (b1 == 0x9B) controlCommand(f, out);
        } else if (b0 == 0xA5 && b1 == 0x5A) {
            out.add(bindDetail());
        } else if (b0 == 0xAA && b1 == 0x55) {
            packetOta(f, out);
        } else if (b0 == 0x0F) {
            bootloaderFrame(f, out);
        } else {
            text(new String(f, StandardCharsets.US_ASCII), out);
        }
        return out;
    }

    // ----------------------------------------------------------------------------------------
    // Gateway panel: 02 CA dev func data.. XOR 0B 04

    private void panelCommand(byte[] f, List<byte[]> out) {
        int dev = f[2] & 0xFF, func = f[3] & 0xFF, p = f[4] & 0xFF;
        if (func == 0xBB) {
            for (int slot = 0; slot < 4; slot++) out.add(version(dev, p, slot));
            return;
        }
        if (dev != 0) {
            if (!bound.containsKey(dev) || offline.contains(dev)) return;
            if (func != 0x00) subCommand(dev, func, f);
            if (dev == LIGHTING && func == 0x11) {
                out.add(panel(LIGHTING, 0x11, f[4] & 0xFF, 1));
                return;
            }
            out.add(state(dev));
            if (dev == LIGHTING && func == 0x00) out.add(seal(copyAs(state(dev), 0x80)));
            if (func != 0x00) out.add(combined(0));
            return;
        }
        switch (func) {
            case 0x00:
                for (int t : bound.keySet()) {
                    if (t != TOILET && t != BATHTUB && !offline.contains(t)) out.add(state(t));
                }
                // with the states, the hard states of a device that has a fault (B5 01)
                if (!isZero(hardState) || bathtubError != 0 || showerError != 0) out.add(hardStates());
                break;
            case 0xB1:
                if (p == 0x00) {
                    linked = true;
                    out.add(panel(0x00, 0xB1, 0x01));
                } else if (p == 0x03) {
                    out.add(subDeviceList());
                } else if (p == 0x04) {
                    out.add(connectStatus());
                }
                break;
            case 0xB0: {
                int type = f[5] & 0xFF;
                boolean known = Arrays.stream(SUB_TYPES).anyMatch(t -> t == type);
                boolean ok;
                if (p == 0x01) {
                    ok = known;
                    if (ok) {
                        byte[] m = Arrays.copyOfRange(f, 20, 26);
                        bound.put(type, isZero(m) ? subMac(type) : m);
                        offline.remove(type);
                    }
                } else {
                    ok = bound.remove(type) != null;
                }
                out.add(panel(0x00, 0xB0, p, type, ok ? 1 : 0));
                if (ok) out.add(bindDetail());
                break;
            }
            case 0xB2:
                runScene(f);
                out.add(panel(0x00, 0xB2, p, f[5] & 0xFF, f[6] & 0xFF, f[7] & 0xFF));
                out.add(combined(0));
                break;
            case 0xB5:
                out.add(hardStates());
                break;
            case 0xB6:
                wifi(f, out);
                break;
            case 0xC0:
                out.add(combined(p));
                break;
            case 0xC1: {
                byte[] r = panel(0x00, 0xC1, p);
                byte[] c = sceneContents.get(openScene > 0 && openScene < 16 ? openScene - 1 : openScene);
                if (c != null) System.arraycopy(c, 0, r, 13, c.length);
                out.add(seal(r));
                break;
            }
            case 0xC2:
                if (p == 0x01) {
                    panelTemperature = f[5];
                    out.add(combined(0));
                } else if (p == 0x02) {
                    setExhibition(f[5] & 0xFF, f[6] != 0);
                    out.add(settings());
                }
                break;
            case 0xC3:
                out.add(settings());
                break;
            case 0xC4:
                sceneLighting.put(p, Arrays.copyOfRange(f, 5, 18));
                out.add(seal(copyAs(f, 0xC4)));
                break;
            case 0xFE:
                if (p == 0x01) moduleMode = f[5] & 0xFF;
                out.add(moduleMac(p));
                break;
            default:
                break;
        }
    }

    private void runScene(byte[] f) {
        int scene = f[4] & 0xFF;
        boolean on = f[5] != 0;
        byte[] contents = Arrays.copyOfRange(f, 13, 28);
        if (!isZero(contents)) sceneContents.put(scene, contents);
        int code = scene < 16 ? scene + 1 : scene;
        if (on) {
            openScene = code;
            byte[] c = sceneContents.get(scene);
            if (c != null) applyScene(c);
        } else if (openScene == code) {
            openScene = 0;
        }
    }

    /** Acts on the devices a scene names: mode bytes 13-27 as buildModeSettingPacket lays them out. */
    private void applyScene(byte[] c) {
        int tub = c[0], dev = c[3] & 0xFF, dev2 = c[4] & 0xFF;
        if ((tub & 0x01) != 0 && bound.containsKey(BATHTUB)) {
            tubFilling = true;
            tubDraining = false;
            tubTemp = (c[5] & 0xFF) * 10 > 0 ? (c[5] & 0xFF) * 10 : tubTemp;
        }
        if ((tub & 0x02) != 0) tubDraining = true;
        if ((tub & 0x04) != 0) tubLed = c[1] & 0x0F;
        if ((tub & 0x08) != 0) tubMassage = (c[1] & 0xF0) >> 4 != 0 ? 1 : 0;
        if ((dev & 0x10) != 0) { towelOn[0] = true; towelTemp[0] = (c[2] & 0xF0) >> 4; }
        if ((dev & 0x02) != 0) { towelOn[1] = true; towelTemp[1] = c[2] & 0x0F; }
        if ((dev & 0x08) != 0) { curtainPercent = c[11] & 0xFF; curtainRunning = true; }
        if ((dev & 0x04) != 0) lightOn = lightZones;
        if ((dev & 0x20) != 0) { mirrorFog[0] = true; mirrorFogMinutes[0] = c[8] & 0xFF; }
        if ((dev2 & 0x08) != 0) mirrorLight[0] = c[14] & 0xFF;
        if ((dev2 & 0x02) != 0) ambientOn = true;
    }

    private void setExhibition(int dev, boolean on) {
        if (dev == LIGHTING) exhibition6 = bit(exhibition6, 0x01, on);
        else if (dev == AMBIENT) exhibition6 = bit(exhibition6, 0x02, on);
        else if (dev == HEATER) exhibition5 = bit(exhibition5, 0x40, on);
        else if (dev == TOILET) exhibition5 = bit(exhibition5, 0x01, on);
        else if (dev == BATHTUB) exhibition5 = bit(exhibition5, 0x02, on);
    }

    private void wifi(byte[] f, List<byte[]> out) {
        int p = f[4] & 0xFF;
        String text = ascii(f, 5, 24);
        if (p == 0x01 || p == 0x02) {
            if (p == 0x01) ssid = text; else wifiPassword = text;
            out.add(panel(0x00, 0xB6, p, text.isEmpty() ? 0 : 1));
        } else if (p == 0x04) {
            wifiConfigured = !ssid.isEmpty() && !wifiPassword.isEmpty();
            out.add(panel(0x00, 0xB6, 0x04, wifiConfigured ? 1 : 0));
        } else if (p == 0x03) {
            byte[] r = panel(0x00, 0xB6, 0x03, wifiConfigured ? 1 : 0);
            byte[] name = gatewayName.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(name, 0, r, 6, Math.min(name.length, 23));
            out.add(seal(r));
        }
    }

    private void subCommand(int dev, int func, byte[] f) {
        int p = f[4] & 0xFF, p1 = f[5] & 0xFF, p2 = f[6] & 0xFF, p3 = f[7] & 0xFF;
        int temp = p1 << 8 | p2;
        switch (dev) {
            case SHOWER:
                if (func == 0x80 || func == 0x81 || func == 0x82 || func == 0x86) {
                    int outlet = func == 0x80 ? 0x04 : func == 0x81 ? 0x08 : func == 0x82 ? 0x10 : 0x20;
                    showerOutlets = p != 0 ? outlet : showerOutlets & ~outlet;
                    if (p != 0) {
                        showerPreDrain = 0;
                        if (temp > 0) showerTemp = temp;
                        if (p3 > 0) showerFlow = p3;
                    }
                } else if (func == 0xA1) {
                    showerPreDrain = p;
                    if (p != 0) showerOutlets = 0;
                    if (temp > 0) showerTemp = temp;
                } else if (func == 0x04) {
                    showerTemp = temp;
                } else if (func == 0x03) {
                    showerFlow = p3;
                } else if (func == 0x01 && p == 0) {
                    showerOutlets = 0;
                    showerPreDrain = 0;
                }
                break;
            case FAUCET:
                if (func == 0x01) {
                    faucetOn = p != 0;
                    if (temp > 0) faucetTemp = temp;
                    if (p3 > 0) faucetGear = p3;
                } else if (func == 0x04) {
                    faucetTemp = temp;
                } else if (func == 0x03) {
                    faucetGear = p3;
                }
                break;
            case TOWEL:
            case BATH_TOWEL: {
                int i = dev == TOWEL ? 0 : 1;
                if (func == 0x01) {
                    towelOn[i] = p != 0;
                    if (p != 0 && p1 > 0) towelTemp[i] = p1;
                    if (p != 0 && p2 > 0) towelHours[i] = p2;
                } else if (func == 0x03) {
                    towelTemp[i] = p;
                } else if (func == 0x02) {
                    towelHours[i] = p;
                }
                break;
            }
            case MIRROR:
            case MIRROR2: {
                int i = dev == MIRROR ? 0 : 1;
                if (func == 0x02) {
                    mirrorLight[i] = p;
                } else if (func == 0x01) {
                    mirrorFog[i] = p != 0;
                    if (p1 > 0) mirrorFogMinutes[i] = p1;
                } else if (func == 0x04) {
                    mirrorTimer[i] = p1;
                }
                break;
            }
            case HEATER:
                heater(func, p, p1);
                break;
            case CURTAIN:
                if (func == 0x01) {
                    if (p == 0x01) curtainPercent = Math.min(p1, 100);
                    else if (p == 0x00) curtainPercent = 100;
                    curtainRunning = p != 0x02 && curtainPercent > 0;
                } else if (func == 0x02) {
                    curtainAngle = p;
                }
                break;
            case LIGHTING:
                lighting(func, f);
                break;
            case AMBIENT:
                if (func == 0x01) {
                    ambientOn = p != 0;
                    if (p1 > 0) ambientColour = p1;
                    if (p2 > 0) ambientBrightness = p2;
                } else if (func == 0x02) {
                    ambientColour = p;
                } else if (func == 0x03) {
                    ambientBrightness = p;
                }
                break;
            case AUX:
                if (func == 0x01) {
                    auxOn = p != 0;
                    auxValue = p1;
                }
                break;
            default:
                break;
        }
    }

    private void heater(int func, int p, int minutes) {
        boolean on = p != 0;
        switch (func) {
            case 0x02: heaterBits = bit(heaterBits, 0x02, on); break;
            case 0x03: heaterBits = (heaterBits & ~0x1C) | (on ? 0x04 : 0); break;
            case 0x04: heaterBits = (heaterBits & ~0x1C) | (p == 1 ? 0x08 : p == 2 ? 0x10 : 0); break;
            case 0x10: heaterBits = (heaterBits & ~0x1C) | (on ? 0x10 : 0); break;
            case 0x05: heaterBits = bit(heaterBits, 0x20, on); break;
            case 0x06: heaterBits = bit(heaterBits, 0x40, on); break;
            case 0x01: heaterBits = bit(heaterBits, 0x01, on); break;
            case 0x0A: heaterBits = 0; break;
            case 0x09: heaterMinutes = minutes; return;
            default: return;
        }
        if (on && minutes > 0) heaterMinutes = minutes;
    }

    private void lighting(int func, byte[] f) {
        int p = f[4] & 0xFF, p1 = f[5] & 0xFF;
        if (func == 0x01) {
            int mask = p1 == 0 ? lightZones : p1 & 0x1F;
            lightOn = p != 0 ? lightOn | mask : lightOn & ~mask;
            if (p != 0 && f[6] != 0) {
                for (int z = 0; z < 5; z++) {
                    zoneColour[z] = f[6 + 2 * z] & 0xFF;
                    zoneBrightness[z] = f[7 + 2 * z] & 0xFF;
                }
            }
        } else if (func == 0x03) {
            int z = zoneIndex(p);
            if (z == 4) lightTypesL = (lightTypesL & ~0x03) | (p1 & 0x03);
            else if (z >= 0 && z < 3) lightTypes = (lightTypes & ~(0x03 << 2 * z)) | ((p1 & 0x03) << 2 * z);
            if (z >= 0) zoneColour[z] = p1;
        } else if (func == 0x04) {
            int z = zoneIndex(p);
            if (z >= 0) zoneBrightness[z] = p1;
        } else if (func == 0x10) {
            lightScenes.put(p, Arrays.copyOfRange(f, 5, 9));
        } else if (func == 0x11) {
            lightZones = p;
            lightTypes = p1;
            lightTypesL = f[6] & 0xFF;
            for (int i = 0; i < 5; i++) lightChannels[i] = f[7 + i] & 0xFF;
        }
    }

    private static int zoneIndex(int zone) {
        for (int z = 0; z < 5; z++) if (zone == (1 << z)) return z;
        return zone >= 1 && zone <= 5 ? zone - 1 : -1;
    }

    // ----------------------------------------------------------------------------------------
    // Replies of the gateway

    private byte[] subDeviceList() {
        byte[] r = panel(0x00, 0xB1, 0x03);
        int[] bits = typeBits(bound.keySet());
        r[14] = (byte) bits[0];
        r[15] = (byte) bits[1];
        return seal(r);
    }

    private byte[] connectStatus() {
        Set<Integer> on = new HashSet<>(bound.keySet());
        on.removeAll(offline);
        int[] bits = typeBits(on);
        return panel(0x00, 0xB1, 0x04, bits[0], bits[1]);
    }

    /** Byte 14/15 layout of SubDeviceParser.buildSubDevices. */
    private static int[] typeBits(Set<Integer> types) {
        int a = 0, b = 0;
        for (int t : types) {
            if (t >= 1 && t <= 6) a |= 1 << (t - 1);
            else if (t == HEATER) a |= 0x40;
            else if (t == BATH_TOWEL) b |= 0x01;
            else if (t == MIRROR2) b |= 0x02;
            else if (t == CURTAIN) b |= 0x04;
            else if (t == LIGHTING) b |= 0x08;
            else if (t == AUX) b |= 0x10;
            else if (t == AMBIENT) b |= 0x20;
        }
        return new int[]{a, b};
    }

    /** A5 5A len, 01, then type + MAC (low byte first) per bound sub-device, XOR, 0F FF. */
    public byte[] bindDetail() {
        int n = bound.size(), len = 7 * n + 2;
        byte[] r = new byte[len + 6];
        r[0] = (byte) 0xA5;
        r[1] = 0x5A;
        r[2] = (byte) (len >> 8);
        r[3] = (byte) len;
        r[4] = 0x01;
        int i = 5;
        for (Map.Entry<Integer, byte[]> e : bound.entrySet()) {
            r[i] = (byte) (int) e.getKey();
            for (int k = 0; k < 6; k++) r[i + 1 + k] = e.getValue()[5 - k];
            i += 7;
        }
        int x = 0;
        for (int k = 2; k < r.length - 3; k++) x ^= r[k];
        r[r.length - 3] = (byte) x;
        r[r.length - 2] = 0x0F;
        r[r.length - 1] = (byte) 0xFF;
        return r;
    }

    /** C0 frame: live state in bytes 5-12, scene/model/curtain/temperature; for n > 0 the stored mode n-1. */
    private byte[] combined(int n) {
        byte[] r = panel(0x00, 0xC0, n);
        r[5] = (byte) showerModel;
        r[6] = (byte) (towelLevel(towelTemp[0]) << 5);
        r[7] = (byte) (towelLevel(towelTemp[1]) << 5);
        r[9] = (byte) ((curtainAngle == 0x5A ? 0x01 : 0) | (ambientOn ? 0x02 : 0));
        r[10] = (byte) heaterBits;
        r[11] = (byte) mirrorTowelBits();
        boolean water = showerOutlets != 0;
        r[12] = (byte) ((showerPreDrain != 0 ? 0x01 : 0) | (water ? 0x02 : 0) | (faucetOn ? 0x08 : 0)
                | (tubDraining ? 0x10 : 0) | (lightOn != 0 ? 0x20 : 0));
        r[13] = (byte) toiletModel;
        r[14] = (byte) openScene;
        r[24] = (byte) curtainPercent;
        r[27] = (byte) panelTemperature;
        if (n > 0) {
            byte[] c = sceneContents.get(n - 1);
            if (c != null) System.arraycopy(c, 0, r, 13, c.length);
        }
        return seal(r);
    }

    private int mirrorTowelBits() {
        return (towelOn[0] ? 0x01 : 0) | (mirrorFog[0] ? 0x02 : 0) | ((mirrorLight[0] & 0x03) << 2)
                | (towelOn[1] ? 0x10 : 0) | (mirrorFog[1] ? 0x20 : 0) | ((mirrorLight[1] & 0x03) << 6);
    }

    /** Towel temperature as the 0-7 level of the C0 frame; the grid sends degrees (30 + 5 per level). */
    private static int towelLevel(int t) {
        return Math.min(7, t >= 30 ? (t - 30) / 5 + 1 : t);
    }

    /** The xx 00 state frame of one sub-device, in the layout PacketHandlerImpl reads. */
    public byte[] state(int dev) {
        byte[] r = panel(dev, 0x00, 0x00);
        switch (dev) {
            case SHOWER:
                put16(r, 5, showerTemp);
                r[7] = (byte) showerFlow;
                r[12] = (byte) ((showerPreDrain != 0 ? 0x01 : 0) | showerOutlets);
                r[28] = (byte) showerError;
                break;
            case FAUCET:
                r[4] = (byte) (faucetOn ? 1 : 0);
                put16(r, 5, faucetTemp);
                r[7] = (byte) faucetGear;
                break;
            case TOWEL:
            case BATH_TOWEL: {
                int i = dev == TOWEL ? 0 : 1;
                r[5] = (byte) towelTemp[i];
                r[6] = (byte) towelHours[i];
                r[11] = (byte) (towelOn[i] ? (i == 0 ? 0x01 : 0x10) : 0);
                break;
            }
            case MIRROR:
            case MIRROR2: {
                int i = dev == MIRROR ? 0 : 1;
                r[5] = (byte) (mirrorFog[i] ? 1 : 0);
                r[6] = (byte) mirrorFogMinutes[i];
                r[7] = (byte) mirrorTimer[i];
                r[8] = (byte) mirrorLight[i];
                r[11] = (byte) (mirrorTowelBits() & (i == 0 ? 0x0E : 0xE0));
                break;
            }
            case HEATER:
                r[5] = (byte) heaterMinutes;
                r[10] = (byte) heaterBits;
                break;
            case CURTAIN:
                r[5] = (byte) curtainPercent;
                r[6] = (byte) curtainAngle;
                r[12] = (byte) (curtainRunning ? 0x80 : 0);
                break;
            case LIGHTING:
                r[5] = (byte) lightZones;
                r[6] = (byte) lightTypes;
                r[7] = (byte) lightTypesL;
                r[12] = (byte) (lightOn | (lightOn != 0 ? 0x20 : 0));
                int[] at = {8, 10, 13, 15, 17};
                for (int z = 0; z < 5; z++) {
                    r[at[z]] = (byte) zoneColour[z];
                    r[at[z] + 1] = (byte) zoneBrightness[z];
                    r[19 + z] = (byte) lightChannels[z];
                }
                break;
            case AMBIENT:
                r[5] = (byte) ambientColour;
                r[6] = (byte) ambientBrightness;
                r[10] = (byte) (ambientOn ? 1 : 0);
                break;
            case AUX:
                r[5] = (byte) auxValue;
                r[10] = (byte) (auxOn ? 1 : 0);
                break;
            default:
                break;
        }
        return seal(r);
    }

    private byte[] hardStates() {
        byte[] r = panel(0x00, 0xB5, 0x01);
        r[5] = hardState[4];
        r[6] = hardState[5];
        r[7] = hardState[3];
        r[8] = hardState[2];
        r[9] = hardState[1];
        r[10] = (byte) bathtubError;
        r[11] = (byte) showerError;
        return seal(r);
    }

    private byte[] settings() {
        return panel(0x00, 0xC3, 0x00, exhibition5, exhibition6);
    }

    private byte[] moduleMac(int p) {
        byte[] r = panel(0x00, 0xFE, p, moduleMode);
        for (int k = 0; k < 6; k++) r[6 + k] = mac[5 - k];
        return seal(r);
    }

    /**
     * BB reply: a 12-character version at bytes 5-16. Asked through the gateway (00 BB type) it
     * names the device at byte 4 and the module slot at 17; asked of a sub-device (type BB) the
     * slot is at byte 4.
     */
    private byte[] version(int dev, int type, int slot) {
        byte[] r = panel(dev, 0xBB, dev == 0 ? type : slot);
        byte[] v = versionOf(dev == 0 ? type : dev, slot).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(v, 0, r, 5, 12);
        r[17] = (byte) slot;
        return seal(r);
    }

    /** Twelve characters of letters and digits, as the app reads a module code (e.g. 620000000000). */
    public String versionOf(int dev, int slot) {
        String module = String.format("62%02X%d", dev, slot);
        return firmware.getOrDefault(module, module + "0000000");
    }

    /** An update is done: an image carries its version in its first 12 bytes, and that module runs it. */
    private void installed(byte[] image) {
        String v = new String(image, 0, 12, StandardCharsets.US_ASCII);
        firmware.put(v.substring(0, 5), v);
    }

    // ----------------------------------------------------------------------------------------
    // Toilet: 02 0A fc cmd sub cmd+sub ... XOR 0B 04, answered with 02 0E ... XOR 0F 04

    private void toiletCommand(byte[] f, List<byte[]> out) {
        if (!bound.containsKey(TOILET)) return;
        int cmd = f[3] & 0xFF, sub = f[4] & 0xFF;
        int mode = cmd & 0x0F;
        if ((cmd == 0x10 && sub == 0x00)) {
            washCmd = 0;
            washSub = 0;
        } else if (mode >= 1 && mode <= 4) {
            if (seated) {
                washCmd = cmd;
                washSub = sub;
            }
        } else if (cmd == 0x07) {
            lidState = sub;
        } else if (cmd == 0x09) {
            flushCount++;
        } else if (cmd == 0x26) {
            seatGear = sub;
        } else if (cmd == 0x3B) {
            exhibition5 = bit(exhibition5, 0x01, sub != 0);
        } else if (cmd != 0x3F && cmd != 0x30 && cmd != 0x37 && cmd != 0x1F) {
            toiletSettings.put(cmd, sub);
        }
        byte[] r = toiletFrame(cmd, sub);
        if (cmd == 0x3F && (sub == 0x10 || sub == 0x12 || sub == 0x14 || sub == 0x16)) {
            String text = sub == 0x10 ? serialNumber : sub == 0x12 ? barCode : moduleCode;
            byte[] a = text.getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(a, 0, r, sub == 0x10 || sub == 0x12 ? 10 : 9, a.length);
        } else if (cmd == 0x37 && ((sub >= 0x03 && sub <= 0x06) || (sub >= 0x0B && sub <= 0x12))) {
            for (int k = 0; k < 4; k++) r[22 + k] = (byte) factoryValues[k];
        } else if ((cmd == 0x3F && sub <= 0x01) || cmd == 0x17 || cmd == 0x97) {
            r[22] = (byte) distance;
            r[23] = (byte) brightness;
        } else if (cmd == 0x1F && sub == 0x33) {
            r[19] = (byte) distance;
            r[20] = (byte) brightness;
        }
        out.add(seal(r));
        if (cmd == 0x30) out.add(hardStates());
    }

    private byte[] toiletFrame(int cmd, int sub) {
        byte[] r = new byte[32];
        r[0] = 0x02;
        r[1] = 0x0E;
        r[2] = (byte) factoryCode;
        r[3] = (byte) cmd;
        r[4] = (byte) sub;
        r[5] = (byte) (cmd + sub);
        r[6] = (byte) lidState;
        r[7] = (byte) washCmd;
        r[8] = (byte) washSub;
        r[11] = (byte) seatGear;
        r[12] = (byte) flushCount;
        r[20] = (byte) (seated ? 1 : 0);
        r[26] = (byte) toiletSoftVersion;
        r[30] = 0x0F;
        r[31] = 0x04;
        return r;
    }

    /** 02 9B control / urinal frames: answered by 02 9F with the same command byte. */
    private void controlCommand(byte[] f, List<byte[]> out) {
        int id = (f[8] & 0xFF) << 8 | (f[9] & 0xFF);
        if ((f[2] & 0xFF) != 0x80) toiletSettings.put(0x9B00 | (f[10] & 0xFF), (f[11] & 0xFF) << 8 | (f[12] & 0xFF));
        byte[] r = new byte[32];
        r[0] = 0x02;
        r[1] = (byte) 0x9F;
        r[2] = f[2];
        r[3] = f[3];
        System.arraycopy(f, 4, r, 4, 25);
        r[8] = (byte) (id >> 8);
        r[9] = (byte) id;
        r[30] = 0x0B;
        r[31] = 0x04;
        out.add(seal(r));
    }

    // ----------------------------------------------------------------------------------------
    // Bathtub: 02 A3 03 type param T(hi lo) .. XOR 0F 04, answered with the 02 3A state frame

    private void bathtubCommand(byte[] f, List<byte[]> out) {
        if (!bound.containsKey(BATHTUB)) return;
        int type = f[3] & 0xFF, p = f[4] & 0xFF, temp = (f[5] & 0xFF) << 8 | (f[6] & 0xFF);
        switch (type) {
            case 0x00: break;
            case 0x01:
                tubFilling = p != 0;
                if (tubFilling) {
                    tubDraining = false;
                    if (temp > 0) tubTemp = temp;
                } else if (tubLevel == 0) {
                    tubLevel = 1;
                }
                break;
            case 0x02:
                tubDraining = p != 0;
                if (tubDraining) {
                    tubFilling = false;
                    tubLevel = 0;
                }
                break;
            case 0x04: if (temp > 0) tubTemp = temp; break;
            case 0x05: tubMassage = p & 0x03; tubGas = (p & 0xE0) >> 5; break;
            case 0x06: tubKeepWarm = p; break;
            case 0x08: tubLed = p & 0x0F; break;
            case 0x09: tubChildLock = p & 0x01; break;
            case 0x0B: tubExhibition = p; exhibition5 = bit(exhibition5, 0x02, p != 0); break;
            case 0x0E: tubMassageTime = p; break;
            case 0x10: tubWaterTime = p; break;
            default: break;
        }
        out.add(bathtubState());
    }

    public byte[] bathtubState() {
        byte[] r = new byte[32];
        r[0] = 0x02;
        r[1] = 0x3A;
        r[2] = 0x03;
        put16(r, 5, tubTemp);
        r[8] = (byte) tubTapTemp;
        r[9] = (byte) tubWaterTemp;
        r[10] = (byte) tubLevel;
        r[11] = (byte) (tubMassage | (tubGas << 5));
        r[12] = (byte) (tubFilling ? 1 : 0);
        r[13] = (byte) tubLed;
        r[14] = (byte) tubKeepWarm;
        r[15] = (byte) (tubDraining ? 1 : 0);
        r[17] = (byte) tubChildLock;
        r[18] = (byte) tubExhibition;
        r[20] = (byte) tubMassageTime;
        r[21] = (byte) tubWaterTime;
        r[28] = (byte) bathtubError;
        r[30] = 0x0B;
        r[31] = 0x04;
        return seal(r);
    }

    // ----------------------------------------------------------------------------------------
    // OTA (catalogue §4d)

    /** Packet protocol: AA 55 05 00 len cmd ..; the device answers AA 55 00 03 E2|E3 idx|E4 xor. */
    private void packetOta(byte[] f, List<byte[]> out) {
        int cmd = f.length > 5 ? f[5] & 0xFF : 0;
        if (cmd == 0xD1) {
            if (otaPackets > 0 && otaNext >= otaPackets) {
                otaPackets = 0;
            } else {
                otaImage.clear();
                otaNext = 0;
                out.add(otaReply(0xE2, 0));
            }
        } else if (cmd == 0xD2 && f.length >= 13) {
            otaPackets = (f[6] & 0xFF) << 8 | (f[7] & 0xFF);
            otaImage.clear();
            otaNext = 0;
            out.add(otaReply(0xE3, 0));
        } else if (cmd == 0xD3 && f.length >= 137) {
            int idx = (f[6] & 0xFF) << 8 | (f[7] & 0xFF);
            int x = 0;
            for (int i = 2; i < 136; i++) x ^= f[i];
            if (idx == otaNext && (byte) x == f[136]) {
                otaImage.add(Arrays.copyOfRange(f, 8, 136));
                otaNext++;
            }
            if (otaNext >= otaPackets) {
                installed(otaImage.get(0));
                out.add(otaReply(0xE4, otaNext));
            } else {
                out.add(otaReply(0xE3, otaNext));
            }
        }
    }

    /**
     * Telink OTA: FF01 starts; a packet is its index (LE), data and CRC16 (0xA001, seed FFFF, LE) over
     * both; FF02 with the last index and its complement ends it, and the new image runs.
     */
    public synchronized void telinkWrite(byte[] v) {
        int first = v.length >= 2 ? (v[0] & 0xFF) | (v[1] & 0xFF) << 8 : -1;
        if (v.length == 2 && first == 0xFF01) {
            telinkImage.reset();
            telinkNext = 0;
        } else if (v.length == 6 && first == 0xFF02 && telinkNext > 0) {
            int last = (v[2] & 0xFF) | (v[3] & 0xFF) << 8;
            if (last == telinkNext - 1 && (last ^ ((v[4] & 0xFF) | (v[5] & 0xFF) << 8)) == 0xFFFF) installed(telinkImage.toByteArray());
            telinkNext = -1;
        } else if (v.length > 4 && first == telinkNext) {
            int crc = 0xFFFF;
            for (int i = 0; i < v.length - 2; i++) {
                crc ^= v[i] & 0xFF;
                for (int bit = 0; bit < 8; bit++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
            if (crc == ((v[v.length - 2] & 0xFF) | (v[v.length - 1] & 0xFF) << 8)) {
                telinkImage.write(v, 2, v.length - 4);
                telinkNext++;
            }
        }
    }

    private static byte[] otaReply(int cmd, int idx) {
        byte[] r = {(byte) 0xAA, 0x55, 0x00, 0x03, (byte) cmd, (byte) (idx >> 8), (byte) idx, 0};
        int x = 0;
        for (int i = 2; i < 7; i++) x ^= r[i];
        r[7] = (byte) x;
        return r;
    }

    /**
     * Hex bootloader of the controller (a PIC18: 64 KiB flash, 4 KiB bootloader, 512-byte blocks),
     * entered by AT+OTA. Frames are 0F, the escaped command (05 before 05/04/0F) with its CRC, 04.
     * The sync byte and the two set-up frames are echoed; 02 reads back the chained CRC16 of
     * blocks, 03 erases blocks, 04 writes them, 08 restarts into the application.
     */
    private void bootloaderFrame(byte[] f, List<byte[]> out) {
        if (!bootloader) return;
        String h = hex(f);
        if (h.equals("0F") || h.equals("0F00000004") || h.equals("0F01FEFF3F000200B46D04")) {
            out.add(f.clone());
            return;
        }
        java.io.ByteArrayOutputStream u = new java.io.ByteArrayOutputStream();
        for (int i = 1; i < f.length - 1; i++) {
            if (f[i] == 0x05 && i + 1 < f.length - 1) i++;
            u.write(f[i]);
        }
        byte[] c = u.toByteArray();
        if (c.length < 7) return;
        int addr = (c[1] & 0xFF) | (c[2] & 0xFF) << 8 | (c[3] & 0xFF) << 16;
        if (c[0] == 0x02) {
            int blocks = (c[5] & 0xFF) | (c[6] & 0xFF) << 8;
            byte[] crcs = new byte[2 * blocks];
            int prev = 0;
            for (int b = 0; b < blocks && addr + (b + 1) * BLOCK <= flash.length; b++) {
                prev = crc16(Arrays.copyOfRange(flash, addr + b * BLOCK, addr + (b + 1) * BLOCK), prev);
                crcs[2 * b] = (byte) prev;
                crcs[2 * b + 1] = (byte) (prev >> 8);
            }
            java.io.ByteArrayOutputStream r = new java.io.ByteArrayOutputStream();
            r.write(0x0F);
            for (byte x : crcs) {
                if (x == 0x05 || x == 0x04 || x == 0x0F) r.write(0x05);
                r.write(x);
            }
            r.write(0x04);
            out.add(r.toByteArray());
        } else if (c[0] == 0x03) {
            int end = Math.min(flash.length, addr + 1), start = Math.max(0, addr + 1 - (c[5] & 0xFF) * BLOCK);
            if (start < end) Arrays.fill(flash, start, end, (byte) 0xFF);
            out.add(unhex("0F03633004"));
        } else if (c[0] == 0x04 || c[0] == 0x00) {
            int len = Math.min(c.length - 2 - 6, Math.max(0, flash.length - addr));
            if (len > 0) System.arraycopy(c, 6, flash, addr, len);
            out.add(unhex("0F0504844004"));
        } else if (c[0] == 0x08) {
            bootloader = false;
            installed(flash);
        }
    }

    static final String MENU = "\r\n== OTA bootloader ==\r\n1: load image\r\n3: Jump to application\r\n";

    /**
     * YMODEM receiver (CRC16, 128/1024-byte blocks): block 0 names the file, data blocks follow,
     * EOT, then an empty block 0 ends the session. Answers ACK (06) and C (43) as one
     * notification, NAK (15) on a bad block, ACK with the success line at the end.
     */
    private void ymodemFrame(byte[] f, List<byte[]> out) {
        if (f.length == 1 && f[0] == 0x04) {
            ymodemEot = true;
            out.add(new byte[]{0x06, 0x43});
            return;
        }
        int size = f[0] == 0x01 ? 128 : 1024;
        byte[] data = Arrays.copyOfRange(f, 3, 3 + size);
        int crc = (f[3 + size] & 0xFF) << 8 | (f[4 + size] & 0xFF), block = f[1] & 0xFF;
        if (f.length != size + 5 || (block ^ (f[2] & 0xFF)) != 0xFF || crc16(data, 0) != crc) {
            out.add(new byte[]{0x15});
        } else if (block == 0 && ymodemEot) {
            ymodemReceiving = false;
            ymodemImageReady = ymodemImage.size() == ymodemFileSize;
            out.add(ascii("\u0006\r\nFile download Completed Successfully\r\n"));
        } else if (block == 0) {
            String[] header = new String(data, StandardCharsets.US_ASCII).split("\u0000");
            ymodemFileName = header[0];
            ymodemFileSize = Integer.parseInt(header[1].trim().split(" ")[0]);
            out.add(new byte[]{0x06, 0x43});
        } else {
            ymodemImage.write(data, 0, Math.min(size, ymodemFileSize - ymodemImage.size()));
            out.add(new byte[]{0x06});
        }
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    static int crc16(byte[] data, int seed) {
        int crc = seed;
        for (byte d : data) {
            for (int i = 0; i < 8; i++) {
                int bit = (d >> (7 - i)) & 1;
                int top = (crc >> 15) & 1;
                crc <<= 1;
                if ((top ^ bit) == 1) crc ^= 0x1021;
            }
        }
        return crc & 0xFFFF;
    }

    /** ASCII commands: AT+RF, AT+OTA (enters the bootloader, which answers 0F), AT+REMOTE_PAIR, AT+RESET. */
    private void text(String s, List<byte[]> out) {
        String t = s.trim();
        if (t.startsWith("AT+RF=")) {
            out.add("OK".getBytes(StandardCharsets.US_ASCII));
        } else if (t.startsWith("AT+OTA=") && menuBootloader) {
            ymodemMenu = true;
            out.add(ascii(MENU));
        } else if (t.startsWith("AT+OTA=")) {
            bootloader = true;
            out.add(new byte[]{0x0F});
        } else if (t.equals("a") && menuBootloader) {
            ymodemMenu = true;
            ymodemReceiving = false;
            out.add(ascii(MENU));
        } else if (t.equals("1") && ymodemMenu) {
            ymodemMenu = false;
            ymodemReceiving = true;
            ymodemEot = false;
            ymodemImageReady = false;
            ymodemFileName = null;
            ymodemImage.reset();
            out.add(ascii("Waiting for the file to be sent ... (press 'a' to abort)\r\n"));
        } else if (t.equals("3") && ymodemMenu) {
            ymodemMenu = false;
            if (ymodemImageReady) installed(ymodemImage.toByteArray());
            ymodemImageReady = false;
            out.add(ascii("Jump to user application\r\n"));
        } else if (t.startsWith("AT+RESET")) {
            bootloader = false;
            out.add("OK".getBytes(StandardCharsets.US_ASCII));
        } else if (t.startsWith("AT+")) {
            if (t.startsWith("AT+REMOTE_PAIR=")) remotePairing = t.endsWith("1");
            out.add("OK".getBytes(StandardCharsets.US_ASCII));
        }
    }

    // ----------------------------------------------------------------------------------------
    // Frame helpers

    /** 02 CF dev func data.. with the XOR of bytes 2-28 at 29 and 0B 04. */
    static byte[] panel(int dev, int func, int... data) {
        byte[] r = new byte[32];
        r[0] = 0x02;
        r[1] = (byte) 0xCF;
        r[2] = (byte) dev;
        r[3] = (byte) func;
        for (int i = 0; i < data.length; i++) r[4 + i] = (byte) data[i];
        r[30] = 0x0B;
        r[31] = 0x04;
        return seal(r);
    }

    private static byte[] copyAs(byte[] f, int func) {
        byte[] r = f.clone();
        r[1] = (byte) 0xCF;
        r[3] = (byte) func;
        return r;
    }

    static byte[] seal(byte[] r) {
        int x = 0;
        for (int i = 2; i < r.length - 3; i++) x ^= r[i];
        r[r.length - 3] = (byte) x;
        return r;
    }

    private static void put16(byte[] r, int at, int v) {
        r[at] = (byte) (v >> 8);
        r[at + 1] = (byte) v;
    }

    private static int bit(int v, int mask, boolean on) {
        return on ? v | mask : v & ~mask;
    }

    private static boolean isZero(byte[] b) {
        for (byte x : b) if (x != 0) return false;
        return true;
    }

    private static String ascii(byte[] f, int from, int max) {
        int end = from;
        while (end < from + max && end < 29 && f[end] != 0) end++;
        return new String(f, from, end - from, StandardCharsets.UTF_8);
    }

    /** A sub-device's own address: the gateway's with the type in the last byte. */
    private byte[] subMac(int type) {
        byte[] m = mac.clone();
        m[5] = (byte) type;
        return m;
    }

    static byte[] parseMac(String mac) {
        String[] p = mac.split(":");
        byte[] m = new byte[6];
        for (int i = 0; i < 6; i++) m[i] = (byte) Integer.parseInt(p[i], 16);
        return m;
    }

    public static String hex(byte[] b) {
        StringBuilder s = new StringBuilder(b.length * 2);
        for (byte x : b) s.append(String.format("%02X", x & 0xFF));
        return s.toString();
    }

    public static byte[] unhex(String h) {
        h = h.replace(" ", "");
        byte[] b = new byte[h.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
